/*
 * Checks the loading dialog, the ConfirmDialog used for errors and messages, and StartActivity's
 * handling of denied permissions. Requests go to the shared local server from AppTestBase, and the
 * looper is run by hand so that the dialogs can be inspected between steps. The permission test
 * feeds denied results to the activity itself and follows the AlertDialog it shows, its buttons
 * and the settings intent through to a recreated activity.
 */
package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.callback.impl.FinishActivityCallback;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.util.AppUtil;

import com.pelvivik.wwparkingmanage.view.activity.LoginActivity;
import com.pelvivik.wwparkingmanage.view.activity.NotNetworkActivity;
import com.pelvivik.wwparkingmanage.view.activity.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The loading and error dialogs, and the launch screen's branch for denied permissions. */
public class DialogsTest extends AppTestBase {

    @Test
    public void loadingWhileRequestRunsThenErrorDialogCloses() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_mobile, newPhone());
        type(login, R.id.et_password, "secret12");
        Dialog loading;
        synchronized (server) { // the stand-in answers only once this is released
            // performClick is called directly, so the clock is moved forward by hand to get past
            // the app's 500 ms double-click guard.
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            login.findViewById(R.id.btn_login).performClick();
            settle();
            loading = ShadowDialog.getLatestDialog();
            // While the server is held back, the loading dialog must be showing and its animation
            // running.
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            assertTrue(((LoadingDialog) loading).animation.isRunning());
        }
        waitFor("refusal", () -> "手机号或密码错误".equals(dialogMessage()));
        // When the refusal arrives, the loading dialog is dismissed and an error dialog takes its
        // place.
        assertFalse(loading.isShowing());

        ConfirmDialog error = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The error dialog shows no cancel button; the confirm button and the close button each
        // dismiss it.
        assertEquals(View.GONE, error.cancelButton.getVisibility());
        click(error.confirmButton);
        assertFalse(error.isShowing());
        // The dialog is shown again so that the close button can be tested on its own.
        error.show();
        click(error.closeButton);
        assertFalse(error.isShowing());
    }

    @Test
    public void threeArgumentDialogAlsoFinishesItsActivity() {
        NotNetworkActivity first = open(NotNetworkActivity.class);
        // FinishActivityCallback(first) finishes the activity passed to it once the dialog is
        // answered.
        first.showNormalDialog("订单已失效", false, new FinishActivityCallback(first));
        assertEquals("订单已失效", dialogMessage());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        click(dialog.confirmButton);
        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());

        NotNetworkActivity second = open(NotNetworkActivity.class);
        second.showNormalDialog("请重新登录", false, new FinishActivityCallback(second));
        dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // This dialog shows a cancel button as well, and tapping it finishes the activity too.
        assertEquals(View.VISIBLE, dialog.cancelButton.getVisibility());
        click(dialog.cancelButton);
        assertFalse(dialog.isShowing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void deniedPermissionsOfferSettings() {
        String[] both = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(both);
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = screen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // StartActivity asks for both network permissions at once, with request code 1.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(both, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the system's request

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Calling the callback directly with both permissions denied stands in for the user
        // refusing them.
        start.onRequestPermissionsResult(1, both, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已禁用权限，请手动授予", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's details page, addressed by package name.
        assertEquals("package:" + start.getPackageName(), settings.getDataString());

        start.onRequestPermissionsResult(1, both, denied);
        // A second denial shows the same dialog instance again and does not build a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog, opens no screen and leaves the skip button on the launch
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("跳过", text(start.getWindow().getDecorView(), R.id.go_main));

        screen.recreate();   // e.g. rotated: the new screen asks and is denied again
        StartActivity again = screen.get();
        // The destroyed activity must have left AppUtil.activityStack.
        assertFalse(AppUtil.activityStack.contains(start));
        again.onRequestPermissionsResult(1, both, denied);
        // The recreated activity builds its own dialog, so it is not the instance from before.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
