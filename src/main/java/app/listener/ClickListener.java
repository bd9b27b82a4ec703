package app.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click on its view within MIN_CLICK_INTERVAL ms of the
 * last one it passed on, so a double tap sends one request.
 */
public abstract class ClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starts one interval before time 0, so the first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
