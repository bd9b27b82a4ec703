/*
 * Links NotNetworkActivity's tv_reset field to the view with that id in the source view, and
 * unbind clears it. The lookup requires the view to exist and be a TextView.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

/**
 * Non-null only between construction and unbind.
 */
public class NotNetworkActivity_ViewBinding implements Unbinder {
  public NotNetworkActivity target;

  @UiThread
  public NotNetworkActivity_ViewBinding(NotNetworkActivity target, View source) {
    this.target = target;

    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotNetworkActivity target = this.target;
    // A second unbind fails because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reset = null;
  }
}
