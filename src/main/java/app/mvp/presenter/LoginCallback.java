package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors to the register view unchanged and data to onSuccess tagged "login".
 */
public class LoginCallback implements ApiRequestHandler.ErrorListener {

    public final RegisterPresenter presenter;

    public LoginCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "login");
    }
}
