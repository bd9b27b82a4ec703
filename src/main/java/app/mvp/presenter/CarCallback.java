package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Errors do not reach the view; only data is passed on, through the single-argument
 * onSuccess.
 */
public class CarCallback implements ApiRequestHandler.ErrorListener {

    public final CarPresenter presenter;

    public CarCallback(CarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data);
    }
}
