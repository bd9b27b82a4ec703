package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data tagged "sendSms", the same tag PasswordSmsCallback uses on
 * another presenter.
 */
public class RegisterSmsCallback implements ApiRequestHandler.ErrorListener {

    public final RegisterPresenter presenter;

    public RegisterSmsCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onError(error);
    }

    @Override
    public void onData(String data) {
        presenter.view.onSuccess(data, "sendSms");
    }
}
