/*
 * Robolectric tests of Home's two tabs, its banner, its entries and its order list, run against
 * the test server that DriverTestBase talks to. Each test opens HomeActivity logged out. Where a
 * test needs a driver, it calls registerDriver to create one over HTTP, then logIn to drive
 * LoginActivity, which returns a fresh Home that later steps must use. Orders are made over the
 * API through order and data, and the server is told which ones are paid. goOffline and goOnline
 * swap the active NetworkInfo on the shadowed ConnectivityManager, so an entry's login check and
 * network check can be told apart.
 */
package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.LoginActivity;
import com.pelvivik.wwparkingmanage.view.activity.NotNetworkActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingRecordActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingprepaidActivity;
import com.pelvivik.wwparkingmanage.view.activity.UserInfoActivity;
import com.pelvivik.wwparkingmanage.view.activity.VehicleManageActivity;
import com.pelvivik.wwparkingmanage.view.fragment.MainFragment;
import com.pelvivik.wwparkingmanage.view.fragment.MeFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Home's two tabs, their entries, the order list and the no-network screen. */
public class HomeTabsTest extends DriverTestBase {

    @Test
    public void tabsSwitchBetweenOneMainAndOneMe() {
        // Home opens with MainFragment shown in R.id.container.
        HomeActivity home = open(HomeActivity.class);
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(main instanceof MainFragment && main.isVisible());

        click(home, R.id.rb_me);
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        // The first tap on Me adds a second fragment at index 1 and only hides Main, so two
        // fragments exist.
        assertEquals(2, tabs.size());
        Fragment me = tabs.get(1);
        assertTrue(me instanceof MeFragment && me.isVisible());
        assertTrue(main.isHidden());

        click(home, R.id.rb_main);
        // Going back to Main adds nothing: switching hides and shows the two existing fragments
        // instead of replacing them.
        assertEquals(2, home.getSupportFragmentManager().getFragments().size());
        assertTrue(main.isVisible());
        assertTrue(me.isHidden());
        click(home, R.id.rb_me);
        // assertSame shows that the second visit to Me reuses the fragment made on the first.
        assertSame(me, home.getSupportFragmentManager().getFragments().get(1));
        assertTrue(me.isVisible());
    }

