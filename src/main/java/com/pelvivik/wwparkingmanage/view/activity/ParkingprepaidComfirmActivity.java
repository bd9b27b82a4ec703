/*
 * Shows a bill passed in through routing, and on confirm posts it to create a parking order. The
 * order id from that reply is used to request Alipay order info, and the Alipay SDK then runs on a
 * worker thread. onSuccess tells the two server replies apart by action type: "parkingOrders"
 * leads to the Alipay request, and "alipay" starts payV2. The pay thread hands its result map to
 * looperHandler, which opens the result screen and closes this activity. billBean must be set
 * before initView, and orderInfo is shared between the "alipay" branch and the handler.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import app.callback.ObjectResultCallback;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.ParkingApi;
import app.net.api.RetrofitClient;
import app.mvp.presenter.AlipayCallback;
import app.mvp.presenter.ParkingOrdersCallback;
import app.mvp.presenter.QuietErrorCallback;
import app.mvp.presenter.RegionPresenter;
import app.util.AppUtil;
import app.listener.ClickListener;
import app.main.core.handler.LooperHandler;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;
import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;
import com.pelvivik.wwparkingmanage.bean.BillBean;
import com.pelvivik.wwparkingmanage.bean.BillResponseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认预付信息并发起支付宝支付
 */
@Route(path = "/app/ParkingprepaidComfirmActivity")
public class ParkingprepaidComfirmActivity extends BaseMvpActivity<RegionPresenter>
        implements ObjectResultCallback, View.OnClickListener {

    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * These display fields are filled once by initdata from billBean.
     */
    @BindView(R.id.tv_mark)
    public TextView tv_mark;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_cardno)
    public TextView tv_cardno;
    @BindView(R.id.tv_card)
    public TextView tv_card;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_weight)
    public TextView tv_weight;

    @BindView(R.id.tv_goods_name)
    public TextView tv_goods_name;
    @BindView(R.id.tv_goods_type)
    public TextView tv_goods_type;
    @BindView(R.id.tv_place)
    public TextView tv_place;
    @BindView(R.id.tv_goods_weight)
    public TextView tv_goods_weight;
    @BindView(R.id.tv_supplier_name)
    public TextView tv_supplier_name;
    @BindView(R.id.tv_supplier_tel)
    public TextView tv_supplier_tel;
    @BindView(R.id.tv_responsible_name)
    public TextView tv_responsible_name;
    @BindView(R.id.tv_responsible_tel)
    public TextView tv_responsible_tel;

    /**
     * btn_confirm gets its own ClickListener in setClick, while btn_cancle and image_back both go
     * through onClick.
     */
    @BindView(R.id.btn_confirm)
    public Button btn_confirm;
    @BindView(R.id.btn_cancle)
    public Button btn_cancle;

    /**
     * Created in initView with this activity as its view; each request checks isViewAttached
     * first.
     */
    public RegionPresenter parkingprepaidPresenter;
    /**
     * Read by initdata and by the confirm click, so it must be non-null before initView runs.
     */
    @Autowired
    public BillBean.Data billBean;
    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, or binding throws.
        return R.layout.activity_parkingprepaid_comfirm;
    }
    @Override
    public void initView() {

        tv_title.setText("确认信息");
        // The presenter is created before setClick and initdata because the click handler
        // dereferences it.
        parkingprepaidPresenter = new RegionPresenter();
        parkingprepaidPresenter.view = this;
        setClick();
        initdata();
    }

    @Override
    public void onSuccess(Object data, String actionType) {
        // The "parkingOrders" reply arrives as a raw JSON String. The "alipay" reply arrives
        // already wrapped in a BaseObjectBean, so the two branches cast data differently.
        if ("parkingOrders".equals(actionType)) {

            Gson gson = new Gson();
            // If data is not a String, the cast throws ClassCastException.
            BillResponseBean billResponseBean =  gson.fromJson((String) data, BillResponseBean.class);
            Log.i("billResponseBean====",billResponseBean.toString());

            // parking_order must be present in the reply; the id is the only value passed to the
            // Alipay request.
            String parking_order_id = billResponseBean.parking_order.parking_order_id;
            // If the view has detached by now, the Alipay request is skipped and nothing else
            // happens.
            if (parkingprepaidPresenter.isViewAttached()) {
                ParkingApi api = RetrofitClient.getInstance().getApi();
                HashMap<String, String> map = new HashMap<>();
                map.put("order_id", parking_order_id);
                // The response passes through IoMainTransformer and is tied to the view with
                // bindAutoDispose. It then reaches ApiRequestHandler with QuietErrorCallback for
                // errors and AlipayCallback for the result.
                api.createAlipayOrder(map).compose(new IoMainTransformer<>()).to(parkingprepaidPresenter.view.bindAutoDispose())
                        .subscribe(new ApiRequestHandler(AppUtil.getContext(), parkingprepaidPresenter.view,
                                new QuietErrorCallback(parkingprepaidPresenter), true, new AlipayCallback(parkingprepaidPresenter)));
            }

        } else if ("alipay".equals(actionType)) {
            BaseObjectBean<String> bean = (BaseObjectBean<String>) data;
            // The order string is kept in a field so the handler can pass it to the result screen
            // if payment fails.
            orderInfo=bean.getData();
            Log.i("orderInfo====",orderInfo);
            payV2(orderInfo);
        }
    }

    private void initdata() {

        tv_mark.setText(billBean.getMarket_name());
        tv_name.setText(billBean.getDriver_name());
        tv_phone.setText(billBean.getDriver_phone());
        tv_cardno.setText(billBean.getCard_no());
        tv_card.setText(billBean.getTransport_no());
        tv_type.setText(billBean.getTransport_type_name());
        // Weights are shown divided by 500 with integer division, so the remainder is dropped:
        // 1250 gives intValue 1250, then 1250/500 = 2.
        tv_weight.setText(String.valueOf(billBean.getTransport_weight().intValue()/500));

        tv_goods_name.setText(billBean.getProduct_name());
        tv_goods_type.setText(billBean.getProduct_category_name());
        tv_place.setText(billBean.getProduct_origin());
        // The same division as the transport weight, turned into text by string concatenation
        // instead of String.valueOf.
        tv_goods_weight.setText(billBean.getProduct_weight().intValue()/500+"");
        tv_supplier_name.setText(billBean.getSupplier_name());
        tv_supplier_tel.setText(billBean.getSupplier_phone());
        tv_responsible_name.setText(billBean.getShop_manager());
        tv_responsible_tel.setText(billBean.getShop_phone());


    }

    private void setClick() {
        image_back.setOnClickListener(this);
        // The confirm click sends every bill field to createParkingOrder. Weights go out as
        // stored, not divided by 500 as they are shown on screen.
        btn_confirm.setOnClickListener(new ClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (parkingprepaidPresenter.isViewAttached()) {
                    ParkingApi api = RetrofitClient.getInstance().getApi();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("market_id", billBean.getMarket_id());
                    map.put("driver_name", billBean.getDriver_name());
                    map.put("driver_phone", billBean.getDriver_phone());
                    map.put("transport_no", billBean.getTransport_no());
                    map.put("transport_type_id", String.valueOf(billBean.getTransport_type_id()));
                    map.put("card_no", billBean.getCard_no());
                    map.put("transport_weight", String.valueOf(billBean.getTransport_weight()));
                    map.put("product_name", billBean.getProduct_name());
                    map.put("product_category_id", String.valueOf(billBean.getProduct_category_id()));
                    map.put("product_origin", billBean.getProduct_origin());
                    map.put("product_weight", String.valueOf(billBean.getProduct_weight()));
                    map.put("supplier_name", billBean.getSupplier_name());
                    map.put("supplier_phone", billBean.getSupplier_phone());
                    map.put("shop_manager", billBean.getShop_manager());
                    map.put("shop_phone", billBean.getShop_phone());
                    // toString is called directly, so a null total amount throws here instead of
                    // being sent.
                    map.put("total_amount", billBean.getTotal_amount().toString());
                    // The reply is handled by ParkingOrdersCallback with the same presenter.
                    api.createParkingOrder(map).compose(new IoMainTransformer<>()).to(parkingprepaidPresenter.view.bindAutoDispose())
                            .subscribe(new ApiRequestHandler(AppUtil.getContext(), parkingprepaidPresenter.view,
                                    new ParkingOrdersCallback(parkingprepaidPresenter)));
                }
            }
        });
        btn_cancle.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // Back and cancel both just close the screen; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_cancle:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Any request error is shown in a dialog instead of changing screens.
        showNormalDialog(msg, true);
    }
    /**
     * The message code that links payV2's posted message to the handler's case.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Set by the "alipay" branch of onSuccess; payV2 also receives it as a parameter.
     */
    private String orderInfo;

    /**
     * Brings the pay thread's result back through LooperHandler, so navigation and finish run in
     * the handler's callback rather than on the pay thread.
     */
    @SuppressLint("HandlerLeak")
      public LooperHandler looperHandler = new LooperHandler(this,new LooperHandler.ResultCallback(){

        @Override
        public void resultMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // status stays empty when result is null or has no "resultStatus" key, and an
                    // empty status leads to the failure branch.
                    String status="";
                    if (result != null) {
                        for (String key : result.keySet()) {
                            if(TextUtils.equals(key,"resultStatus")){
                                status = result.get(key);
                            }
                        }
                    }

                    Postcard arRoute =null;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(status, "9000")) {
                        arRoute = ARouter.getInstance()
                        .build("/app/ResultActivity")
                        .withBoolean("isSuccess",true);
                    } else {
                        // Any status other than "9000" counts as failure and passes orderInfo on
                        // to the result screen.
                        arRoute= ARouter.getInstance()
                        .build("/app/ResultActivity")
                        .withBoolean("isSuccess",false)
                        .withString("orderInfo",orderInfo);
                    }
                    // The result screen is opened first and this activity is then finished, so
                    // going back does not return to the confirm screen.
                    arRoute.navigation();
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    });


    /**
     * 支付宝支付业务
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs in its own
        // Runnable.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                Log.i("msp","==================1");
                PayTask alipay = new PayTask(ParkingprepaidComfirmActivity.this);
                Log.i("msp","==================2");
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp",result.toString());

                // The result map travels as msg.obj, and the handler casts it back to Map<String,
                // String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                looperHandler.sendMessage(msg);
            }
        };

        // Each call starts a new thread, so each call runs its own payment flow.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
