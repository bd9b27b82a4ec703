package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data tagged "transport_types", the same tag
 * TransportTypeListCallback uses.
 */
public class TransportTypesCallback implements ApiRequestHandler.ErrorListener {

    public final TransportPresenter presenter;

    public TransportTypesCallback(TransportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "transport_types");
    }
}
