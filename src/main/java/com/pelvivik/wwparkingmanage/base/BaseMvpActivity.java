package com.pelvivik.wwparkingmanage.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import app.mvp.AutoDisposeView;
import app.mvp.BasePresenter;

import e.e_2;
import e.f_2;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements AutoDisposeView {
    public T mPresenter;

    public abstract void onError(String msg);

    /**
     * Each call builds a fresh binding on this activity's lifecycle. A stream passed through it
     * ends no later than ON_DESTROY.
     */
    @Override
    public <T> f_2<T> bindAutoDispose() {
        // dispose when the lifecycle reaches ON_DESTROY
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        Lifecycle lifecycle = getLifecycle();
        e.m.a.a.a_2 lifecycleEvents = new e.m.a.a.a_2(event);
        e.m.a.a scopeProvider = new e.m.a.a(lifecycle, lifecycleEvents);
        e.a scope = new e.a(scopeProvider);
        g.a.a.g.e.a.a scopeSource = new g.a.a.g.e.a.a(scope);
        return new e_2(scopeSource);
    }

    @Override
    public void onDestroy() {
        // The presenter's view is cleared before the base teardown. A presenter result that
        // arrives afterwards must check view for null.
        if (mPresenter != null) {
            mPresenter.view = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
