package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors to the transport view unchanged and data to onSuccess tagged "delete".
 */
public class DeleteCallback implements ApiRequestHandler.ErrorListener {

    public final TransportPresenter presenter;

    public DeleteCallback(TransportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "delete");
    }
}
