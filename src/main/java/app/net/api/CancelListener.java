/*
 * Cancel listener for the loading dialog. On cancel it only checks that the handler's callback is
 * a non-null ApiRequestHandler.
 */
package app.net.api;

import android.content.DialogInterface;

import java.util.Objects;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final LoadingHandler handler;

    public CancelListener(LoadingHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A callback of another RequestLifecycle type makes this cast throw ClassCastException.
        Objects.requireNonNull((ApiRequestHandler)handler.callback);
    }
}