    @Test
    public void bannerAdvancesEveryFiveSeconds() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.view_pager);
        // The pager starts at item 99. Idling 4900 ms leaves it there; the next 100 ms completes
        // 5000 ms and moves it to 100, and another 5 s moves it to 101.
        assertEquals(99, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(99, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(100, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(101, pager.getCurrentItem());

        screen.pause();   // another screen on top: the banner rests, and one tick runs on return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(101, pager.getCurrentItem());
        // Resume, pause, resume and then 5 s moves it by exactly one, from 101 to 102, so the
        // extra resume does not leave two tickers running.
        screen.resume().pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(102, pager.getCurrentItem());
    }

    @Test
    public void mainEntriesNeedLoginThenNetwork() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        int[] entries = {R.id.tv_parking_prepaid, R.id.tv_vehicle_management, R.id.tv_parking_record, R.id.tv_more};
        // Offline on purpose: while logged out every entry still opens LoginActivity, which shows
        // the login check is met before the network check.
        goOffline(home);
        for (int entry : entries) {
            click(home, entry);
            next(LoginActivity.class);
        }
        // tv_more opens a fresh LoginActivity for logIn, and logIn hands back a new Home.
        click(home, R.id.tv_more);
        registerDriver();
        home = logIn(next(LoginActivity.class));

        // The network state is set again through the Home that logIn returned, before its entries
        // are tried.
        goOffline(home);
        click(home, R.id.tv_parking_prepaid);
        NotNetworkActivity offline = next(NotNetworkActivity.class);
        // tv_reset just finishes the no-network screen.
        click(offline, R.id.tv_reset);
        assertTrue(offline.isFinishing());

        goOnline(home);
        click(home, R.id.tv_parking_prepaid);
        next(ParkingprepaidActivity.class);
        click(home, R.id.tv_vehicle_management);
        next(VehicleManageActivity.class);
        click(home, R.id.tv_parking_record);
        next(ParkingRecordActivity.class);
        // tv_more opens the same records screen as tv_parking_record.
        click(home, R.id.tv_more);
        next(ParkingRecordActivity.class);
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for all three rows
    public void mainListsNewestThreeOrders() throws Exception {
        registerDriver();
        String[][] made = new String[4][];
        for (int i = 0; i < 4; i++) {
            // 1 + i % 3 gives markets 1, 2, 3, 1 for i = 0 to 3, and each origin is tagged with
            // its index.
            made[i] = order(1 + i % 3, "产地" + i);
        }
        // Only the newest order, made[3], is paid.
        assertTrue(server.markPaid(made[3][0]));

        HomeActivity home = open(HomeActivity.class);
        // Logged out, the records entry leads to login; the list checked below is on the Home that
        // logIn returns.
        click(home, R.id.tv_parking_record);
        home = logIn(next(LoginActivity.class));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Four orders exist but the list shows three, leaving out the oldest, made[0].
        waitFor("orders", () -> list.getChildCount() == 3);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] markets = {"城东农产品批发市场", "城南蔬菜批发市场", "城西果品批发市场"};
        for (int row = 0; row < 3; row++) {
            // Rows run newest first, so row 0 is made[3] and row 2 is made[1]. markets[k] is
            // market k + 1, so (3 - row) % 3 maps row 0 to market 1, row 1 to market 3 and row 2
            // to market 2.
            String[] o = made[3 - row];
            View item = list.getChildAt(row);
            assertEquals(o[0], text(item, R.id.item_order_number));
            assertEquals(markets[(3 - row) % 3], text(item, R.id.item_market_name));
            assertEquals("产地" + (3 - row), text(item, R.id.item_product_address));
            // created_at comes back in seconds, hence the multiplication by 1000 before
            // formatting.
            assertEquals(time.format(new Date(Long.parseLong(o[1]) * 1000)), text(item, R.id.item_create_time));
            // Only row 0, the paid order, reads 已完成.
            assertEquals(row == 0 ? "已完成" : "未支付", text(item, R.id.item_state));
        }
    }

    @Test
    public void meTabShowsDriverAndOpensRows() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.rb_me);
        // Logged out, Me shows 未登录 in place of a name and hides the status badge.
        assertEquals("未登录", text(home.getWindow().getDecorView(), R.id.me_name));
        assertEquals(View.GONE, home.findViewById(R.id.me_status).getVisibility());
        goOffline(home);
        // As on Main, each Me row opens LoginActivity while logged out, even offline.
        for (int row : new int[]{R.id.me_change_login, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four}) {
            click(home, row);
            next(LoginActivity.class);
        }
        click(home, R.id.me_change_login);
        registerDriver();
        home = logIn(next(LoginActivity.class));
        goOnline(home);
        // The Home returned by logIn opens on Main again, so Me has to be tapped once more.
        click(home, R.id.rb_me);
        assertEquals(NAME, text(home.getWindow().getDecorView(), R.id.me_name));
        for (int badge : new int[]{R.id.me_driver, R.id.me_vert, R.id.me_status}) {
            assertEquals(View.VISIBLE, home.findViewById(badge).getVisibility());
        }
        // Even logged in, me_change_login goes to LoginActivity; the four rows open their own
        // screens.
        click(home, R.id.me_change_login);
        next(LoginActivity.class);
        click(home, R.id.rl_one);
        next(ParkingprepaidActivity.class);
        click(home, R.id.rl_two);
        next(UserInfoActivity.class);
        click(home, R.id.rl_three);
        next(VehicleManageActivity.class);
        click(home, R.id.rl_four);
        next(ParkingRecordActivity.class);

        // Offline again, a row that needs the network opens NotNetworkActivity instead.
        goOffline(home);
        click(home, R.id.rl_four);
        next(NotNetworkActivity.class);
    }

    /** Creates a parking order for the driver; answers {no, created_at}. */
    private String[] order(int market, String origin) throws Exception {
        // product_category_id is the market number with a 1 appended as text, so market 2 sends
        // 21. Every other field is the same for each order.
        JsonObject o = data(api("POST", "api/parking-orders", "market_id=" + market
                + "&product_category_id=" + market + "1&transport_type_id=1&driver_name=" + enc("某")
                + "&driver_phone=13800000000&card_no=110101199001011234&transport_no=" + enc("京A12345")
                + "&product_name=" + enc("白菜") + "&product_origin=" + enc(origin)
                + "&supplier_name=s&supplier_phone=13900000000&shop_manager=m&shop_phone=13700000000"
                + "&product_weight=5000&transport_weight=1000")).getAsJsonObject("parking_order");
        return new String[]{o.get("no").getAsString(), o.get("created_at").getAsString()};
    }

    /**
     * Parses a response envelope, fails with the whole body as the message unless code is 200, and
     * returns its data object.
     */
    private static JsonObject data(String envelope) {
        JsonObject e = JsonParser.parseString(envelope).getAsJsonObject();
        assertEquals(envelope, 200, e.get("code").getAsInt());
        return e.getAsJsonObject("data");
    }

    /** The network as PhoneUtil.isNetworkConnected reads it from this screen. */
    private static void goOffline(Activity screen) {
        network(screen).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static void goOnline(Activity screen) {
        network(screen).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The shadow of the given screen's ConnectivityManager; both network helpers write through it.
     */
    private static org.robolectric.shadows.ShadowConnectivityManager network(Activity screen) {
        return shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE));
    }
}
