/*
 * Shows and hides one LoadingDialog through Android messages. Message 1 creates and shows the
 * dialog, and message 2 dismisses and clears it. ApiRequestHandler posts both, so dialog work runs
 * in posting order on this handler's Looper thread.
 */
package app.net.api;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

import app.dialog.LoadingDialog;

public class LoadingHandler extends Handler {

    public Activity activity;
    public RequestLifecycle callback;
    public boolean cancelable;
    public LoadingDialog loadingDialog;

    /**
     * The implicit super() binds the handler to the Looper of the constructing thread, and the
     * dialog is shown on that thread.
     */
    public LoadingHandler(Activity activity, RequestLifecycle callback, boolean cancelable) {
        this.activity = activity;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // While a dialog exists, a repeated message 1 does nothing, so each handler shows
                // at most one dialog.
                if(loadingDialog == null){
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    // only show while the activity is still alive
                    if(!activity.isFinishing() && !activity.isDestroyed()){
                        loadingDialog.show();
                        loadingDialog.setCancelable(cancelable);
                        if (cancelable) {
                            loadingDialog.setOnCancelListener(new CancelListener(this));
                        }
                        // The second show runs only if the first did not leave the dialog showing.
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }
                }
                break;
            case 2:
                // Message 2 with no dialog, or a second message 2, is ignored.
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                break;
        }
    }
}
