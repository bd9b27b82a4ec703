/*
 * Runs a two-step password reset by SMS. The user first enters a phone number and asks for a code.
 * A successful send starts a countdown on the send button and enables the next button. Checking
 * the code swaps the form to the two password fields, and confirming sends phone, password and
 * code to the reset call. Each request first checks its input and is sent only while the presenter
 * reports its view attached. onSuccess branches on a type string to move the flow forward, and
 * onError only shows the message in a dialog.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.support.text.helper.EditTextHelper;
import app.callback.PairResultListener;
import app.listener.ClickListener;
import app.main.core.handler.LooperHandler;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.ParkingApi;
import app.net.api.RetrofitClient;
import app.mvp.presenter.PasswordPresenter;
import app.mvp.presenter.PasswordSmsCallback;
import app.mvp.presenter.ResetPwdCallback;
import app.mvp.presenter.SignSmsCallback;
import app.util.AppUtil;
import app.util.PhoneUtil;
import app.util.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view, which initView sets up, and as the click listener for the back
 * arrow only.
 */
@Route(path = "/app/ResetPwdActivity")
public class ResetPwdActivity extends BaseMvpActivity<PasswordPresenter> implements PairResultListener,View.OnClickListener {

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


    @BindView(R.id.ll_phone)
    public LinearLayout ll_phone;

    @BindView(R.id.ll_code)
    public LinearLayout ll_code;

    @BindView(R.id.ll_pwd_one)
    public LinearLayout ll_pwd_one;

    @BindView(R.id.ll_pwd_two)
    public LinearLayout ll_pwd_two;

    @BindView(R.id.tv_sendsms)
    public TextView tv_sendsms;

    @BindView(R.id.btn_next)
    public Button btn_next;

    @BindView(R.id.btn_confirm)
    public Button btn_confirm;

    /**
     * Tick period of the countdown timer, in milliseconds.
     */
    private final int ONECE_TIME = 1000;
    /**
     * Seconds left on the countdown. Each successful send sets it to 61, so the first tick, which
     * fires at once, shows 60.
     */
    public int END_TIME = 61;
    /**
     * True while a sent code is counting down. It picks the look that updateSMSUi gives the send
     * button.
     */
    private boolean isSendMsg = false;
    /**
     * Made by timerTask and kept even after onStop cancels it, so onRestart can tell that a
     * countdown was ever started.
     */
    private Timer timer;
    private PasswordPresenter resetPresenter;
    /**
     * Null until the first successful send. startTask treats it as its create-once flag.
     */
    private LooperHandler looperHandler;
    /**
     * phone and sms_code are captured when the code passes the check, and resetPwd sends these
     * saved values, not the text of the now hidden fields.
     */
    private String phone;
    private String sms_code;

    @BindView(R.id.tv_phone)
    public TextView tv_phone;

    @BindView(R.id.tv_phone_two)
    public TextView tv_phone_two;

    @BindView(R.id.tv_setpwd)
    public TextView tv_setpwd;

    @BindView(R.id.tv_setpwd_two)
    public TextView tv_setpwd_two;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initView() {
        tv_title.setText("忘记密码");
        // The presenter is built and wired by hand: its view field points back at this activity,
        // and the request code reads that field for bindAutoDispose and ApiRequestHandler.
        resetPresenter = new PasswordPresenter();
        resetPresenter.view = this;
        initclick();
    }

