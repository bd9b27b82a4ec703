package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import com.google.gson.JsonParser;
import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.LoginActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** The tabs, vehicles, records, prepaid and payment tests need a driver with a full profile, logged in through LoginActivity. */
public abstract class DriverTestBase extends AppTestBase {

    protected static final String NAME = "张三";
    protected static final String CARD = "11010119900101123X";
    private static final String PASSWORD = "secret1";
    protected String phone;
    private String token;

    /** Registers a driver, fills the profile over HTTP, logs in through LoginActivity: Home. */
    protected HomeActivity loginDriver() throws Exception {
        registerDriver();
        return logIn(open(LoginActivity.class));
    }

    /** A registered driver with a complete profile, as another phone would have left it. */
    protected void registerDriver() throws Exception {
        phone = newPhone();
        registerOnServer(phone, PASSWORD);
        String login = http("POST", "api/driver/login-for-mobile", "phone=" + phone + "&password=" + PASSWORD);
        token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        api("PUT", "api/driver", "name=" + enc(NAME) + "&phone=" + phone + "&card_no=" + CARD);
    }

    /** Logs this driver in on the given login screen; a complete profile lands on Home. */
    protected HomeActivity logIn(LoginActivity screen) {
        type(screen, R.id.et_mobile, phone);
        type(screen, R.id.et_password, PASSWORD);
        click(screen, R.id.btn_login);
        waitFor("login", screen::isFinishing);
        return next(HomeActivity.class);
    }

    /** Taps a Home entry and opens the screen it asks for. */
    protected static <T extends Activity> T enter(HomeActivity home, int entry, Class<T> screen) {
        click(home, entry);
        return next(screen);
    }

    /** A call as this driver, from another phone. */
    protected String api(String method, String path, String form) throws Exception {
        String body = http(method, path, form, token);
        if (!body.contains("\"code\":200")) {
            fail(path + ": " + body);
        }
        return body;
    }

    protected static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The rows a list shows, laid out as on a phone screen. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(4000, MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Taps the row with this text in the bottom picker on top; the picker closes. */
    protected static void pick(String name) {
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View row : rows(picker.findViewById(R.id.recycler_view))) {
            if (name.equals(text(row, R.id.dailog_item_tv))) {
                click(row);
                if (picker.isShowing()) {
                    fail("picker still open after picking " + name);
                }
                return;
            }
        }
        fail("no " + name + " in the picker");
    }

    protected static boolean showsEmptyView(RecyclerView list) {
        List<View> rows = rows(list);
        return rows.size() == 1 && rows.get(0) instanceof TextView && "暂无数据".equals(text((TextView) rows.get(0)));
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    /** Waits until the request in flight has answered: its loading dialog is gone. */
    protected static void answered(String what) {
        waitFor(what, () -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The resource an image was loaded from. */
    protected static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
