package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors to the transport view unchanged and data to onSuccess tagged "add".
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
    public void onData(String data) {
        presenter.view.onSuccess(data, "add");
    }
}
