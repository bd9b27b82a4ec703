package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and warnings tagged "update", the same tag TransportPresenter's update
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
    public void onWarning(String warning) {
        presenter.view.onSuccess(warning, "update");
    }
}
