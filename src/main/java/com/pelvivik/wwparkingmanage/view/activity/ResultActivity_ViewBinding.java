/*
 * Connects ResultActivity's five view fields to an inflated layout and clears them again. The
 * constructor looks each field up as a required view by id and type, so a missing or mistyped view
 * makes binding fail. unbind sets them back to null and throws if it is called a second time.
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

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity target;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This id comes from the Material library's R class, the same one the activity's @BindView on
    // image uses.
    target.image = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.image, "field 'image'", ImageView.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.tv_title = null;
    target.image = null;
    target.btn_register = null;
    target.btn_back = null;
  }
}
