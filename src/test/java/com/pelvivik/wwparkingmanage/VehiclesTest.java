/*
 * Two tests drive the vehicle management screen as a logged-in driver, reaching it from the home
 * screen through the base class's helpers and waiting on what the screen shows rather than on
 * fixed delays. One test takes a single vehicle through add, edit, default toggle and delete, then
 * leaves for the prepaid screen. The other seeds one vehicle through the API first. It then checks
 * the order of the dialog's own input checks and a server refusal of a duplicate plate. Finally it
 * checks that submitting an existing vehicle keeps a type id the dialog's type list doesn't
 * contain.
 */
package com.pelvivik.wwparkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.VehicleEditDialog;

import com.pelvivik.wwparkingmanage.bean.VehicleBean;
import com.pelvivik.wwparkingmanage.view.activity.HomeActivity;
import com.pelvivik.wwparkingmanage.view.activity.ParkingprepaidActivity;
import com.pelvivik.wwparkingmanage.view.activity.VehicleManageActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The driver's vehicles, added, edited, made default and deleted through the dialog. */
public class VehiclesTest extends DriverTestBase {

    @Test
    public void addEditToggleDefaultDeleteThenPrepaid() throws Exception {
        HomeActivity home = loginDriver();
        VehicleManageActivity screen = enter(home, R.id.tv_vehicle_management, VehicleManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("empty list", () -> showsEmptyView(list));
        // The shared type list must already hold five entries here; the type picker used below is
        // expected to offer 冷藏车 from a filled list.
        assertEquals(5, MyApplication.transportTypes.size());

        click(screen, R.id.btn_add);
        VehicleEditDialog add = (VehicleEditDialog) ShadowDialog.getLatestDialog();
        add.plateInput.setText("鲁G12345");
        click(add.typeLayout);
        pick("冷藏车");
        add.weightInput.setText("3");
        click(add.submitButton);
        // The wait needs both the success toast and the empty view gone, so a toast that arrives
        // before the list reloads doesn't end it.
        waitFor("added", () -> "新增车辆信息成功".equals(lastToast()) && !showsEmptyView(list));
        View row = rows(list).get(0);
        assertEquals("鲁G12345", text(row, R.id.item_parking_record_car_number_tv));
        assertEquals("冷藏车", text(row, R.id.item_parking_record_car_type_tv));
        assertEquals("3斤", text(row, R.id.item_parking_record_vegetables_weight_tv));
        // The only vehicle, added without asking for default, is expected to show the blue chosen
        // icon, i.e. to be the default.
        assertEquals(R.mipmap.image_icon_choose_blue_circle, image(row, R.id.item_manage_set_default_icon));

        click(row.findViewById(R.id.item_manage_change));
        VehicleEditDialog edit = (VehicleEditDialog) ShadowDialog.getLatestDialog();
        // The edit dialog must come prefilled from the row's vehicle, type name included, before
        // any field is changed.
        assertEquals("鲁G12345", edit.plateInput.getText().toString());
        assertEquals("冷藏车", edit.typeText.getText().toString());
        assertEquals("3", edit.weightInput.getText().toString());
        edit.plateInput.setText("鲁G54321");
        edit.weightInput.setText("4");
        click(edit.submitButton);
        // The row is looked up afresh on each poll and again below, since the list may rebind or
        // replace its row views after the update.
        waitFor("edited", () -> text(rows(list).get(0), R.id.item_parking_record_car_number_tv).equals("鲁G54321"));
        row = rows(list).get(0);
        assertEquals("4斤", text(row, R.id.item_parking_record_vegetables_weight_tv));
        // Type wasn't touched in the edit and must survive it unchanged.
        assertEquals("冷藏车", text(row, R.id.item_parking_record_car_type_tv));

        // Tapping the default control on the default vehicle turns it off; the weight check after
        // it guards against the toggle changing other fields.
        click(row.findViewById(R.id.item_manage_default));
        waitFor("not default", () -> image(rows(list).get(0), R.id.item_manage_set_default_icon)
                == R.mipmap.image_icon_not_choose_circle);
        assertEquals("4斤", text(rows(list).get(0), R.id.item_parking_record_vegetables_weight_tv));

        click(rows(list).get(0).findViewById(R.id.item_manage_delete));
        waitFor("deleted", () -> showsEmptyView(list));

        click(screen, R.id.btn_parking_prepaid);
        next(ParkingprepaidActivity.class);
        // Opening the prepaid screen finishes the vehicle screen instead of leaving it underneath.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dialogChecksInOrderThenServerRefusal() throws Exception {
        HomeActivity home = loginDriver();
        // A default vehicle 京A11111 is created before the screen opens, so the list starts with
        // one row and the later submit of the same plate has something to collide with.
        api("POST", "api/transports", "transport_no=" + enc("京A11111")
                + "&transport_type_id=1&is_default=1&transport_weight=1500");
        VehicleManageActivity screen = enter(home, R.id.tv_vehicle_management, VehicleManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("one vehicle", () -> rows(list).size() == 1 && !showsEmptyView(list));

        click(screen, R.id.btn_add);
        VehicleEditDialog add = (VehicleEditDialog) ShadowDialog.getLatestDialog();
        // Each step clears the previous step's error and must reveal the next one, so the dialog
        // checks plate presence, then plate format, then type, in that order; the last step also
        // shows 京A11111 passes the format check.
        String[][] steps = {{"", "车牌号码不能为空"}, {"京A1", "车牌号码格式不正确"}, {"京A11111", "车辆类型不能为空"}};
        for (String[] step : steps) {
            add.plateInput.setText(step[0]);
            click(add.submitButton);
            assertEquals(step[1], lastToast());
        }
        click(add.typeLayout);
        pick("小型货车");
        click(add.submitButton);
        assertEquals("车辆皮重不能为空", lastToast());
        // With a type chosen but no weight, the weight check fires and the dialog must stay open
        // rather than submit.
        assertTrue(add.isShowing());

        add.weightInput.setText("2");
        click(add.submitButton);
        // Every local check now passes, so the save reaches the server, which refuses the plate
        // already used by the seeded vehicle; the refusal is read as a dialog message, not a
        // toast, and the list keeps its one row.
        waitFor("refusal", () -> "该车牌号已存在".equals(dialogMessage()));
        assertEquals(1, rows(list).size());

        VehicleBean.Data own = new VehicleBean.Data();   // its type is not in the (empty) list
        own.setTransport_no("京A11111");
        own.setTransport_type_id(4);
        own.setTransport_type_name("冷藏车");
        own.setTransport_weight(1500);
        // The dialog is built directly with an empty type list, so it can't find type 4 by id or
        // name there.
        VehicleEditDialog edit = new VehicleEditDialog(screen, new ArrayList<>(), own);
        VehicleBean.Data[] sent = new VehicleBean.Data[1];
        // The listener captures what submit hands on; the one-element array lets the lambda store
        // into it.
        edit.listener = vehicle -> sent[0] = vehicle;
        edit.show();
        click(edit.submitButton);
        // Submit must keep type id 4 from the given vehicle rather than lose it for want of a
        // match in the list.
        assertEquals(Integer.valueOf(4), sent[0].getTransport_type_id());
    }
}
