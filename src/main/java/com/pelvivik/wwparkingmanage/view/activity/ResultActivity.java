/*
 * Shows the result of a payment and lets the user act on it. The launch extras choose the look:
 * after success the main button opens the parking records, and after failure it retries payment
 * through the Alipay SDK with the order info it was given. The payment runs on a worker thread and
 * posts its result map to looperHandler. That callback either opens a new success screen or shows
 * a failure dialog.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.main.core.handler.LooperHandler;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseActivity;

import java.util.Map;

@Route(path = "/app/ResultActivity")
public class ResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.image_back)
    public ImageView image_back;

    @BindView(com.google.android.material.R.id.image)
    public ImageView image;

    @BindView(R.id.btn_register)
    public Button btn_register;

    @BindView(R.id.btn_back)
    public Button btn_back;

    @Autowired
    public String title;

    /**
     * Defaults to true, so the success look is used when no isSuccess extra is passed.
     */
    @Autowired
    public boolean isSuccess=true;

    /**
     * Passed unchanged to PayTask.payV2 on a retry. It is used only when isSuccess is false.
     */
    @Autowired
    public String orderInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void initView() {
        tv_title.setText(title);
        image_back.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        if(isSuccess){
            image.setImageDrawable(getResources().getDrawable(R.drawable.ic_success));
            btn_register.setText("查看记录");
        }
        else{
            image.setImageDrawable(getResources().getDrawable(R.drawable.ic_fail));
            btn_register.setText("重新支付");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.image_back:
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_register:
                // One button does two jobs: after a failure it retries payment and the screen
                // stays open; after success it opens the records and this screen finishes.
                if(!isSuccess){
                    payV2(orderInfo);
                }
                else{
                    toActivity("/app/ParkingRecordActivity");
                    finish();
                }
                break;
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 订单信息
     */
    public void payV2(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 is a blocking call, so it runs on this new thread. Its result
                // comes back as a Message whose what is SDK_PAY_FLAG.
                PayTask alipay = new PayTask(ResultActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                looperHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built along with the activity. resultMessage ignores any what other than SDK_PAY_FLAG.
     */
    public LooperHandler looperHandler = new LooperHandler(this, new LooperHandler.ResultCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void resultMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> payResult = (Map<String, String>) msg.obj;

                    String resultStatus = null;
                    // A null result leaves resultStatus null, which counts as failure below. The
                    // loop finds the resultStatus key, which gives the same value as a direct get.
                    if(null!=payResult){
                        for (String key:payResult.keySet()){
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = payResult.get(key);
                            }
                        }
                    }

                    // Only the status string "9000" leads to success. Any other value, null
                    // included, shows the failure dialog and keeps this screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The new screen gets only isSuccess, so its title and orderInfo are null.
                        // finish then removes this failed one.
                        ARouter.getInstance().build("/app/ResultActivity")
                                .withBoolean("isSuccess", true)
                                .navigation();
                        finish();
                    } else {
                        showNormalDialog("支付失败",true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    });
}
