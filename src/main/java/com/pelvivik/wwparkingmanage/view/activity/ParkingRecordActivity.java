/*
 * Parking record screen that loads the user's parking orders and lists them. initView creates the
 * ParkingPresenter and sets this activity as its view, then calls initData. initData attaches a
 * ParkingRecordAdapter to the list and, if the view is attached, sends listParkingOrders through
 * ApiRequestHandler with a ParkingCallback. The reply reaches onSuccess, which parses a BillBean
 * and hands parking_orders.data to the adapter; a failure reaches onError, which shows a dialog.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.callback.SingleResultCallback;
import app.mvp.presenter.ParkingCallback;
import app.mvp.presenter.ParkingPresenter;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.RetrofitClient;
import app.util.AppUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.adapter.ParkingRecordAdapter;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;
import com.pelvivik.wwparkingmanage.bean.BillBean;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @名称:停车记录
 */
@Route(path = "/app/ParkingRecordActivity")
public class ParkingRecordActivity extends BaseMvpActivity<ParkingPresenter> implements SingleResultCallback, View.OnClickListener {
    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    private ParkingRecordAdapter parkingRecordAdapter;
    /**
     * Starts as an empty list and is replaced by the parsed order list when the request succeeds.
     */
    private ArrayList<BillBean.Data> data;

    private void setClick() {
        image_back.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("停车记录");
        // The presenter and its view are set before initData, because initData reads
        // mPresenter.view.
        mPresenter = new ParkingPresenter();
        mPresenter.view = this;
        initData();
        setClick();
    }

    private void initData() {
        data = new ArrayList<>();
        parkingRecordAdapter = new ParkingRecordAdapter();
        // The adapter receives this activity as its context before any rows are bound.
        parkingRecordAdapter.setMContext(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(parkingRecordAdapter);
        // If the view is not attached, no request is made and the list stays empty.
        if (mPresenter.isViewAttached()) {
            // Throws NullPointerException when the presenter has no model, although the request
            // does not use it.
            Objects.requireNonNull(mPresenter.model);
            RetrofitClient.getInstance().getApi().listParkingOrders().compose(new IoMainTransformer<>()).to(mPresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), mPresenter.view, new ParkingCallback(mPresenter)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parkingrecord;
    }

    @Override
    public void onSuccess(String data) {
        BillBean billBean = new Gson().fromJson(data, BillBean.class);
        // The parsed list replaces the field entirely rather than being appended to it.
        this.data = billBean.getParking_orders().getData();
        // The whole adapter content is replaced with the new list.
        parkingRecordAdapter.setList(this.data);

    }

    @Override
    public void onError(String msg) {
        // Errors appear in a dialog and the list keeps whatever it showed before.
        showNormalDialog(msg, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }
}
