/*
 * Connects ResetPwdActivity's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up every @BindView field of the activity by its id and type, then
 * assigns it. unbind sets the same fields back to null. Binding must come first, because unbind
 * throws when it holds no target.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  public ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // Each lookup is a required one. A layout that lacks one of these ids, or has a view of a
    // different type there, makes binding fail at this point instead of leaving a null field.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    target.tv_sendsms = Utils.findRequiredViewAsType(source, R.id.tv_sendsms, "field 'tv_sendsms'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_pwd_one = Utils.findRequiredViewAsType(source, R.id.ll_pwd_one, "field 'll_pwd_one'", LinearLayout.class);
    target.et_pwd_one = Utils.findRequiredViewAsType(source, R.id.et_pwd_one, "field 'et_pwd_one'", EditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ll_pwd_two = Utils.findRequiredViewAsType(source, R.id.ll_pwd_two, "field 'll_pwd_two'", LinearLayout.class);
    target.et_pwd_two = Utils.findRequiredViewAsType(source, R.id.et_pwd_two, "field 'et_pwd_two'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_setpwd = Utils.findRequiredViewAsType(source, R.id.tv_setpwd, "field 'tv_setpwd'", TextView.class);
    target.tv_phone_two = Utils.findRequiredViewAsType(source, R.id.tv_phone_two, "field 'tv_phone_two'", TextView.class);
    target.tv_setpwd_two = Utils.findRequiredViewAsType(source, R.id.tv_setpwd_two, "field 'tv_setpwd_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any code that touches them must run
    // before unbind.
    target.image_back = null;
    target.tv_title = null;
    target.et_phone = null;
    target.et_sms_code = null;
    target.tv_sendsms = null;
    target.ll_phone = null;
    target.ll_pwd_one = null;
    target.et_pwd_one = null;
    target.ll_code = null;
    target.ll_pwd_two = null;
    target.et_pwd_two = null;
    target.btn_next = null;
    target.btn_confirm = null;
    target.tv_phone = null;
    target.tv_setpwd = null;
    target.tv_phone_two = null;
    target.tv_setpwd_two = null;
  }
}
