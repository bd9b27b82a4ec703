/*
 * Base for activities backed by a presenter. It gives RxJava streams a converter that disposes
 * them when the activity reaches ON_DESTROY. It also cuts the presenter's link back to the view on
 * destroy. Subclasses create mPresenter and receive errors through onError.
 */
package com.pelvivik.wwparkingmanage.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import app.mvp.AutoDisposeView;
import app.mvp.BasePresenter;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements AutoDisposeView {
    public T mPresenter;

    public abstract void onError(String msg);

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // dispose when the lifecycle reaches ON_DESTROY
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Clears the presenter's view before the base removes this activity from the stack. After
     * that, the presenter holds no reference to the destroyed activity.
     */
    @Override
    public void onDestroy() {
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
