/*
 * Robolectric tests of the prepaid flow: ParkingprepaidActivity collects an order,
 * ParkingprepaidComfirmActivity repeats it and starts payment, and ResultActivity reports the
 * outcome. Vehicles are set up over the API before the form opens, and the form's public fields
 * are read and written directly. Each picker is a bottom dialog tapped through pick, and a lookup
 * that depends on an earlier choice (market to goods types, province to cities, city to counties)
 * is followed by answered so the next picker has its rows. PayTask's static paid flag decides
 * whether payment succeeds.
 */
package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelvivik.wwparkingmanage.bean.BillBean;
import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingRecordActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingprepaidActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingprepaidComfirmActivity;
import com.pelvivik.wwparkingmanage.view.activity.ResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The prepaid form, its confirm screen and payment, and the payment result. */
public class PrepaidTest extends DriverTestBase {

    @Test
    public void formConfirmPayFailRetryPaidThenRecords() throws Exception {
        HomeActivity home = loginDriver();
        // The second vehicle has is_default 1, so the form opens with it. The form shows 5 for
        // 2500 and 3 for 1500, that is the stored weight over 500; type 4 shows as 冷藏车 and type 1
        // as 小型货车.
        addVehicle("京A11111", 1, 1500, 0);
        addVehicle("鲁G22222", 4, 2500, 1);
        ParkingprepaidActivity form = openForm(home);
        // Opening the form has loaded five transport types and three markets into MyApplication.
        assertEquals(5, MyApplication.transportTypes.size());
        assertEquals(3, MyApplication.marks.size());
        // The driver fields come from the profile that registerDriver set, and they are locked.
        assertEquals(NAME + phone + CARD, text(form.et_name) + text(form.et_phone) + text(form.et_cardno));
        assertFalse(form.et_name.isEnabled() || form.et_phone.isEnabled() || form.et_cardno.isEnabled());
        assertEquals("鲁G22222 冷藏车 5", text(form.et_card) + " " + text(form.et_type) + " " + text(form.et_weight));

        click(form, R.id.rl_card);
        // Picking the other vehicle refills the type and weight from it.
        pick("京A11111");
        assertEquals("小型货车 3", text(form.et_type) + " " + text(form.et_weight));
        click(form, R.id.rl_mark);
        pick("城南蔬菜批发市场");
        // Choosing a market starts a goods-type request; answered waits out its loading dialog so
        // the goods picker has rows.
        answered("goods types");
        click(form, R.id.rl_goods_type);
        pick("根茎类");
        form.et_goods_name.setText("土豆");
        click(form, R.id.tv_province);
        pick("山东省");
        // answered comes between the tap and the pick for cities and again for counties, because
        // those rows arrive from a request.
        click(form, R.id.tv_city);
        answered("cities");
        pick("潍坊市");
        click(form, R.id.tv_county);
        answered("counties");
        pick("寿光市");
        form.et_place.setText("农圣街1号");
        form.et_goods_weight.setText("4");
        form.et_supplier_name.setText("李四");
        form.et_supplier_tel.setText("13900000001");
        form.et_responsible_name.setText("王五");
        form.et_responsible_tel.setText("13900000002");
        click(form, R.id.btn_confirm);

        ParkingprepaidComfirmActivity confirm = next(ParkingprepaidComfirmActivity.class);
        // The confirm screen repeats every field; the place joins province, city, county and
        // detail with no separator.
        assertEquals("城南蔬菜批发市场|" + NAME + "|" + phone + "|" + CARD + "|京A11111|小型货车|3|土豆|根茎类"
                        + "|山东省潍坊市寿光市农圣街1号|4|李四|13900000001|王五|13900000002",
                String.join("|", text(confirm.tv_mark), text(confirm.tv_name), text(confirm.tv_phone),
                        text(confirm.tv_cardno), text(confirm.tv_card), text(confirm.tv_type), text(confirm.tv_weight),
                        text(confirm.tv_goods_name), text(confirm.tv_goods_type), text(confirm.tv_place),
                        text(confirm.tv_goods_weight), text(confirm.tv_supplier_name), text(confirm.tv_supplier_tel),
                        text(confirm.tv_responsible_name), text(confirm.tv_responsible_tel)));
        click(confirm, R.id.btn_confirm);
        // PayTask.paid is false, so payment fails: the confirm screen finishes and a failing
        // ResultActivity opens.
        waitFor("payment answered", confirm::isFinishing);

        ResultActivity failed = next(ResultActivity.class);
        assertFalse(failed.isSuccess);
        // orderInfo carries the payment order string, which names the method alipay.trade.app.pay.
        assertTrue(failed.orderInfo, failed.orderInfo.contains("method=alipay.trade.app.pay"));
        assertEquals(R.drawable.ic_fail, image(failed.getWindow().getDecorView(), R.id.image));
        assertEquals("重新支付", text(failed.btn_register));
        // Retrying while paid is still false shows 支付失败 in a dialog and keeps the failed result
        // open.
        click(failed, R.id.btn_register);
        waitFor("支付失败", () -> "支付失败".equals(dialogMessage()));
        assertFalse(failed.isFinishing());

        // paid is static and is seen by every later test, so the finally block sets it back to
        // false even if the wait fails.
        PayTask.paid = true;
        try {
            click(failed, R.id.btn_register);
            waitFor("paid", failed::isFinishing);
        } finally {
            PayTask.paid = false;
        }
        // A successful retry finishes the failed result and opens a new ResultActivity.
        ResultActivity paid = next(ResultActivity.class);
        assertEquals(R.drawable.ic_success, image(paid.getWindow().getDecorView(), R.id.image));
        assertEquals("查看记录", text(paid.btn_register));
        click(paid, R.id.btn_register);
        assertTrue(paid.isFinishing());
        RecyclerView list = next(ParkingRecordActivity.class).findViewById(R.id.recycler_view);
        // A single row could be the empty view, so both conditions are needed.
        waitFor("order listed", () -> rows(list).size() == 1 && !showsEmptyView(list));
        View row = rows(list).get(0);
        assertEquals("京A11111 ￥4 4斤 土豆 城南蔬菜批发市场", String.join(" ",
                text(row, R.id.item_parking_record_car_number_tv), text(row, R.id.item_parking_record_fee_tv),
                text(row, R.id.item_parking_record_vegetables_weight_tv), text(row, R.id.item_parking_record_vegetables_tv),
                text(row, R.id.item_product_address)));
    }

