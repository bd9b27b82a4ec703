package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes only errors to the region view; data is dropped.
 */
public class QuietErrorCallback implements ApiRequestHandler.ErrorListener {

    public final RegionPresenter presenter;


    public QuietErrorCallback(RegionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {

    }
}
