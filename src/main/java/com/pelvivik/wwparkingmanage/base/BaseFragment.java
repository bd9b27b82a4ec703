package com.pelvivik.wwparkingmanage.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseFragment extends Fragment {

    /**
     * Set while the view is bound; onDestroyView unbinds once and clears it.
     */
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * Inflates getLayoutId(), binds the @BindView fields to it and then calls initView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Unbinding nulls the bound fields. A second call (BaseMvpFragment calls super twice) does
     * nothing more.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The hosting BaseActivity shows the dialog; both buttons only dismiss it.
     */
    public void showNormalDialog(String message, boolean hideCancel) {
        ((BaseActivity) requireActivity()).showNormalDialog(message, hideCancel);
    }

    public void toActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
