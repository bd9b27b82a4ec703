package app.mvp.presenter;

import app.net.api.ApiRequestHandler;

/**
 * Passes errors through and data tagged "sendSms", the same tag RegisterSmsCallback uses.
 */
public class PasswordSmsCallback implements ApiRequestHandler.ErrorListener {

    public final PasswordPresenter presenter;

    public PasswordSmsCallback(PasswordPresenter presenter) {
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
