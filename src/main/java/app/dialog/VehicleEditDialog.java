/*
 * Edits an existing vehicle or creates a new one from a plate, a type picked from a bottom list
 * and a weight. A non-null vehicle prefills the fields; null starts them empty. Type names and ids
 * are copied into parallel lists, and selectedIndex records a position in both.
 * VehicleSubmitListener reads that index and the input views on submit. setupViews runs from
 * onCreate and again from show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.bean.TransportTypesBean;
import com.pelvivik.wwparkingmanage.bean.VehicleBean;
import com.pelvivik.wwparkingmanage.dialog.MyBottomDialog;

import java.util.ArrayList;

public class VehicleEditDialog extends Dialog implements MyBottomDialog.ItemClickListener {


    /**
     * A picker is built on each tap of the type row and cleared when it is dismissed.
     */
    public MyBottomDialog typePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vehicle_edit);
        setCanceledOnTouchOutside(false);

        submitButton = findViewById(R.id.confirm_button);
        plateInput = findViewById(R.id.plate_input);
        typeLayout = findViewById(R.id.type_layout);
        typeText = findViewById(R.id.type_text);
        weightInput = findViewById(R.id.weight_input);
        closeButton = findViewById(R.id.closeButton);

        // The views must be found first because setupViews dereferences them; the submit listener
        // is attached afterwards.
        setupViews();

        submitButton.setOnClickListener(new VehicleSubmitListener(this));

    }


    public EditText plateInput;
    public TextView typeText;
    public EditText weightInput;
    public LinearLayout typeLayout;
    public Button submitButton;
    public VehicleSubmitCallback listener;
    /**
     * Index i of typeNames and typeIds both come from types.get(i), so one position selects both a
     * name and an id.
     */
    public ArrayList<String> typeNames = new ArrayList<>();
    public ArrayList<Integer> typeIds = new ArrayList<>();
    public ImageView closeButton;
    public Context context;
    /**
     * For a new vehicle this stays 0 until a type is picked.
     */
    public int selectedIndex;

    public ArrayList<TransportTypesBean.Data> types;
    public VehicleBean.Data vehicle;

    public VehicleEditDialog(Context context, ArrayList<TransportTypesBean.Data> types, VehicleBean.Data vehicle) {
        super(context, R.style.DialogStyle);
        this.types = types;
        this.vehicle = vehicle;
        this.context = context;
    }

    public final void setupViews() {
        if (vehicle != null) {
            plateInput.setText(vehicle.getTransport_no());
            typeText.setText(vehicle.getTransport_type_name());
            // Integer division: a stored weight of 1750 is shown as 3.
            weightInput.setText(String.valueOf(vehicle.getTransport_weight() / 500));
        }
        // The lists are cleared first because setupViews runs on every show; otherwise each show
        // would append a second copy of the types.
        typeNames.clear();
        typeIds.clear();
        for (int i = 0; i < types.size(); i++) {
            typeNames.add(types.get(i).getName());
            typeIds.add(types.get(i).getId());
        }
        if (vehicle != null) {
            // An edit keeps the vehicle's own type until another is picked; -1 while its type is
            // not in the list.
            selectedIndex = typeIds.indexOf(vehicle.getTransport_type_id());
        }

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker is filled with typeNames, and this dialog receives its clickList
                // calls.
                typePicker = new MyBottomDialog(context);
                typePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // 对dialog进行销毁
                        if (typePicker != null) {
                            // Dropping the reference lets the next tap build a new picker.
                            typePicker = null;
                        }
                    }
                });
                typePicker.setContent(typeNames);
                typePicker.setClick(VehicleEditDialog.this);
                typePicker.show();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing skips the submit callback entirely.
                VehicleEditDialog.this.dismiss();
            }
        });
    }

    @Override
    public void clickList(String text, int postion) {
        // postion indexes typeNames, so it picks the matching id in typeIds.
        selectedIndex = postion;
        typeText.setText(text);
    }


    /**
     * onSubmit receives a newly built Data object, never the vehicle passed to the constructor.
     */
    public interface VehicleSubmitCallback {
        void onSubmit(VehicleBean.Data vehicle);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call; on every show, setupViews resets the
        // fields and selectedIndex to the vehicle's stored values and discards earlier edits.
        super.show();
        setupViews();
    }
}
