package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and warnings to onSuccess tagged "signSms".
 */
public class SignSmsCallback implements ApiRequestHandler.ErrorListener {

    public final PasswordPresenter presenter;

    public SignSmsCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onWarning(String warning) {
        presenter.view.onSuccess(warning, "signSms");
    }
}
