package app.callback.impl;

import android.app.Activity;

import app.callback.NavigationCallback;

/**
 * Given to BaseActivity's three-argument showNormalDialog: either button then also finishes the
 * activity that target leads to.
 */
public class FinishActivityCallback implements NavigationCallback {

    public final Target target;

    public FinishActivityCallback(Activity activity) {
        this.target = new Target(activity);
    }

    public static class Target {
        /**
         * The activity to finish.
         */
        public final Activity activity;

        public Target(Activity activity) {
            this.activity = activity;
        }
    }
}
