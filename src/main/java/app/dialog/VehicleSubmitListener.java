/*
 * Validates the edit dialog's inputs on submit, builds a new vehicle record from them, hands it to
 * the dialog's listener and then closes the dialog. Checks run in a fixed order: plate present,
 * plate pattern, type text, weight. The first failing check shows a toast and returns, leaving the
 * dialog open. An edit copies the original's default flag and transport id; a new record gets
 * default 0 and no transport id.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.util.PhoneUtil;
import app.util.ToastUtil;

import com.pelvivik.wwparkingmanage.bean.VehicleBean;

public class VehicleSubmitListener implements View.OnClickListener {

    public final VehicleEditDialog dialog;

    public VehicleSubmitListener(VehicleEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(dialog.plateInput.getText().toString())) {
            ToastUtil.show("车牌号码不能为空");
            return;
        } else {
            String platestr=dialog.plateInput.getText().toString();
            // matches() requires the whole plate text to fit PLATE_PATTERN, not just a part of it.
            if (!PhoneUtil.PLATE_PATTERN.matcher(platestr).matches()) {
                ToastUtil.show("车牌号码格式不正确");
                return;
            }
        }

        // The type is checked by the text shown in the view, not by selectedIndex.
        String typestr=dialog.typeText.getText().toString();
        if (TextUtils.isEmpty(typestr)) {
            ToastUtil.show("车辆类型不能为空");
            return;
        }

        if (TextUtils.isEmpty(dialog.weightInput.getText().toString())) {
            ToastUtil.show("车辆皮重不能为空");
            return;
        }

        // With no listener, valid input is discarded and the dialog is still dismissed.
        if(dialog.listener!=null){
            VehicleBean.Data newVehicle;
            if(dialog.vehicle!=null){
                newVehicle=new VehicleBean.Data();
                newVehicle.setIs_default(dialog.vehicle.getIs_default());
                newVehicle.setTransport_no(dialog.plateInput.getText().toString());
                // Uses the position last picked in the type picker, else the vehicle's own type.
                newVehicle.setTransport_type_id(dialog.selectedIndex < 0
                        ? dialog.vehicle.getTransport_type_id() : dialog.typeIds.get(dialog.selectedIndex));
                // parseInt throws NumberFormatException for text that is not a whole int, such as
                // "12.5"; the empty check above does not catch that.
                newVehicle.setTransport_weight(Integer.parseInt(dialog.weightInput.getText().toString()));
                newVehicle.setTransport_id(dialog.vehicle.getTransport_id());
            }
            else {
                newVehicle=new VehicleBean.Data();
                newVehicle.setIs_default(0);
                newVehicle.setTransport_no(dialog.plateInput.getText().toString());
                // selectedIndex is the position clickList last stored, or 0 if no type has been
                // picked.
                newVehicle.setTransport_type_id(dialog.typeIds.get(dialog.selectedIndex));
                newVehicle.setTransport_weight(Integer.parseInt(dialog.weightInput.getText().toString()));
            }
            dialog.listener.onSubmit(newVehicle);
        }
        // The dismiss runs only after onSubmit returns.
        dialog.dismiss();
    }
}
