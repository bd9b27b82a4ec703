/*
 * Main screen with a two-button bottom tab bar that swaps content through
 * FragmentSwitcher.showTab, using index 0 for rb_main and 1 for rb_me. initView checks rb_main and
 * shows tab 0 directly. Only then does it attach the checked-change listener, which handles every
 * later tab switch.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import app.mvp.presenter.FragmentSwitcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseActivity;

/**
 * @名称:主界面
 */
@Route(path = "/app/HomeActivity")
public class HomeActivity extends BaseActivity {
    @BindView(R.id.rb_main)
    public RadioButton rb_main;
    @BindView(R.id.rb_me)
    public RadioButton rb_me;
    @BindView(R.id.rg_bottom)
    public RadioGroup rg_bottom;
    @BindView(R.id.fragment)
    public FrameLayout fragment;
    private FragmentSwitcher homePresenter;

    @Override
    public void initView() {
        homePresenter = new FragmentSwitcher();
        // The check is set before the listener exists, so it does not trigger a switch; tab 0 is
        // shown by the explicit call that follows.
        rb_main.setChecked(true);
        homePresenter.showTab(HomeActivity.this, 0);//第一次进入默认显示在第0个位置
        onClick();
    }

    private void onClick() {
        rg_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; ids other than the two tabs are
                // ignored.
                switch (i) {
                    case R.id.rb_main:
                        homePresenter.showTab(HomeActivity.this, 0);//在第0个位置显示
                        break;
                    case R.id.rb_me:
                        homePresenter.showTab(HomeActivity.this, 1);//在第1个位置显示
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
