/*
 * Runs the sign-up screen: it checks the phone number, SMS code and two password fields, requests
 * an SMS code, and then submits the registration through RegisterPresenter. initView must run
 * first, because it creates the presenter, links it back to this screen and wires the click
 * handlers. A successful code request enables the register button and starts a once-a-second
 * countdown on the send button. A Timer drives that countdown, and its ticks pass through
 * looperHandler; onStop cancels the timer and onRestart builds a new one. Results come back
 * through onSuccess, keyed by a type string, and failures come back through onError.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.content.Intent;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.support.text.helper.EditTextHelper;
import app.callback.PairResultCallback;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.RetrofitClient;
import app.mvp.presenter.RegisterPresenter;
import app.mvp.presenter.RegisterSmsCallback;
import app.util.AppUtil;
import app.util.ToastUtil;
import app.util.PhoneUtil;
import app.listener.ClickListener;
import app.main.core.handler.LooperHandler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;

import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/app/RegisterActivity")
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements PairResultCallback, View.OnClickListener {

    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_sms_code)
    public EditText et_sms_code;
    @BindView(R.id.et_pwd_one)
    public EditText et_pwd_one;
    @BindView(R.id.et_pwd_two)
    public EditText et_pwd_two;
    @BindView(R.id.btn_register)
    public Button btn_register;
    @BindView(R.id.ll_status)
    public LinearLayout ll_status;
    @BindView(R.id.image_status)
    public ImageView image_status;
    @BindView(R.id.tv_to_login)
    public TextView tv_to_login;
    @BindView(R.id.tv_sendsms)
    public TextView tv_sendsms;
    @BindView(R.id.image_one)
    public ImageView image_one;
    @BindView(R.id.image_two)
    public ImageView image_two;

    /**
     * Created in initView and null before that, so no handler that uses it may run earlier.
     */
    private RegisterPresenter registerPresenter;

    /**
     * Set only by onActivityResult after the agreement page returns; register refuses to submit
     * while it is false.
     */
    private boolean isAgree = false;
    /**
     * True while the countdown runs; updateSMSUi reads it to choose the disabled or the enabled
     * look of the send button.
     */
    private boolean isSendMsg = false;
    private Timer timer;
    private LooperHandler looperHandler;

    /**
     * Timer period in milliseconds, so each countdown step lasts one second.
     */
    private final int ONECE_TIME = 1000;
    /**
     * Countdown seconds plus one. The first tick fires at once and drops it to 60, which matches
     * the "60s" text that updateSMSUi sets. It is reset to 61 on each successful send.
     */
    public int END_TIME = 61;

    /**
     * Whether each password field currently shows its text; the eye icons toggle these in onClick.
     */
    private boolean isOpenOne = false;
    private boolean isOpenTwo = false;

    public RegisterActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        tv_title.setText("注册");
        registerPresenter = new RegisterPresenter();
        // sendSms depends on this link through isViewAttached and registerPresenter.view.
        registerPresenter.view = this;
        setClick();

    }

    private void setClick() {
        image_back.setOnClickListener(this);
        // Stays disabled until an SMS code request succeeds, which onSuccess detects through the
        // "sendSms" type.
        btn_register.setEnabled(false);
        btn_register.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                register();
            }
        });
        ll_status.setOnClickListener(this);
        tv_to_login.setOnClickListener(this);
        tv_sendsms.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendSms();
            }
        });
        image_one.setOnClickListener(this);
        image_two.setOnClickListener(this);
        // Both password fields start masked, in line with isOpenOne and isOpenTwo starting false.
        et_pwd_one.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        et_pwd_two.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in order and stop at the first failure with a toast: phone, SMS code, first
        // password, second password, match, agreement.
        if (EditTextHelper.isEmpty(et_phone)) {
            ToastUtil.show("手机号码未输入");
            return;
        }
        // A phone number needs at least 11 characters and must also pass PhoneUtil.isMobile; a
        // 10-digit entry fails on length alone.
        if (EditTextHelper.length(et_phone) < 11 || !PhoneUtil.isMobile(et_phone.getText().toString())) {
            ToastUtil.show("手机号码格式不正确");
            return;
        }
        if (EditTextHelper.isEmpty(et_sms_code)) {
            ToastUtil.show("短信验证码未输入");
            return;
        }
        if (EditTextHelper.length(et_sms_code) < 6) {
            ToastUtil.show("短信验证码格式不正确");
            return;
        }
        if (EditTextHelper.isEmpty(et_pwd_one)) {
            ToastUtil.show("密码未输入");
            return;
        }
        // Passwords must be 6 to 20 characters long: "abc123" passes, while a 5- or 21-character
        // entry is rejected.
        if (EditTextHelper.length(et_pwd_one) < 6 || EditTextHelper.length(et_pwd_one) > 20) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        if (EditTextHelper.isEmpty(et_pwd_two)) {
            ToastUtil.show("密码未输入");
            return;
        }
        if (EditTextHelper.length(et_pwd_two) < 6 || EditTextHelper.length(et_pwd_two) > 20) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        if (!et_pwd_one.getText().toString().equals(et_pwd_two.getText().toString())) {
            ToastUtil.show("两次密码输入不一致");
            return;
        }
        if (!isAgree) {
            ToastUtil.show("请先查看用户协议");
            return;
        }
        // Only the first password is sent; the second one served just to confirm it.
        registerPresenter.register(et_phone.getText().toString(), et_pwd_one.getText().toString(),
                et_sms_code.getText().toString());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            // Goes to the login page and finishes this screen, so it does not stay on the back
            // stack.
            case R.id.tv_to_login:
                toActivity("/view/LoginActivity");
                finish();
                break;
            case R.id.ll_status:
                // Opens the agreement page from the app assets with request code 1, which
                // onActivityResult checks to set isAgree.
                ARouter.getInstance().build("/app/WebViewActivity")
                        .withString("titls", "用户服务协议")
                        .withString("url", "file:///android_asset/licence.html")
                        .navigation(this, 1);
                break;
            case R.id.image_one:
                if (isOpenOne) {
                    isOpenOne = false;
                } else {
                    isOpenOne = true;
                }
                setUi(image_one, et_pwd_one, isOpenOne);
                break;
            case R.id.image_two:
                if (isOpenTwo) {
                    isOpenTwo = false;
                } else {
                    isOpenTwo = true;
                }
                setUi(image_two, et_pwd_two, isOpenTwo);
                break;
        }
    }

    /**
     * Swaps the eye icon and switches the field between visible and masked password input; isOpen
     * true shows the text.
     */
    private void setUi(ImageView imageView, EditText editText, boolean isOpen) {
        int type;
        if (isOpen) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
            type = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT;
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
            type = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
        }
        editText.setInputType(type);
    }

    private void startTask() {
        // The handler and timer are created only on the first call. Later successful sends reuse
        // them (onRestart renews a timer that onStop cancelled) and restart the count through the
        // END_TIME reset in onSuccess.
        if (looperHandler == null) {
            // Each tick counts END_TIME down by one and shows the seconds left. Once it is 0,
            // every further tick sets isSendMsg false and restores the send button, since the
            // timer itself keeps running.
            this.looperHandler = new LooperHandler(this, new LooperHandler.ResultCallback() {
                @Override
                public void resultMessage(Message msg) {
                    if (END_TIME == 0) {
                        isSendMsg = false;
                        updateSMSUi();
                    } else {
                        END_TIME = END_TIME - 1;
                        tv_sendsms.setText(END_TIME + "s后重新获取");
                    }
                }
            });
            timerTask();
        }
    }

    /**
     * Builds a fresh Timer on each call, because a cancelled Timer cannot schedule tasks again.
     */
    private void timerTask() {
        timer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message and leaves
                // view changes to looperHandler's callback.
                Message message = looperHandler.obtainMessage(0);
                looperHandler.sendMessage(message);
            }
        };
        // Zero delay makes the first tick fire at once, then again every ONECE_TIME milliseconds.
        timer.schedule(timerTask, 0, ONECE_TIME);
    }

    private void updateSMSUi() {
        // The disabled look is applied right after a successful send; the countdown text then
        // replaces the fixed label on each tick.
        if (isSendMsg) {
            tv_sendsms.setEnabled(false);
            tv_sendsms.setText("60s后重新获取");
            tv_sendsms.setTextColor(getResources().getColor(R.color.colorGray));
            tv_sendsms.setBackground(getResources().getDrawable(R.drawable.shape_button_gray));
        } else {
            tv_sendsms.setEnabled(true);
            tv_sendsms.setText("发送验证码");
            tv_sendsms.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_sendsms.setBackground(getResources().getDrawable(R.drawable.shape_button_sms));
        }
    }

    /**
     * 发送短信验证码，结果通过 onSuccess 回调
     */
    private void sendSms() {
        if (EditTextHelper.isEmpty(et_phone)) {
            ToastUtil.show("手机号码未输入");
            return;
        }
        if (EditTextHelper.length(et_phone) < 11 || !PhoneUtil.isMobile(et_phone.getText().toString())) {
            ToastUtil.show("手机号码格式不正确");
            return;
        }
        String phone = et_phone.getText().toString();
        // The request goes out only while the presenter holds its view; otherwise the tap does
        // nothing and shows no toast.
        if (registerPresenter.isViewAttached()) {
            // The request runs through IoMainTransformer, and its outcome goes to an
            // ApiRequestHandler built with RegisterSmsCallback around the presenter.
            RetrofitClient.getInstance().getApi().sendSmsCode(phone, "1").compose(new IoMainTransformer<>())
                    .to(registerPresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), registerPresenter.view,
                            new RegisterSmsCallback(registerPresenter)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 1 counts as agreement; resultCode and data are not looked
        // at.
        if (requestCode == 1) {
            isAgree = true;
            image_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_agree_checked));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // timer stays null until the first successful send, so before that there is nothing to
        // stop.
        if (timer != null) {
            // cancel ends further ticks, and purge drops the cancelled task from the timer's
            // queue.
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The ticks stopped in onStop go on from where they were.
        if (timer != null) {
            timerTask();
        }
    }

    @Override
    public void onSuccess(String result, String type) {
        // type tells which request finished; an unknown type is ignored.
        if ("register".equals(type)){
            toActivity("/app/UserInfoActivity");
        }else if ("sendSms".equals(type)){
            // Order matters: END_TIME is reset before startTask, so an already running timer
            // restarts its count from 60 on its next tick.
            isSendMsg = true;
            btn_register.setEnabled(true);
            END_TIME = 61;
            updateSMSUi();
            startTask();
        }else if ("signSms".equals(type)){
            registerPresenter.register(et_phone.getText().toString(), et_pwd_one.getText().toString(),
                    et_sms_code.getText().toString());
        }
    }

    @Override
    public void onError(String message) {
        // Shows the failure message to the user in a dialog.
        showNormalDialog(message,true);
    }
}
