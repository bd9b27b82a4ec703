package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and warnings to onSuccess tagged "reset_pwd".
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
    public void onWarning(String warning) {
        presenter.view.onSuccess(warning, "reset_pwd");
    }
}
