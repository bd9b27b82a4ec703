/*
 * Declares a result listener: success gets one string, failure one message string.
 */
package app.callback;

import app.mvp.AutoDisposeView;

/**
 * 成功/失败回调接口
 */
public interface SingleResultCallback extends AutoDisposeView {

    void onSuccess(String key);

    void onError(String errorMsg);


}
