/*
 * Base for every screen. Subclasses supply a layout id and an initView hook, and onCreate runs
 * them in a fixed order. Each live activity is tracked in the shared AppUtil.activityStack, which
 * is added to on create and removed from on finish or destroy. Helpers show a confirm dialog and
 * navigate by ARouter path.
 */
package com.pelvivik.wwparkingmanage.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.callback.NavigationCallback;
import app.callback.impl.FinishActivityCallback;
import app.dialog.ConfirmDialog;
import app.util.AppUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void finish() {
        super.finish();
        // Entries leave activityStack through finish(), or through onDestroy for an activity
        // destroyed without finish().
        AppUtil.activityStack.remove(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not exist yet.
        setContentView(getLayoutId());
        // The stack is created lazily on the first activity.
        if (AppUtil.activityStack == null)
            AppUtil.activityStack = new Stack<>();
        AppUtil.activityStack.add(this);
        ARouter.getInstance().inject(this);

        ButterKnife.bind(this);
        // initView runs last, so it can rely on bound views and on fields injected by ARouter.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing an activity that finish() already removed leaves the stack unchanged.
        AppUtil.activityStack.remove(this);
    }

    /**
     * Both buttons only dismiss the dialog, and hideCancel is passed through to ConfirmDialog.
     */
    public void showNormalDialog(String message, boolean hideCancel) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.message = message;
        dialog.hideCancel = hideCancel;
        dialog.listener = new ConfirmDialog.ButtonClickCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    /**
     * Callback must be a FinishActivityCallback, or clicking either button throws
     * ClassCastException. Either button dismisses the dialog and finishes the callback's target
     * activity.
     */
    public void showNormalDialog(String message, boolean hideCancel, NavigationCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.message = message;
        dialog.hideCancel = hideCancel;
        dialog.listener = new ConfirmDialog.ButtonClickCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // closes the activity that owns the callback
                ((FinishActivityCallback) callback).target.activity.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                ((FinishActivityCallback) callback).target.activity.finish();
            }
        };
        dialog.show();
    }

    /**
     * Navigation goes through ARouter with default options and no extras.
     */
    public void toActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }

}
