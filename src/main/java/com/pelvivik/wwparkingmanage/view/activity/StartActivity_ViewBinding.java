/*
 * Binds the start screen's skip label by view ID into target.goMain and clears it again in unbind,
 * which throws if called a second time.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivik.wwparkingmanage.R;

public class StartActivity_ViewBinding implements Unbinder {
    public StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        // Fails with an exception naming goMain if the layout lacks go_main or holds another view
        // type there.
        target.goMain = Utils.findRequiredViewAsType(source, R.id.go_main, "field 'goMain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goMain = null;
    }
}
