/*
 * Runs the profile tab: it shows the stored user name with three extra views, and routes taps on
 * its rows to other screens. initdata reads MyApplication.userName on creation and again on every
 * resume, so the tab reflects a name set elsewhere. Every tap first passes a login check and a
 * network check before the id picks a route.
 */
package com.pelvivik.wwparkingmanage.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.callback.SuccessCallback;
import app.mvp.presenter.CarPresenter;
import app.util.PhoneUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvivik.wwparkingmanage.MyApplication;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseMvpFragment;

public class MeFragment extends BaseMvpFragment<CarPresenter> implements SuccessCallback, View.OnClickListener {
    @BindView(R.id.me_change_login)
    public TextView me_change_login;
    @BindView(R.id.rl_one)
    public RelativeLayout rl_one;
    @BindView(R.id.rl_two)
    public RelativeLayout rl_two;
    @BindView(R.id.rl_three)
    public RelativeLayout rl_three;
    @BindView(R.id.rl_four)
    public RelativeLayout rl_four;
    @BindView(R.id.rl_five)
    public RelativeLayout rl_five;
    @BindView(R.id.me_name)
    public TextView me_name;
    @BindView(R.id.me_driver)
    public TextView me_driver;
    @BindView(R.id.me_vert)
    public ImageView me_vert;
    @BindView(R.id.me_status)
    public TextView me_status;

    /**
     * Registers this fragment for the switch-login link and the five rows; the id switch in
     * onClick picks the destination.
     */
    private void initclick() {
        me_change_login.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_four.setOnClickListener(this);
        rl_five.setOnClickListener(this);
    }

    private void initdata() {
        // An empty or null name leaves the views as they were, so this method only ever shows
        // them, never hides them.
        if (!TextUtils.isEmpty(MyApplication.userName)) {
            me_name.setText(MyApplication.userName);
            me_driver.setVisibility(View.VISIBLE);
            me_vert.setVisibility(View.VISIBLE);
            me_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(View view) {
        initdata();
        initclick();
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onError(String message) {
        showNormalDialog(message, true);
    }

    @Override
    public void onClick(View v) {
        // A logged-out user is sent to login before the network is checked, whichever view was
        // tapped.
        if (!MyApplication.loggedIn) {
            toActivity("/view/LoginActivity");
            return;
        }
        if (!PhoneUtil.isNetworkConnected(getActivity())) {
            toActivity("/app/NotNetworkActivity");
            return;
        }
        switch (v.getId()) {
            case R.id.me_change_login:
                ARouter.getInstance().build("/view/LoginActivity").navigation();
                break;
            case R.id.rl_one:
                ARouter.getInstance().build("/app/ParkingprepaidActivity").navigation();
                break;
            case R.id.rl_two:
                ARouter.getInstance().build("/app/UserInfoActivity").navigation();
                break;
            case R.id.rl_three:
                ARouter.getInstance().build("/app/VehicleManageActivity").navigation();
                break;
            case R.id.rl_four:
                ARouter.getInstance().build("/app/ParkingRecordActivity").navigation();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user name each time the tab resumes.
        initdata();
    }
}
