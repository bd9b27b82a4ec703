package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data tagged "update", the same tag TransportPresenter's update
 * uses.
 */
public class UpdateCallback implements ApiRequestHandler.ErrorListener {

    public final DetailPresenter presenter;

    public UpdateCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "update");
    }
}
