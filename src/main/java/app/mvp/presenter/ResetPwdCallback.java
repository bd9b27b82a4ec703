/*
 * Adapts a request handler's two listener callbacks onto the password presenter's view, looking
 * the view up through the presenter each time a callback fires.
 */
package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data to onSuccess tagged "reset_pwd".
 */
public class ResetPwdCallback implements ApiRequestHandler.ErrorListener {

    public final PasswordPresenter presenter;

    public ResetPwdCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "reset_pwd");
    }
}
