package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data tagged "transport_types", the same tag TransportTypesCallback
 * uses.
 */
public class TransportTypeListCallback implements ApiRequestHandler.ErrorListener {

    public final RegionPresenter presenter;


    public TransportTypeListCallback(RegionPresenter presenter) {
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
