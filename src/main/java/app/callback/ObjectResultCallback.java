/*
 * Declares a result listener: success gets an object and a string, failure a message.
 */
package app.callback;

import app.mvp.AutoDisposeView;

/**
 * 成功/失败回调接口
 */
public interface ObjectResultCallback extends AutoDisposeView {

    void onSuccess(Object key, String errorMsg);

    void onError(String errorMsg);


}
