package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and warnings to onSuccess tagged "transports".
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
    public void onWarning(String warning) {
        presenter.view.onSuccess(warning, "transports");
    }
}
