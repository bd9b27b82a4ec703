/*
 * Shows the driver's profile form, loads its current values from the server and submits the edited
 * name, phone and card number. initView attaches a DetailPresenter to this screen and requests the
 * profile. onSuccess fills the fields for a reply tagged "detail" and, for one tagged "update",
 * stores values on MyApplication and moves to the home screen. update checks the input in a fixed
 * order and sends it only when every check passes. Failures from either request reach onError and
 * are shown in a dialog.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.callback.PairResultHandler;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.ParkingApi;
import app.net.api.RetrofitClient;
import app.mvp.presenter.DetailCallback;
import app.mvp.presenter.DetailPresenter;
import app.mvp.presenter.UpdateCallback;
import app.util.AppUtil;
import app.util.PhoneUtil;
import app.util.ToastUtil;
import app.listener.ClickListener;
import app.support.text.helper.EditTextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.pelvivik.wwparkingmanage.MyApplication;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;
import com.pelvivik.wwparkingmanage.bean.UserInfo;

import java.util.HashMap;

/**
 * Other screens open this one through this route path with ARouter.
 */
@Route(path = "/app/UserInfoActivity")
public class UserInfoActivity extends BaseMvpActivity<DetailPresenter> implements   PairResultHandler, View.OnClickListener {

    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.tv_title)
    public TextView  tv_title;

    @BindView(R.id.et_name)
    public EditText et_name;               //用户姓名

    @BindView(R.id.et_phone)
    public EditText et_phone;              //用户手机号码

    @BindView(R.id.et_cardno)
    public EditText et_cardno;             //身份证号或驾驶证号

    @BindView(R.id.btn_confirm)
    public Button   btn_confirm;           //提交信息

    /**
     * Created in initView; both requests check isViewAttached on it before subscribing, and take
     * bindAutoDispose and the result view from its view field.
     */
    private DetailPresenter userInfoPresenter;

    @Override
    public void initView() {
        tv_title.setText("个人信息");
        userInfoPresenter = new DetailPresenter();
        // Setting view to this screen lets the requests below read it back through
        // userInfoPresenter.view.
        userInfoPresenter.view = this;

        setClick();

        //获取用户信息
        if (userInfoPresenter.isViewAttached()) {
            RetrofitClient.getInstance().getApi().getDriverProfile()
                    .compose(new IoMainTransformer<>())
                    .to(userInfoPresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), userInfoPresenter.view, new DetailCallback(userInfoPresenter)));
        }
    }

    private void setClick() {
        // The back arrow goes through this screen's onClick, while submit has its own listener.
        image_back.setOnClickListener(this);
        // ClickListener is used here instead of the plain listener, so a second tap on submit
        // within 500 ms is ignored.
        btn_confirm.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                update();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; any other ID falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.image_back://点击返回上一页
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String data, String type) {
        // The reply is parsed as UserInfo before its type is checked; a type other than "detail"
        // or "update" changes nothing.
        UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);
        if ("detail".equals(type)) {
            et_name.setText(userInfo.getName());
            et_phone.setText(userInfo.getPhone());
            et_cardno.setText(userInfo.getCard_no());
        } else if ("update".equals(type)) {
            MyApplication.userName = userInfo.getName();
            MyApplication.shopId = userInfo.getPhone();
            MyApplication.userPhone = userInfo.getCard_no();
            // Navigates home and then finishes, so going back from home does not return to the
            // form.
            toActivity("/app/HomeActivity");

            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // Both the profile fetch and the submit report failures here.
        showNormalDialog(msg, true);
    }


    private void update() {
        // The checks run in order and only the first failure is shown as a toast; nothing is sent
        // unless all of them pass.
        if (EditTextHelper.isEmpty(et_name)) {
            ToastUtil.show("司机姓名未输入");
        } else if (EditTextHelper.isEmpty(et_phone)) {
            ToastUtil.show("手机号码未输入");
        } else if (EditTextHelper.length(et_phone) < 11 || !PhoneUtil.isMobile(et_phone.getText().toString())) {
            ToastUtil.show("手机号码格式不正确");
        } else if (EditTextHelper.isEmpty(et_cardno)) {
            ToastUtil.show("身份证号或驾驶证号未输入");
        } else if (!PhoneUtil.ID_CARD_PATTERN.matcher(et_cardno.getText().toString()).matches()){
            ToastUtil.show("身份证号或驾驶证号格式不正确");
        }else {
            String cardNo = et_cardno.getText().toString();
            String name = et_name.getText().toString();
            String phone = et_phone.getText().toString();
            //提交用户信息
            if (userInfoPresenter.isViewAttached()) {
                ParkingApi api = RetrofitClient.getInstance().getApi();
                // These keys form the body of the update request.
                HashMap<String, String> map = new HashMap<>();
                map.put("card_no", cardNo);
                map.put("name", name);
                map.put("phone", phone);
                api.updateDriver(map)
                        .compose(new IoMainTransformer<>())
                        .to(userInfoPresenter.view.bindAutoDispose())
                        .subscribe(new ApiRequestHandler(AppUtil.getContext(), userInfoPresenter.view, new UpdateCallback(userInfoPresenter)));
            }
        }
    }
}
