package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context that MyApplication hands to init(Context).
 */
public final class ToastUtil {

    public static Context context;

    private ToastUtil() {
    }

    public static void init(Context context) {
        ToastUtil.context = context;
    }

    /**
     * Shows the message as a short toast; does nothing before init(Context) has run.
     */
    public static void show(String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
