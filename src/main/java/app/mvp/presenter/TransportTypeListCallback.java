package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and warnings tagged "transport_types", the same tag TransportTypesCallback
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
    public void onWarning(String warning) {
        presenter.view.onSuccess(warning, "transport_types");
    }
}
