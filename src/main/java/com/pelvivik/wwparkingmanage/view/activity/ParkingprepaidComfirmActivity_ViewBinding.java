/*
 * Attaches the views of a ParkingprepaidComfirmActivity layout to the activity's 19 @BindView
 * fields and clears them again. The constructor looks up each view under source by id and stores
 * it on target. unbind throws if it has already run, drops the activity reference, and nulls the
 * same 19 fields.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class ParkingprepaidComfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public ParkingprepaidComfirmActivity target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes ButterKnife throw,
   * naming the quoted field. The layout must hold all 19 ids.
   */
  @UiThread
  public ParkingprepaidComfirmActivity_ViewBinding(ParkingprepaidComfirmActivity target,
      View source) {
    this.target = target;

    // Fields are assigned in order, so a failure partway leaves only the earlier ones set.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_cardno = Utils.findRequiredViewAsType(source, R.id.tv_cardno, "field 'tv_cardno'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_goods_weight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tv_goods_weight'", TextView.class);
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    target.tv_supplier_tel = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tel, "field 'tv_supplier_tel'", TextView.class);
    target.tv_responsible_name = Utils.findRequiredViewAsType(source, R.id.tv_responsible_name, "field 'tv_responsible_name'", TextView.class);
    target.tv_responsible_tel = Utils.findRequiredViewAsType(source, R.id.tv_responsible_tel, "field 'tv_responsible_tel'", TextView.class);
    // Both buttons are bound as Button, so the layout views must be Buttons; a plain TextView here
    // would fail the type check.
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingprepaidComfirmActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the fields are then cleared through the local copy.
    this.target = null;

    // Every field set in the constructor is reset here, and a newly bound field needs a matching
    // line.
    target.image_back = null;
    target.tv_title = null;
    target.tv_mark = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_cardno = null;
    target.tv_card = null;
    target.tv_type = null;
    target.tv_weight = null;
    target.tv_goods_name = null;
    target.tv_goods_type = null;
    target.tv_place = null;
    target.tv_goods_weight = null;
    target.tv_supplier_name = null;
    target.tv_supplier_tel = null;
    target.tv_responsible_name = null;
    target.tv_responsible_tel = null;
    target.btn_confirm = null;
    target.btn_cancle = null;
  }
}
