/*
 * Binds the six views of the driver profile form by ID into UserInfoActivity's fields and releases
 * them on unbind. initView and setClick dereference these fields, so binding has to happen before
 * them. unbind clears target before nulling the fields, which makes a second call throw
 * IllegalStateException instead of touching an already released screen.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    public UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks that ID or
        // holds another view type there, so the profile layout must contain all six views.
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_cardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'et_cardno'", EditText.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what the null check above relies on to detect a repeated
        // unbind.
        this.target = null;

        target.image_back = null;
        target.tv_title = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_cardno = null;
        target.btn_confirm = null;
    }
}
