/*
 * Binds the vehicle screen's title, add and booking buttons, back arrow and list by ID into
 * VehicleManageActivity's fields and clears them on unbind. initView, setClick and initData
 * dereference these fields, so binding has to happen first. unbind nulls target before the fields,
 * so calling it twice throws IllegalStateException.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class VehicleManageActivity_ViewBinding implements Unbinder {
    public VehicleManageActivity target;

    @UiThread
    public VehicleManageActivity_ViewBinding(VehicleManageActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks that ID or
        // holds another view type there.
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
        target.btn_parking_prepaid = Utils.findRequiredViewAsType(source, R.id.btn_parking_prepaid, "field 'btn_parking_prepaid'", Button.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the check above catch a second unbind.
        this.target = null;

        target.image_back = null;
        target.tv_title = null;
        target.btn_add = null;
        target.btn_parking_prepaid = null;
        target.recycler_view = null;
    }
}
