/*
 * Shows a splash screen that, once the network and Wi-Fi state permissions are granted, counts
 * down before opening the guide on first launch or the home screen otherwise. initView puts this
 * screen's handler on the shared PermissionManager, checks each permission and either asks for
 * them or starts the countdown at once. onRequestPermissionsResult then starts the countdown or
 * shows a dialog pointing to settings. A Timer sends one message per second to looperHandler,
 * whose callback lowers END_TIME and updates the skip label. onStop cancels the Timer but keeps
 * its reference, so onRestart can start a fresh one from the remaining count.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.parking.core.util.CancelDialogListener;
import app.parking.core.util.OpenSettingsListener;
import app.parking.core.util.PermissionManager;
import app.main.core.handler.LooperHandler;
import app.shared.core.base.util.CommonUtil;
import app.support.text.helper.EditTextHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动闪屏页
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Acts as both the skip button and the countdown display; StartActivity_ViewBinding fills it
     * in.
     */
    @BindView(R.id.go_main)
    public TextView goMain;
    /**
     * Stays null until startTask runs, and stays non-null after onStop cancels it, which onRestart
     * takes as the sign that the countdown had begun.
     */
    private Timer timer;
    private boolean isFirst = true;

    /**
     * Tick period of the countdown Timer, in milliseconds.
     */
    private final int ONECE_TIME = 1000;
    /**
     * Seconds left, lowered once per tick. Starting at 6, the first tick shows 5s, the sixth shows
     * 0s and the seventh, about six seconds in, opens the next screen.
     */
    public int END_TIME = 6;//倒计时跳过

    //权限申请回调
    public PermissionManager.PermissionResultCallback iPermissionsResult;

    /**
     * Created in startTask and reused by every Timer that timerTask makes, so timerTask must not
     * run before startTask has.
     */
    private LooperHandler looperHandler;


    public StartActivity() {
        // The handler wraps this instance, so casting the callback back and reading activity
        // always lands on this screen.
        iPermissionsResult = new PermissionResultHandler(this);
    }


    @Override
    public void initView() {
        goMain.setOnClickListener(this);
        isFirst = CommonUtil.isFirstLaunch();

        /***********************app权限请求start****************************/
        if (PermissionManager.instance == null) {
            // The manager is one shared instance created on first use, so other screens may hold
            // the same object.
            PermissionManager.instance = new PermissionManager();
        }
        PermissionManager permissionManager = PermissionManager.instance;
        // Overwriting the shared callback with this screen's handler is what makes the later casts
        // reach this screen's startTask.
        permissionManager.callback = iPermissionsResult;
        //版本判断,安卓6.0以上才需要进行权限申请,6.0以下的版本,只要AndroidManifest.xml注册过权限,默认就有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //定义一个集合,存储未允许的权限
            List<String> mPermissionList = new ArrayList<>();
            //循环判断是否允许了全部权限
            for (int i = 0; i < permissons.length; i++) {
                // A single permission that is not granted is enough to make the list non-empty and
                // trigger the request.
                int result = ContextCompat.checkSelfPermission(this, permissons[i]);
                if (PackageManager.PERMISSION_GRANTED != result) {
                    //将未允许的权限放到集合里
                    mPermissionList.add(permissons[i]);
                } else {
                    continue;
                }
            }
            //有权限没有通过,需要申请
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                // Asks for the whole permissons array under request code 1, the code
                // onRequestPermissionsResult matches on.
                ActivityCompat.requestPermissions(this, permissons, 1);
            } else {
                //权限已全部允许,开始倒计时
                ((PermissionResultHandler) permissionManager.callback).activity.startTask();
            }
        } else {
            ((PermissionResultHandler) permissionManager.callback).activity.startTask();
        }
        /***********************app权限请求end****************************/
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_main://点击跳过
                startNextActivity();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is null while the countdown has not started, for example while the permission
        // prompt is open, so there is nothing to cancel.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The denied dialog belongs to this screen; a recreated screen builds its own.
        if (PermissionManager.instance != null && PermissionManager.instance.dialog != null) {
            PermissionManager.instance.dialog.dismiss();
            PermissionManager.instance.dialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back in view: the countdown goes on from where onStop stopped it.
        if (timer != null) {
            // The new Timer ticks at once, so the label drops by one second as soon as the screen
            // returns.
            timerTask();
        }
    }

    /**
     * 处理权限请求的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
        }
        PermissionManager permissionManager = PermissionManager.instance;
        // Only request code 1 is handled, matching the request made in initView.
        if (1 == requestCode) {
            boolean hasDenied = false;
            // An empty grantResults leaves hasDenied false, so the countdown starts; the loop does
            // not stop early, but one denial already fixes the outcome.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasDenied = true;
                }
            }
            if (hasDenied) {
                //有权限被拒绝,提示用户去设置中手动授予
                String packageName = getPackageName();
                // The dialog is built once and kept on the shared manager, then reused on every
                // later denial until this screen is destroyed.
                if (permissionManager.dialog == null) {
                    permissionManager.dialog = new AlertDialog.Builder(this)
                            .setMessage("已禁用权限，请手动授予")
                            .setPositiveButton("设置", new OpenSettingsListener(permissionManager, packageName, this))
                            .setNegativeButton("取消", new CancelDialogListener(permissionManager)).create();
                }
                // Shows either the dialog just built or the one kept from an earlier denial.
                permissionManager.dialog.show();
            } else {
                ((PermissionResultHandler) permissionManager.callback).activity.startTask();
            }
        }
    }


    private void startNextActivity() {
        // Asks CommonUtil at navigation time rather than reading the isFirst value taken in
        // initView.
        if (CommonUtil.isFirstLaunch()) {
            ARouter.getInstance().build("/app/WWPGuideActivity").navigation();
        } else {
            ARouter.getInstance().build("/app/HomeActivity").navigation();
        }
        // Finishing removes the splash screen, so going back from the next screen does not return
        // here.
        finish();
    }
    //定时器开始
    private void startTask() {
        // A new handler is made on each call; its callback runs once for every message the Timer
        // sends.
        looperHandler = new LooperHandler(this, new LooperHandler.ResultCallback() {
            @Override
            public void resultMessage(Message msg) {
                // The check comes before the decrement, so the label shows 0s for one full period
                // before navigation happens.
                if (END_TIME == 0) {
                    startNextActivity();
                } else {
                    END_TIME--;
                    // Builds the label as "跳过" plus the count plus "s", for example 跳过4s.
                    goMain.setText(EditTextHelper.newBuilder("跳过").append(END_TIME).append("s").toString());
                }
            }
        });

        timerTask();
    }

    private void timerTask() {
        // Each call makes a new Timer; any earlier one has already been cancelled in onStop.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread and touches no views; it only posts
                // message 0, and the countdown work happens in looperHandler's callback.
                Message message = looperHandler.obtainMessage(0);
                looperHandler.sendMessage(message);
            }
        };
        // A delay of 0 and a period of ONECE_TIME give one tick immediately and then one every
        // 1000 ms.
        timer.schedule(timerTask, 0, ONECE_TIME);
    }

    //需要进行检测的权限数组
    public String[] permissons = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};


}
