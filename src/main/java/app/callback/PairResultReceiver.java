/*
 * Declares a result listener: success gets two strings, failure one message string.
 */
package app.callback;

import app.mvp.AutoDisposeView;

public interface PairResultReceiver extends AutoDisposeView {

    void onSuccess(String key, String vkey);

    void onError(String errorMsg);
}
