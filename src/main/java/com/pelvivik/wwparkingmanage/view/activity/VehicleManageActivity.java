/*
 * Lists the driver's vehicles and lets the user add, edit, delete or toggle the default vehicle,
 * each change going to the server and followed by a reload of the list. initData makes sure
 * MyApplication.transportTypes is filled, fetching it first when it is empty, because the add and
 * edit dialogs are built from it. Replies reach onSuccess keyed by a type string: "list" replaces
 * datas and the adapter's list, and each change type triggers loadList again. Adapter rows call
 * update, delete and setDefault with a position that indexes into datas, so datas and the adapter
 * must hold the same list.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.callback.PairResultReceiver;
import app.dialog.VehicleEditDialog;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.RetrofitClient;
import app.mvp.presenter.AddCallback;
import app.mvp.presenter.DeleteCallback;
import app.mvp.presenter.TransportPresenter;
import app.mvp.presenter.TransportTypesCallback;
import app.util.AppUtil;
import app.util.ToastUtil;
import app.shared.core.base.util.CommonUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelvivik.wwparkingmanage.MyApplication;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.adapter.VehicleManageAdapter;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;
import com.pelvivik.wwparkingmanage.bean.TransportTypesBean;
import com.pelvivik.wwparkingmanage.bean.VehicleBean;

import java.util.ArrayList;

/**
 * 车辆管理界面
 */
@Route(path = "/app/VehicleManageActivity")
public class VehicleManageActivity extends BaseMvpActivity<TransportPresenter> implements PairResultReceiver, View.OnClickListener, VehicleManageAdapter.VehicleActionListener {

    @BindView(R.id.tv_title)
    public TextView            tv_title;           //标题

    @BindView(R.id.btn_add)
    public Button btn_add;                         //添加车辆按钮

    @BindView(R.id.btn_parking_prepaid)
    public Button  btn_parking_prepaid;            //预约车位

    @BindView(R.id.image_back)
    public ImageView  image_back;

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * Receives its rows from datas in onSuccess and calls back into this screen for row actions.
     */
    private VehicleManageAdapter vehicleManageAdapter;

    /**
     * Replaced as a whole on each "list" reply; positions from the adapter index into it.
     */
    private ArrayList<VehicleBean.Data> datas = new ArrayList<>();
    /**
     * Replaced each time a dialog opens, so only the latest dialog is kept.
     */
    private VehicleEditDialog   vehicleDialog;

    private TransportPresenter vehiclePresenter;


