/*
 * Base for fragments backed by a presenter, mirroring BaseMvpActivity. Streams are disposed at the
 * fragment's ON_DESTROY, and the presenter's view link is cleared when the fragment's view is torn
 * down.
 */
package com.pelvivik.wwparkingmanage.base;

import androidx.lifecycle.Lifecycle;

import app.mvp.AutoDisposeView;
import app.mvp.BasePresenter;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements AutoDisposeView {
    public T mPresenter;

    public abstract void onError(String msg);

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // dispose when the lifecycle reaches ON_DESTROY
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Runs at view teardown, which comes before the fragment's own ON_DESTROY used by the
     * converter. The presenter's view is therefore already null while streams may still be live.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.view = null;
        }
        super.onDestroyView();
    }
}