    private void initclick()
    {
        image_back.setOnClickListener(this);
        tv_sendsms.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View view) {
                sendSms();
            }
        });
        btn_next.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View view) {
                signSms();
            }
        });
        // Next stays disabled until a code has been sent with success, which onSuccess handles, so
        // a code can't be checked before one is sent.
        btn_next.setEnabled(false);
        btn_confirm.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View view) {
                resetPwd();
            }
        });
    }

    private void sendSms()
    {
       if(EditTextHelper.isEmpty(et_phone))
       {
           ToastUtil.show("手机号码未输入");
           return;
       }
       else
           {
           // The phone needs at least 11 characters and must pass PhoneUtil.isMobile. Each failure
           // shows one toast and sends nothing.
           if (EditTextHelper.length(et_phone)<11||!PhoneUtil.isMobile(et_phone.getText().toString()))  //判断手机号是否满足格式
           {
               ToastUtil.show("手机号码格式不正确");
               return;     //这里return，就能保证程序先弹出错误信息
           }
       }
        // If the presenter reports no attached view, nothing is sent and no message is shown. The
        // response goes to ApiRequestHandler with a PasswordSmsCallback built around the
        // presenter.
        if (resetPresenter.isViewAttached()) {
            RetrofitClient.getInstance().getApi().sendSmsCode(et_phone.getText().toString(), "1")
                    .compose(new IoMainTransformer<>())
                    .to(resetPresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), resetPresenter.view, new PasswordSmsCallback(resetPresenter)));
        }
    }

    private void signSms()
    {
        if(EditTextHelper.isEmpty(et_phone))
        {
            ToastUtil.show("手机号码未输入");
            return;
        }
        else
        {
            if (EditTextHelper.length(et_phone)<11||!PhoneUtil.isMobile(et_phone.getText().toString()))  //判断手机号是否满足格式
            {
                ToastUtil.show("手机号码格式不正确");
                return;     //这里return，就能保证程序先弹出错误信息
            }
        }

        if(EditTextHelper.isEmpty(et_sms_code))
        {
            ToastUtil.show("短信验证码未输入");
            return;
        }
        else
        {
            // Only the lower bound is checked here: a 5-character code is rejected, while 6 or
            // more characters reach the request.
            if (EditTextHelper.length(et_sms_code)<6)  //判断验证码是否满足格式
            {
                ToastUtil.show("短信验证码格式不正确");
                return;     //这里return，就能保证程序先弹出错误信息
            }
        }

        // The check goes through isSmsCodeValid with the current phone and code text, and a
        // SignSmsCallback around the presenter takes the response.
        if (resetPresenter.isViewAttached()) {
            RetrofitClient.getInstance().getApi().isSmsCodeValid(et_phone.getText().toString(), et_sms_code.getText().toString())
                    .compose(new IoMainTransformer<>())
                    .to(resetPresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), resetPresenter.view, new SignSmsCallback(resetPresenter)));
        }
    }

    /**
     * The handler and timer are created once. Later successful sends reuse them (onRestart renews a
     * timer that onStop cancelled), and resetting END_TIME alone restarts the countdown.
     */
    private void startTask()
    {
        if(looperHandler!=null)
            return;
        looperHandler=new LooperHandler(this, new LooperHandler.ResultCallback() {

            @Override
            public void resultMessage(Message msg) {
                // At zero the button goes back to its idle look, and because the timer keeps
                // running, each later tick at zero does the same. Otherwise it counts down: from
                // 61 the first tick shows 60, the 61st tick reaches 0 at about 60 s, and the 62nd
                // tick unlocks the button.
                if(END_TIME==0){
                    isSendMsg = false;
                    updateSMSUi();
                }
                else{
                    END_TIME--;
                    tv_sendsms.setText(END_TIME+"s" + "后重新获取");
                }
            }
        });

        timerTask();
    }


    /**
     * 设置定时
     */
    private void timerTask()
    {
        // Makes a new Timer on each call, because a cancelled java.util.Timer can't take new
        // tasks; onRestart depends on this.
        timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so it only posts a message and leaves all
                // view changes to looperHandler's callback.
                Message msg = looperHandler.obtainMessage(0);
                looperHandler.sendMessage(msg);
            }
        };
        // A delay of 0 fires the first tick at once, then one tick every ONECE_TIME ms.
        timer.schedule(task, 0, ONECE_TIME);
    }

    private void updateSMSUi() {
        // The disabled look starts at the fixed text for 60 seconds, which matches what the first
        // tick shows after END_TIME is set to 61.
        if (isSendMsg){
            tv_sendsms.setEnabled(false);
            tv_sendsms.setText("60s后重新获取");
            tv_sendsms.setTextColor(getResources().getColor(R.color.colorGray));
            tv_sendsms.setBackground(getResources().getDrawable(R.drawable.shape_button_gray));
        }else {
            tv_sendsms.setEnabled(true);
            tv_sendsms.setText("发送验证码");
            tv_sendsms.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_sendsms.setBackground(getResources().getDrawable(R.drawable.shape_button_sms));
        }
    }

    @Override
    public void onSuccess(String result, String type) {
        // The three checks are separate ifs, not else-if. A type that matches none of them does
        // nothing.
        if("reset_pwd".equals(type))
        {
            ToastUtil.show("密码重置成功");
            // After a reset the login screen opens and this one finishes, so back doesn't lead to
            // the form again.
            toActivity("/view/LoginActivity");
            finish();
        }
        if("sendSms".equals(type))
        {
            isSendMsg = true;
            btn_next.setEnabled(true);
            // END_TIME is reset before startTask. If the timer already exists, startTask returns
            // at once and the ticks that are running pick up the new value.
            END_TIME = 61;
            updateSMSUi();
            startTask();
            ToastUtil.show("下发验证码成功");
        }
        if("signSms".equals(type))
        {
            updateUI();
        }
    }

    private void updateUI()
    {
        // The inputs are read before their rows are hidden, because the second step can no longer
        // edit them.
        phone = et_phone.getText().toString();
        sms_code = et_sms_code.getText().toString();

        // Switches the headings and rows from the phone-and-code step to the password step.
        tv_phone.setVisibility(View.GONE);
        tv_phone_two.setVisibility(View.VISIBLE);
        tv_setpwd.setVisibility(View.GONE);
        tv_setpwd_two.setVisibility(View.VISIBLE);

        ll_phone.setVisibility(View.GONE);
        ll_code.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);

        ll_pwd_one.setVisibility(View.VISIBLE);
        ll_pwd_two.setVisibility(View.VISIBLE);
        btn_confirm.setVisibility(View.VISIBLE);
    }

    private void resetPwd()
    {
        if(EditTextHelper.isEmpty(et_pwd_one))
        {
            ToastUtil.show("密码未输入");
            return;
        }
        else
        {
            // Each password must be 6 to 20 characters long: lengths of 5 or 21 are rejected,
            // while 6 and 20 pass.
            if(EditTextHelper.length(et_pwd_one)<6||EditTextHelper.length(et_pwd_one)>20){
                ToastUtil.show("密码格式不正确");
                return;
            }
        }


        if(EditTextHelper.isEmpty(et_pwd_two))
        {
            ToastUtil.show("密码未输入");
            return;
        }
        else
        {
            if(EditTextHelper.length(et_pwd_two)<6||EditTextHelper.length(et_pwd_two)>20){
                ToastUtil.show("密码格式不正确");
                return;
            }
        }
        // Both texts must be exactly equal, so case and spaces count.
        if(!et_pwd_one.getText().toString().equals(et_pwd_two.getText().toString()))
        {
            ToastUtil.show("两次密码输入不一致");
            return;
        }

        // The body uses the keys phone, password and sms_code, with phone and code taken from the
        // values saved in updateUI.
        if (resetPresenter.isViewAttached()) {
            ParkingApi api = RetrofitClient.getInstance().getApi();
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", et_pwd_one.getText().toString());
            map.put("sms_code", sms_code);
            api.resetPasswordBySms(map)
                    .compose(new IoMainTransformer<>())
                    .to(resetPresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), resetPresenter.view, new ResetPwdCallback(resetPresenter)));
        }
    }

    @Override
    public void onError(String errorMsg) {
        // An error doesn't change the step or the countdown state; it is only shown in a dialog.
        showNormalDialog(errorMsg,true);
    }

    @Override
    public void onClick(View view){
        // Only the back arrow is routed here. The other buttons use their own ClickListener.
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel stops further ticks and purge drops the cancelled task. The field stays non-null
        // so onRestart knows to resume.
        if(timer!=null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The ticks stopped in onStop go on from where they were.
        if(timer!=null) {
            // Time spent stopped is not counted: if the countdown stops at 40 and comes back 10 s
            // later, the first new tick shows 39.
            timerTask();
        }
    }
}
