/*
 * Adapts a request handler's two listener callbacks onto the detail presenter's view, looking the
 * view up through the presenter each time a callback fires rather than keeping its own reference.
 */
package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data to onSuccess tagged "detail".
 */
public class DetailCallback implements ApiRequestHandler.ErrorListener {

    public final DetailPresenter presenter;

    public DetailCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "detail");
    }
}
