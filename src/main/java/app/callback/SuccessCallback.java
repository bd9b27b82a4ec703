/*
 * Declares a listener with only a success method taking one string.
 */
package app.callback;

import app.mvp.AutoDisposeView;

/**
 * 成功回调
 */
public interface SuccessCallback extends AutoDisposeView {

    void onSuccess(String errorMsg);
}
