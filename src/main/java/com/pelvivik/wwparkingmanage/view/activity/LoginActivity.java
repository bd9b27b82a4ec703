/*
 * Login screen that checks the phone number and password, sends them to loginForMobile, and acts
 * on the reply. login() runs the checks in order and stops at the first failure with a toast. If
 * every check passes and the presenter's view is attached, it sends a phone/password map through
 * ApiRequestHandler with a LoginCallback. A success tagged "login" reaches onSuccess, which fills
 * the MyApplication session fields and opens UserInfoActivity or HomeActivity. Either way, the
 * login screen then finishes. The eye icon switches the password between hidden and visible, and
 * the back, register and reset controls leave this screen.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.callback.PairResultCallback;
import app.listener.ClickListener;
import app.mvp.presenter.LoginCallback;
import app.mvp.presenter.RegisterPresenter;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.ParkingApi;
import app.net.api.RetrofitClient;
import app.util.AppUtil;
import app.util.PhoneUtil;
import app.util.ToastUtil;
import app.support.text.helper.EditTextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.pelvivik.wwparkingmanage.MyApplication;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;
import com.pelvivik.wwparkingmanage.bean.LoginBean;

import java.util.HashMap;
import java.util.Objects;

/**
 * @名称:登录界面
 */
@Route(path = "/view/LoginActivity")
public class LoginActivity extends BaseMvpActivity<RegisterPresenter> implements PairResultCallback, View.OnClickListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.et_password)
    public EditText et_password;
    @BindView(R.id.btn_login)
    public Button btn_login;
    @BindView(R.id.tv_register)
    public TextView tv_register;
    @BindView(R.id.tv_reset)
    public TextView tv_reset;
    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.image_eye)
    public ImageView image_eye;
    /**
     * Created and given this activity as its view in initView; login() uses both the presenter and
     * its view.
     */
    private RegisterPresenter loginPresenter;
    /**
     * True while the password is shown in clear text; it starts false, matching the hidden input
     * type set in setClick.
     */
    private boolean isOpen = false;

    /**
     * The checks run in this order: phone entered, phone at least 11 characters and accepted by
     * PhoneUtil.isMobile, password entered, then password 6 to 20 characters. For example, a 5- or
     * 21-character password gets the format toast, while an 8-character one is sent.
     */
    private void login() {
        if (!EditTextHelper.isEmpty(et_mobile)) {
            if (!(EditTextHelper.length(et_mobile) < 11) && PhoneUtil.isMobile(et_mobile.getText().toString())) {
                if (!EditTextHelper.isEmpty(et_password)) {
                    if (!(EditTextHelper.length(et_password) < 6) && !(EditTextHelper.length(et_password) > 20)) {
                        String mobile = et_mobile.getText().toString();
                        String password = et_password.getText().toString();
                        // If the view is not attached, the method returns without a toast or
                        // request.
                        if (loginPresenter.isViewAttached()) {
                            // Throws NullPointerException when the presenter has no model, even
                            // though the request below does not use the model.
                            Objects.requireNonNull(loginPresenter.model);
                            ParkingApi api = RetrofitClient.getInstance().getApi();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("phone", mobile);
                            map.put("password", password);
                            // The request goes through IoMainTransformer and the view's
                            // bindAutoDispose; ApiRequestHandler with a LoginCallback on this
                            // presenter handles the reply.
                            api.loginForMobile(map).compose(new IoMainTransformer<>()).to(loginPresenter.view.bindAutoDispose())
                                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), loginPresenter.view, new LoginCallback(loginPresenter)));
                        }
                    } else {
                        ToastUtil.show("登录密码格式不正确");
                    }
                } else {
                    ToastUtil.show("登录密码未输入");
                }
            } else {
                ToastUtil.show("手机号码格式不正确");
            }
        } else {
            ToastUtil.show("手机号码未输入");
        }

    }

    private void setClick() {
        // Only the login button goes through ClickListener's onSingleClick; the other four
        // controls use this activity's onClick.
        btn_login.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                login();
            }
        });
        tv_register.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        image_back.setOnClickListener(this);
        image_eye.setOnClickListener(this);
        // Sets the starting hidden state that the eye toggle in onClick switches away from and
        // back to.
        et_password.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void initView() {
        tv_title.setText("登录");
        loginPresenter = new RegisterPresenter();
        // The view is assigned before clicks are wired, since login() reads loginPresenter.view.
        loginPresenter.view = this;
        setClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onSuccess(String data, String tag) {
        // Replies with any other tag are ignored.
        if ("login".equals(tag)) {
            LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
            // Session values go into MyApplication statics. loggedIn becomes true even when the
            // profile is incomplete.
            MyApplication.sessionToken = loginBean.getToken();
            MyApplication.userName = loginBean.getName();
            MyApplication.shopId = loginBean.getPhone();
            MyApplication.userPhone = loginBean.getCard_no();
            MyApplication.loggedIn = true;
            // Gson leaves absent JSON fields null, and TextUtils.isEmpty counts null as empty, so
            // a reply missing any of these three values goes to UserInfoActivity.
            if (TextUtils.isEmpty(loginBean.getName()) || TextUtils.isEmpty(loginBean.getPhone()) ||
                    TextUtils.isEmpty(loginBean.getCard_no())) {
                toActivity("/app/UserInfoActivity");
            } else {
                toActivity("/app/HomeActivity");
            }
            // Finishing removes the login screen, so going back from the next screen does not
            // return here.
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // Errors are shown in a dialog rather than a toast, unlike the input checks in login().
        showNormalDialog(msg, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_eye:
                // Each tap swaps the icon and input type together, so the icon always matches
                // whether the password is shown.
                if (isOpen) {
                    isOpen = false;
                    image_eye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close));
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isOpen = true;
                    image_eye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                break;
            case R.id.tv_register:
                // Register and reset both finish this screen after opening the target.
                toActivity("/app/RegisterActivity");
                finish();
                break;
            case R.id.tv_reset:
                toActivity("/app/ResetPwdActivity");
                finish();
                break;
        }
    }
}
