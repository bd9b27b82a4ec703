package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the app's open activities. BaseActivity pushes each one in onCreate and removes it in
 * finish(), so the last entry is the activity on top.
 */
public final class AppUtil {

    /**
     * Null until the first BaseActivity is created; BaseActivity makes it then.
     */
    public static Stack<Activity> activityStack;

    private AppUtil() {
    }

    /**
     * The activity on top of activityStack, the one a request's loading dialog is shown on; null
     * while no BaseActivity has been created.
     */
    public static Activity getContext() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }
}