    @Test
    public void formGuardsAndChecksInOrder() throws Exception {
        // With no vehicles, each guard fires before its picker opens: the plate picker shows a
        // dialog, and the goods type, city and county pickers toast until the market, province and
        // city are chosen.
        HomeActivity home = loginDriver();
        ParkingprepaidActivity bare = openForm(home);
        click(bare, R.id.rl_card);
        assertEquals("请先维护车辆信息", dialogMessage());
        click(bare, R.id.rl_goods_type);
        assertEquals("请先选择市场", lastToast());
        click(bare, R.id.tv_city);
        assertEquals("请先选择省份", lastToast());
        click(bare, R.id.tv_province);
        pick("北京市");
        click(bare, R.id.tv_county);
        assertEquals("请先选择城市", lastToast());
        click(bare, R.id.image_back);
        assertTrue(bare.isFinishing());

        // A second form, now with one vehicle. Tapping confirm after each change shows the order
        // of validation: market first, then driver, vehicle, goods, address, weight, supplier and
        // manager.
        addVehicle("京A11111", 1, 1500, 0);
        ParkingprepaidActivity form = openForm(home);
        // The profile fields are cleared by hand so that their own checks can be reached.
        form.et_name.setText("");
        form.et_phone.setText("");
        form.et_cardno.setText("");
        check(form, "市场名称未选择");
        click(form, R.id.rl_mark);
        pick("城东农产品批发市场");
        answered("goods types");
        check(form, "司机姓名未输入");
        form.et_name.setText(NAME);
        check(form, "司机手机号码未输入");
        // 1380013800 has ten digits and fails the format check.
        form.et_phone.setText("1380013800");
        check(form, "司机手机号码格式不正确");
        form.et_phone.setText(phone);
        check(form, "身份证号码未输入");
        form.et_cardno.setText("1101011990");
        check(form, "身份证号码格式不正确");
        form.et_cardno.setText(CARD);
        click(form, R.id.rl_card);
        // Cancelling the plate picker leaves the plate unset.
        ShadowDialog.getLatestDialog().cancel();
        check(form, "车牌号码未选择");
        click(form, R.id.rl_card);
        pick("京A11111");
        // Type and weight are cleared after the pick so that their own checks show.
        form.et_type.setText("");
        check(form, "车辆类型未选择");
        form.et_type.setText("小型货车");
        form.et_weight.setText("");
        check(form, "车辆皮重未输入");
        form.et_weight.setText("3");
        check(form, "商品名称未输入");
        form.et_goods_name.setText("白菜");
        check(form, "商品类型未选择");
        click(form, R.id.rl_goods_type);
        pick("蔬菜");
        check(form, "未选择省份");
        click(form, R.id.tv_province);
        pick("北京市");
        check(form, "未选择城市");
        click(form, R.id.tv_city);
        answered("cities");
        // The city under Beijing is also 北京市, so the place reads 北京市北京市东城区1号.
        pick("北京市");
        check(form, "未选择县区");
        click(form, R.id.tv_county);
        answered("counties");
        pick("东城区");
        check(form, "详细地址未输入");
        form.et_place.setText("1号");
        check(form, "商品重量未输入");
        form.et_goods_weight.setText("2");
        check(form, "供应商姓名未输入");
        form.et_supplier_name.setText("李四");
        check(form, "供应商手机号码未输入");
        // 23900000001 has eleven digits but still fails the format check.
        form.et_supplier_tel.setText("23900000001");
        check(form, "供应商手机号码格式不正确");
        form.et_supplier_tel.setText("13900000001");
        check(form, "负责人姓名未输入");
        form.et_responsible_name.setText("王五");
        check(form, "负责人手机号码未输入");
        form.et_responsible_tel.setText("139");
        check(form, "负责人手机号码格式不正确");
        form.et_responsible_tel.setText("13900000002");
        click(form, R.id.btn_confirm);
        assertEquals("北京市北京市东城区1号", text(next(ParkingprepaidComfirmActivity.class).tv_place));
    }

