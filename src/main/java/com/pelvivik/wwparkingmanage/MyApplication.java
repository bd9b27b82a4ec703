/*
 * Sets up process-wide helpers when the app starts and keeps login and session details plus two
 * shared reference lists in static fields. Any screen can read and change these fields for as long
 * as the process lives.
 */
package com.pelvivik.wwparkingmanage;

import android.app.Application;

import app.util.ToastUtil;
import app.util.PhoneUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvivik.wwparkingmanage.bean.MarksBean;
import com.pelvivik.wwparkingmanage.bean.TransportTypesBean;

import java.util.ArrayList;

public class MyApplication extends Application {

    /**
     * The fields start empty and logged out, and nothing here resets them, so logout code must
     * clear them itself.
     */
    public static String sessionToken = "";
    public static String userName = "";
    public static String userPhone = "";
    public static String shopId = "";
    public static boolean loggedIn = false;

    public static ArrayList<TransportTypesBean.Data> transportTypes = new ArrayList<>();
    public static ArrayList<MarksBean.Data> marks = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();

        // Both utilities get the application context, which lives as long as the process, rather
        // than an activity.
        PhoneUtil.init(getApplicationContext());
        ToastUtil.init(getApplicationContext());
        ARouter.init(this);
    }


}
