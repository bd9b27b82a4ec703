/*
 * Attaches the views of a ParkingprepaidActivity layout to that activity's public fields and
 * detaches them again. The constructor looks up each view under source by resource id and stores
 * it on target, so target's fields can be used only after construction. unbind then drops this
 * object's reference to the activity and nulls every field the constructor set. It may be called
 * only once per binding object.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class ParkingprepaidActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; a non-null target means the bindings are still
   * live.
   */
  public ParkingprepaidActivity target;

  /**
   * Every lookup is required: if an id is missing from source, or the view found is not of the
   * requested class, ButterKnife throws and puts the quoted field description in the message. The
   * layout must therefore contain all 24 ids below. Runs on the UI thread because it reads the
   * view tree.
   */
  @UiThread
  public ParkingprepaidActivity_ViewBinding(ParkingprepaidActivity target, View source) {
    this.target = target;

    // Fields are assigned top to bottom, so a failure partway leaves the earlier fields set and
    // the later ones untouched.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_card = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_cardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'et_cardno'", EditText.class);
    // et_card, et_mark and et_goods_type are requested as TextView rather than EditText, so the
    // matching layout views only need to be TextViews.
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", TextView.class);
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", EditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.rl_mark = Utils.findRequiredViewAsType(source, R.id.rl_mark, "field 'rl_mark'", RelativeLayout.class);
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", TextView.class);
    target.et_goods_name = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'et_goods_name'", EditText.class);
    target.rl_goods_type = Utils.findRequiredViewAsType(source, R.id.rl_goods_type, "field 'rl_goods_type'", RelativeLayout.class);
    target.et_goods_type = Utils.findRequiredViewAsType(source, R.id.et_goods_type, "field 'et_goods_type'", TextView.class);
    target.et_place = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'et_place'", EditText.class);
    target.et_goods_weight = Utils.findRequiredViewAsType(source, R.id.et_goods_weight, "field 'et_goods_weight'", EditText.class);
    target.et_supplier_name = Utils.findRequiredViewAsType(source, R.id.et_supplier_name, "field 'et_supplier_name'", EditText.class);
    target.et_supplier_tel = Utils.findRequiredViewAsType(source, R.id.et_supplier_tel, "field 'et_supplier_tel'", EditText.class);
    target.et_responsible_name = Utils.findRequiredViewAsType(source, R.id.et_responsible_name, "field 'et_responsible_name'", EditText.class);
    target.et_responsible_tel = Utils.findRequiredViewAsType(source, R.id.et_responsible_tel, "field 'et_responsible_tel'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_county = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tv_county'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingprepaidActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this object no longer holds the activity; the
    // fields are reset through the local copy.
    this.target = null;

    // This list must mirror the constructor: a field bound there but not nulled here keeps its
    // view attached to the activity.
    target.image_back = null;
    target.tv_title = null;
    target.rl_card = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_cardno = null;
    target.et_card = null;
    target.et_type = null;
    target.et_weight = null;
    target.rl_mark = null;
    target.et_mark = null;
    target.et_goods_name = null;
    target.rl_goods_type = null;
    target.et_goods_type = null;
    target.et_place = null;
    target.et_goods_weight = null;
    target.et_supplier_name = null;
    target.et_supplier_tel = null;
    target.et_responsible_name = null;
    target.et_responsible_tel = null;
    target.btn_confirm = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_county = null;
  }
}
