/*
 * Robolectric test of ParkingRecordActivity. It starts with an empty list, then lists two orders
 * made over the API newest first, with their fees, weights, market, times and state. It also feeds
 * the adapter a bean directly to check how fees are formatted, and ends with a refusal once the
 * session token is stale. order builds each order as the driver's other phone would, and the
 * server marks one of them paid.
 */
package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PhoneUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvivik.wwparkingmanage.adapter.ParkingRecordAdapter;
import com.pelvivik.wwparkingmanage.bean.BillBean;
import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingRecordActivity;

import java.util.List;

import org.junit.Test;

/** The driver's parking orders, newest first, with their badges; the empty view. */
public class RecordsTest extends DriverTestBase {

    @Test
    public void listsOrdersThenShowsRefusalOfStaleSession() throws Exception {
        HomeActivity home = loginDriver();
        ParkingRecordActivity none = enter(home, R.id.tv_parking_record, ParkingRecordActivity.class);
        // With no orders, the list holds a single 暂无数据 text view.
        waitFor("empty view", () -> showsEmptyView(none.findViewById(R.id.recycler_view)));
        click(none, R.id.image_back);
        assertTrue(none.isFinishing());

        JsonObject paid = order("京A11111", "白菜", 2500);
        // Both orders use market 2, goods type 22 and transport type 4, which the rows show as
        // 城南蔬菜批发市场 and 冷藏车.
        JsonObject unpaid = order("京B22222", "土豆", 1750);
        server.markPaid(paid.get("no").getAsString());
        ParkingRecordActivity records = enter(home, R.id.tv_more, ParkingRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The unpaid order, made second, comes first.
        waitFor("two orders", () -> rows(list).size() == 2);
        List<View> rows = rows(list);
        View row = rows.get(0);
        assertEquals("京B22222", text(row, R.id.item_parking_record_car_number_tv));
        assertEquals("￥3", text(row, R.id.item_parking_record_fee_tv));
        assertEquals("冷藏车", text(row, R.id.item_parking_record_car_type_tv));
        assertEquals("土豆", text(row, R.id.item_parking_record_vegetables_tv));
        assertEquals("山东省潍坊市寿光市", text(row, R.id.item_parking_record_vegetables_address_tv));
        assertEquals("城南蔬菜批发市场", text(row, R.id.item_product_address));
        // product_weight 1750 shows as 3斤 and a fee of ￥3; the 2500 order shows ￥5.
        assertEquals("3斤", text(row, R.id.item_parking_record_vegetables_weight_tv));
        // Both time fields are PhoneUtil.formatTime applied to created_at.
        String time = PhoneUtil.formatTime(unpaid.get("created_at").getAsLong());
        assertEquals(time, text(row, R.id.item_create_time));
        assertEquals("订单时间：" + time, text(row, R.id.item_parking_record_order_time_tv));
        assertEquals("订单编号：" + unpaid.get("no").getAsString(), text(row, R.id.item_parking_record_fee_order_tv));
        assertEquals("未支付", text(row, R.id.item_state));
        assertEquals("京A11111", text(rows.get(1), R.id.item_parking_record_car_number_tv));
        assertEquals("￥5", text(rows.get(1), R.id.item_parking_record_fee_tv));
        assertEquals("已完成", text(rows.get(1), R.id.item_state));

        BillBean.Data cents = new BillBean.Data();
        cents.setTotal_amount(1205);
        cents.setCreated_at(1700000000L);
        cents.setEnter_at(1700000000L);
        ((ParkingRecordAdapter) list.getAdapter()).setList(java.util.Collections.singletonList(cents));
        assertEquals("￥12.05", text(rows(list).get(0), R.id.item_parking_record_fee_tv));

        // An unknown session token makes the server refuse, and its message appears in a dialog.
        MyApplication.sessionToken = "expired";
        enter(home, R.id.tv_parking_record, ParkingRecordActivity.class);
        waitFor("refusal", () -> "未登录或登录已过期，请重新登录".equals(dialogMessage()));
    }

    /** An order made from the driver's other phone: market 2, goods type 22, a 冷藏车. */
    private JsonObject order(String plate, String goods, int grams) throws Exception {
        // Every field except the plate, goods and weight is fixed.
        String form = "market_id=2&product_category_id=22&transport_type_id=4&transport_weight=2500"
                + "&driver_name=" + enc(NAME) + "&driver_phone=" + phone + "&card_no=" + CARD
                + "&transport_no=" + enc(plate) + "&product_name=" + enc(goods)
                + "&product_origin=" + enc("山东省潍坊市寿光市") + "&product_weight=" + grams
                + "&supplier_name=" + enc("李四") + "&supplier_phone=13900000001"
                + "&shop_manager=" + enc("王五") + "&shop_phone=13900000002";
        return JsonParser.parseString(api("POST", "api/parking-orders", form)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("parking_order");
    }
}
