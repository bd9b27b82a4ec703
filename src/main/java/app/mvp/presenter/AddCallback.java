package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors to the transport view unchanged and warnings to onSuccess tagged "add".
 */
public class AddCallback implements ApiRequestHandler.ErrorListener {

    public final TransportPresenter presenter;

    public AddCallback(TransportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onWarning(String warning) {
        presenter.view.onSuccess(warning, "add");
    }
}
