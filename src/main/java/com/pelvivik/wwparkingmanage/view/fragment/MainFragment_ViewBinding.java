/*
 * Connects MainFragment's banner pager, four shortcut TextViews and order RecyclerView to views
 * found in the given root, and later releases them. Each lookup checks both id and type and fails
 * on a missing view or a wrong class, so the fragment's layout must contain all six ids. unbind
 * clears target before touching the fields, so calling it twice throws IllegalStateException
 * instead of running again.
 */
package com.pelvivik.wwparkingmanage.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_parking_prepaid = Utils.findRequiredViewAsType(source, R.id.tv_parking_prepaid, "field 'tv_parking_prepaid'", TextView.class);
    target.tv_vehicle_management = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_management, "field 'tv_vehicle_management'", TextView.class);
    target.tv_parking_record = Utils.findRequiredViewAsType(source, R.id.tv_parking_record, "field 'tv_parking_record'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into the old view tree.
    target.view_pager = null;
    target.tv_parking_prepaid = null;
    target.tv_vehicle_management = null;
    target.tv_parking_record = null;
    target.tv_more = null;
    target.recycler_view = null;
  }
}
