package app.main.core.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs on the main looper and hands each message to its ResultCallback, so work posted from a
 * timer or worker thread changes views on the main thread. It holds its activity weakly and drops
 * messages once that activity is finishing or destroyed.
 */
public class LooperHandler extends Handler {

    private final WeakReference<Activity> activity;
    private final ResultCallback callback;

    public LooperHandler(Activity activity, ResultCallback callback) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity owner = activity.get();
        if (owner == null || owner.isFinishing() || owner.isDestroyed() || callback == null) {
            return;
        }
        callback.resultMessage(msg);
    }

    public interface ResultCallback {
        void resultMessage(Message msg);
    }
}