    @Test
    public void confirmRefusalCancelBackAndResultBack() throws Exception {
        loginDriver();
        // Goods type 22 is of market 2, not market 1: the server refuses the order.
        BillBean.Data bill = new Gson().fromJson("{market_id:'1',market_name:'城东农产品批发市场',driver_name:'" + NAME
                + "',driver_phone:'" + phone + "',card_no:'" + CARD + "',transport_no:'京A11111',transport_type_id:1,"
                + "transport_type_name:'小型货车',transport_weight:1500,product_name:'土豆',product_category_id:22,"
                + "product_category_name:'根茎类',product_origin:'山东省潍坊市寿光市1号',product_weight:2000,"
                + "supplier_name:'李四',supplier_phone:'13900000001',shop_manager:'王五',shop_phone:'13900000002',"
                + "total_amount:400}", BillBean.Data.class);
        // The bill is built by hand and passed in through ARouter, so the form is skipped.
        ParkingprepaidComfirmActivity confirm = confirmScreen(bill);
        click(confirm, R.id.btn_confirm);
        // The server's refusal appears in a dialog, and the confirm screen stays open.
        waitFor("refusal", () -> "商品类型不存在".equals(dialogMessage()));
        assertFalse(confirm.isFinishing());
        // btn_cancle and image_back each close the confirm screen.
        click(confirm, R.id.btn_cancle);
        assertTrue(confirm.isFinishing());
        ParkingprepaidComfirmActivity again = confirmScreen(bill);
        click(again, R.id.image_back);
        assertTrue(again.isFinishing());

        // ResultActivity is opened directly with isSuccess false, so only its back button is under
        // test.
        ARouter.getInstance().build("/app/ResultActivity").withBoolean("isSuccess", false).navigation();
        ResultActivity result = next(ResultActivity.class);
        click(result, R.id.btn_back);
        assertTrue(result.isFinishing());
    }

    /**
     * is_default 1 makes this the vehicle the form opens with.
     */
    private void addVehicle(String plate, int type, int grams, int isDefault) throws Exception {
        api("POST", "api/transports", "transport_no=" + enc(plate) + "&transport_type_id=" + type
                + "&is_default=" + isDefault + "&transport_weight=" + grams);
    }

    private static ParkingprepaidActivity openForm(HomeActivity home) {
        ParkingprepaidActivity form = enter(home, R.id.tv_parking_prepaid, ParkingprepaidActivity.class);
        // The form is ready once et_name holds the profile name.
        waitFor("form filled", () -> !text(form.et_name).isEmpty());
        return form;
    }

    /**
     * Taps confirm and expects the given text as the latest toast.
     */
    private static void check(ParkingprepaidActivity form, String toast) {
        click(form, R.id.btn_confirm);
        assertEquals(toast, lastToast());
    }

    private static ParkingprepaidComfirmActivity confirmScreen(BillBean.Data bill) {
        ARouter.getInstance().build("/app/ParkingprepaidComfirmActivity").withObject("billBean", bill).navigation();
        return next(ParkingprepaidComfirmActivity.class);
    }
}
