/*
 * Connects MeFragment's name and status labels, the ImageView me_vert, the switch-login link and
 * five rows to views in the given root, then releases them on unbind. Each lookup demands both the
 * id and the expected class, failing at bind time if the profile layout lacks one of the ten views
 * or holds it as a different type. unbind nulls target before the fields, so a repeated call
 * throws IllegalStateException rather than clearing twice.
 */
package com.pelvivik.wwparkingmanage.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class MeFragment_ViewBinding implements Unbinder {
  public MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.me_name = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'me_name'", TextView.class);
    target.me_change_login = Utils.findRequiredViewAsType(source, R.id.me_change_login, "field 'me_change_login'", TextView.class);
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
    target.rl_four = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rl_four'", RelativeLayout.class);
    target.rl_five = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rl_five'", RelativeLayout.class);
    target.me_driver = Utils.findRequiredViewAsType(source, R.id.me_driver, "field 'me_driver'", TextView.class);
    target.me_vert = Utils.findRequiredViewAsType(source, R.id.me_vert, "field 'me_vert'", ImageView.class);
    target.me_status = Utils.findRequiredViewAsType(source, R.id.me_status, "field 'me_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references into the released view tree; using these fields
    // afterwards throws NullPointerException.
    target.me_name = null;
    target.me_change_login = null;
    target.rl_one = null;
    target.rl_two = null;
    target.rl_three = null;
    target.rl_four = null;
    target.rl_five = null;
    target.me_driver = null;
    target.me_vert = null;
    target.me_status = null;
  }
}