    @Override
    public void initView() {
        tv_title.setText("车辆管理");

        vehiclePresenter = new TransportPresenter();
        // The requests below read this screen back through vehiclePresenter.view for
        // bindAutoDispose and result delivery.
        vehiclePresenter.view = this;

        initData();

        setClick();
    }
    //绑定点击事件
    private void setClick() {
        btn_add.setOnClickListener(this);
        btn_parking_prepaid.setOnClickListener(this);
        image_back.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_manage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_parking_prepaid://预约车位,跳转后关闭当前页
                // There is no break here: after navigating, control falls through into the back
                // case and finishes this screen.
                ARouter.getInstance().build("/app/ParkingprepaidActivity").navigation();

            case R.id.image_back://点击返回
                finish();
                break;
            case R.id.btn_add://弹出添加车辆的对话框
                // Passes null where update passes the row being edited.
                vehicleDialog = new VehicleEditDialog(this, MyApplication.transportTypes, null);

                vehicleDialog.listener = new VehicleEditDialog.VehicleSubmitCallback() {
                    @Override
                    public void onSubmit(VehicleBean.Data data) {
                        // New vehicles are always sent as default, since asDefault sets is_default
                        // to 1 on the submitted object itself.
                        add(asDefault(data));
                    }
                };
                vehicleDialog.show();
                break;
        }
    }

    private VehicleBean.Data asDefault(VehicleBean.Data data) {
        data.setIs_default(1);
        return data;
    }

    //初始化数据
    private void initData() {
        vehicleManageAdapter = new VehicleManageAdapter();
        vehicleManageAdapter.setContext(this);
        vehicleManageAdapter.setVehicleClick(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(vehicleManageAdapter);

        // When types are already cached on MyApplication the list loads at once; otherwise the
        // "transport_types" reply stores them and then loads the list, so the list always comes
        // after the types.
        if (MyApplication.transportTypes.size() > 0) {
            vehiclePresenter.loadList();
        } else {
            //先获取车辆类型
            if (vehiclePresenter.isViewAttached()) {
                RetrofitClient.getInstance().getApi().listTransportTypes()
                        .compose(new IoMainTransformer<>())
                        .to(vehiclePresenter.view.bindAutoDispose())
                        .subscribe(new ApiRequestHandler(AppUtil.getContext(), vehiclePresenter.view, new TransportTypesCallback(vehiclePresenter)));
            }
        }
    }

    @Override
    public void onSuccess(String data, String type) {
        if ("list".equals(type)) {//获取到车辆数据后处理
            // The list sits two levels deep in the reply, under transports and then data.
            datas = new Gson().fromJson(data, VehicleBean.class).getTransports().getData();
            vehicleManageAdapter.setList(datas);
        } else if ("detail".equals(type)) {

        } else if ("add".equals(type)) {
            ToastUtil.show("新增车辆信息成功");
            // After an add, a toast confirms it and the list is fetched again so the new row
            // appears.
            vehiclePresenter.loadList();
        } else if ("delete".equals(type) || "update".equals(type)) {
            // Edits and deletions only trigger a reload; no message is shown.
            vehiclePresenter.loadList();
        } else if ("transport_types".equals(type)) {
            // Stored on MyApplication, so later visits skip the type fetch.
            MyApplication.transportTypes = new Gson().fromJson(data, TransportTypesBean.class).getTransport_types();
            vehiclePresenter.loadList();
        }
    }

    @Override
    public void onError(String msg) {
        // Failures from any request on this screen arrive here.
        showNormalDialog(msg, true);
    }


    @Override
    public void update(int position) {
        // The position comes from the adapter and must still match datas.
        VehicleBean.Data data = datas.get(position);

        // Hands the existing row to the dialog for editing.
        vehicleDialog = new VehicleEditDialog(this, MyApplication.transportTypes, data);
        vehicleDialog.listener = new VehicleEditDialog.VehicleSubmitCallback() {
            @Override
            public void onSubmit(VehicleBean.Data data) {
                setUpdate(data);
            }
        };
        vehicleDialog.show();
    }

    private void setUpdate(VehicleBean.Data data) {
        // Sends the weight as transport_weight times 500, the same scaling add uses; a weight of 3
        // goes out as "1500".
        vehiclePresenter.updateTransport(String.valueOf(data.getTransport_id()), data.getTransport_no(),
                String.valueOf(data.getTransport_type_id()), String.valueOf(data.getIs_default()),
                String.valueOf(data.getTransport_weight() * 500));
    }

    @Override
    public void delete(int position) {
        VehicleBean.Data data = datas.get(position);
        // The server identifies the vehicle to delete by its id alone.
        String transportId = String.valueOf(data.getTransport_id());
        if (vehiclePresenter.isViewAttached()) {
            RetrofitClient.getInstance().getApi().deleteTransport(transportId)
                    .compose(new IoMainTransformer<>())
                    .to(vehiclePresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), vehiclePresenter.view, new DeleteCallback(vehiclePresenter)));
        }
    }

    @Override
    public void setDefault(int position) {
        VehicleBean.Data data = datas.get(position);
        // Flips the flag: 1 becomes 0 and any other value becomes 1.
        int isDefault = data.getIs_default() == 1 ? 0 : 1;
        // Resends the row's id, number and type with the flipped flag.
        vehiclePresenter.updateTransport(String.valueOf(data.getTransport_id()), data.getTransport_no(),
                String.valueOf(data.getTransport_type_id()), String.valueOf(isDefault),
                String.valueOf(data.getTransport_weight()));
    }

    //将新增的车辆信息插入到网络数据库
    private void add(VehicleBean.Data data) {
        String transportNo = data.getTransport_no();
        String transportTypeId = String.valueOf(data.getTransport_type_id());
        String isDefault = data.getIs_default() + "";
        // The weight from the dialog is multiplied by 500 before sending, so 2 goes out as "1000".
        String transportWeight = String.valueOf(data.getTransport_weight() * 500);
        // If the presenter's view is not attached, nothing is sent and no message is shown.
        if (vehiclePresenter.isViewAttached()) {
            //新建车辆信息请求
            RetrofitClient.getInstance().getApi()
                    .createTransport(CommonUtil.buildTransportParams(transportNo, transportTypeId, isDefault, transportWeight))
                    .compose(new IoMainTransformer<>())
                    .to(vehiclePresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), vehiclePresenter.view, new AddCallback(vehiclePresenter)));
        }
    }
}
