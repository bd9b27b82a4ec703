/*
 * Adapts a request handler's error and data callbacks onto the region presenter's view, looking
 * the view up through the presenter each time a callback fires.
 */
package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data to onSuccess tagged "transports".
 */
public class TransportsCallback implements ApiRequestHandler.ErrorListener {

    public final RegionPresenter presenter;

    public TransportsCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "transports");
    }
}
