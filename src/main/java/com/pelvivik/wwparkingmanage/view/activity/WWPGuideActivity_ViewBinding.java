/*
 * Binds and unbinds the guide activity's ViewPager field against the given root view. The
 * constructor finds view_pager by id and type, failing if it is absent or not a ViewPager; unbind
 * clears the target first, so a second call throws, then nulls the field.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class WWPGuideActivity_ViewBinding implements Unbinder {
  public WWPGuideActivity target;

  @UiThread
  public WWPGuideActivity_ViewBinding(WWPGuideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WWPGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
