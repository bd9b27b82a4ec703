package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data to the untagged onSuccess on the parking view.
 */
public class ParkingCallback implements ApiRequestHandler.ErrorListener {

    public final ParkingPresenter presenter;

    public ParkingCallback(ParkingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data);
    }
}
