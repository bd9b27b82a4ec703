package com.pelvivik.wwparkingmanage.base;

import androidx.lifecycle.Lifecycle;

import app.mvp.AutoDisposeView;
import app.mvp.BasePresenter;

import e.e_2;
import e.f_2;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements AutoDisposeView {
    public T mPresenter;

    public abstract void onError(String msg);

    /**
     * This is the same ON_DESTROY binding as in BaseMvpActivity, taken from the fragment's
     * lifecycle rather than its view lifecycle.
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
    public void onDestroyView() {
        super.onDestroyView();
        // The view is cleared when the fragment's view goes, not when the fragment does. A
        // presenter result arriving after that finds view null.
        if (mPresenter != null) {
            mPresenter.view = null;
        }
        super.onDestroyView();
    }
}
