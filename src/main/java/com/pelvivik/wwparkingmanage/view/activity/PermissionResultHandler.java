/*
 * Serves as the permission result callback while holding the start screen, which that screen
 * reaches back through to start its countdown.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import app.parking.core.util.PermissionManager;

public class PermissionResultHandler implements PermissionManager.PermissionResultCallback {
    public final StartActivity activity;

    public PermissionResultHandler(StartActivity activity) {
        this.activity = activity;
    }
}
