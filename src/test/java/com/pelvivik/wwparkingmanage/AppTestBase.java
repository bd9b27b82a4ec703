package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.net.api.RetrofitClient;
import app.parking.core.util.PermissionManager;
import app.util.AppUtil;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.ParkingApiServer;

/**
 * Runs the app under Robolectric against the parking API stand-in on 127.0.0.1, the way a user
 * does: screens are opened from the intents the app fires, and requests go over real HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ParkingApiServer server;
    private static int phoneSeq = (int) (System.nanoTime() % 10000);

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = ParkingApiServer.start(0);
        }
        System.setProperty("parking.api.url", server.baseUrl());
        RetrofitClient.instance = null;
        // Process-wide state that a device would lose with the process.
        MyApplication.sessionToken = "";
        MyApplication.userName = "";
        MyApplication.userPhone = "";
        MyApplication.shopId = "";
        MyApplication.loggedIn = false;
        MyApplication.transportTypes.clear();
        MyApplication.marks.clear();
        AppUtil.activityStack = null;
        PermissionManager.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** A phone number no other test has used on this server. */
    protected static String newPhone() {
        return String.format("138%08d", ++phoneSeq);
    }

    /** Runs the main looper until the condition holds, as results arrive over HTTP. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that the app asked for last, checking that it is the expected one. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the activity the given activity asked for last. */
    protected static <T extends Activity> T nextFrom(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return next(expected);
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks as a finger does, past the app's 500 ms double-click guard. */
    protected static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message shown in the latest ConfirmDialog, or null when none is showing. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(com.google.android.material.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Registers a driver over the stand-in's HTTP API, as another phone would have. */
    protected static void registerOnServer(String phone, String password) throws Exception {
        http("GET", "api/sms-code?mobile=" + phone + "&source=1", null);
        http("POST", "api/driver/register",
                "phone=" + phone + "&password=" + password + "&sms_code=" + server.lastCode(phone));
    }

    protected static String http(String method, String path, String form) throws Exception {
        return http(method, path, form, null);
    }

    /** A call to the stand-in, as the driver with this token when it is not null. */
    protected static String http(String method, String path, String form, String token) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    protected static void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** The user leaves the screen; ticks its timer queued before that are run. */
    protected static void stop(ActivityController<?> screen) throws InterruptedException {
        screen.pause().stop();
        Thread.sleep(50);
        settle();
    }

    /** The user leaves the screen and comes back: the label its timer ticks moves on again. */
    protected static void leaveAndReturn(ActivityController<?> screen, TextView ticking) throws InterruptedException {
        stop(screen);
        String left = ticking.getText().toString();
        screen.restart().start().resume();
        waitFor("ticks after return", () -> !ticking.getText().toString().equals(left));
    }
}
