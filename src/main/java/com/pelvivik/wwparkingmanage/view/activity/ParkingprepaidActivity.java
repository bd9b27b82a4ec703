/*
 * Collects a prepaid parking bill for a vehicle delivering goods to a market, checks every field,
 * and hands the bill to the confirmation screen through ARouter. On start it runs a chain of
 * loads: the user's vehicles, then transport types and markets if MyApplication has none cached,
 * then provinces, and only the province result fills the picker lists and the default vehicle.
 * Each picker uses one MyBottomDialog, and the flag field records which picker is open, so
 * clickList knows which text and id to set. The region pickers cascade from province to city to
 * county, each fetching the next level from the id picked before it.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import app.support.text.helper.EditTextHelper;
import app.callback.ObjectResultCallback;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.RetrofitClient;
import app.mvp.presenter.CityCallback;
import app.mvp.presenter.CountyCallback;
import app.mvp.presenter.ErrorOnlyCallback;
import app.mvp.presenter.ProductTypesCallback;
import app.mvp.presenter.RegionPresenter;
import app.mvp.presenter.SilentErrorCallback;
import app.mvp.presenter.TransportTypeListCallback;
import app.mvp.presenter.TransportsCallback;
import app.util.AppUtil;
import app.util.PhoneUtil;
import app.util.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvivik.wwparkingmanage.MyApplication;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseMvpActivity;
import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;
import com.pelvivik.wwparkingmanage.bean.BillBean;
import com.pelvivik.wwparkingmanage.bean.DistrictsBean;
import com.pelvivik.wwparkingmanage.bean.MarksBean;
import com.pelvivik.wwparkingmanage.bean.ProductTypesBean;
import com.pelvivik.wwparkingmanage.bean.TransportTypesBean;
import com.pelvivik.wwparkingmanage.bean.VehicleBean;
import com.pelvivik.wwparkingmanage.dialog.MyBottomDialog;

import java.util.ArrayList;

/**
 * 停车场预付费界面
 */
@Route(path = "/app/ParkingprepaidActivity")
public class ParkingprepaidActivity extends BaseMvpActivity<RegionPresenter> implements ObjectResultCallback, View.OnClickListener, MyBottomDialog.ItemClickListener {
    /**
     * Views injected by ButterKnife; et_card, et_mark, et_goods_type and the three region
     * TextViews are set from code by the pickers, while the EditTexts take typed input.
     */
    @BindView(R.id.btn_confirm)
    public Button btn_confirm;
    @BindView(R.id.et_card)
    public TextView et_card;
    @BindView(R.id.et_cardno)
    public EditText et_cardno;
    @BindView(R.id.et_goods_name)
    public EditText et_goods_name;
    @BindView(R.id.et_goods_type)
    public TextView et_goods_type;
    @BindView(R.id.et_goods_weight)
    public EditText et_goods_weight;
    @BindView(R.id.et_mark)
    public TextView et_mark;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_place)
    public EditText et_place;
    @BindView(R.id.et_responsible_name)
    public EditText et_responsible_name;
    @BindView(R.id.et_responsible_tel)
    public EditText et_responsible_tel;

    @BindView(R.id.et_supplier_name)
    public EditText et_supplier_name;
    @BindView(R.id.et_supplier_tel)
    public EditText et_supplier_tel;
    @BindView(R.id.et_type)
    public EditText et_type;
    @BindView(R.id.et_weight)
    public EditText et_weight;
    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.rl_card)
    public RelativeLayout rl_card;
    @BindView(R.id.rl_goods_type)
    public RelativeLayout rl_goods_type;
    @BindView(R.id.rl_mark)
    public RelativeLayout rl_mark;
    @BindView(R.id.tv_county)
    public TextView tv_county;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.tv_province)
    public TextView tv_province;
    /**
     * Created in initView with its view set to this activity; every request below first checks
     * isViewAttached and binds its subscription to the view's auto-dispose scope.
     */
    private RegionPresenter parkingprepaidPresenter;
    public MyBottomDialog myBottomDialog;

    /**
     * 0 vehicle, 1 market, 2 goods type, 3 province, 4 city, 5 county; set by onClick just before
     * a dialog opens and read by clickList when an item is tapped.
     */
    public int flag =0;//底部弹窗当前选择的类型
    private ArrayList<String> typeNames = new ArrayList<>();//车辆类型名称
    private ArrayList<String> productNames = new ArrayList<>();//商品类型名称
    private ArrayList<String> markNames = new ArrayList<>();//市场名称
    /**
     * cars, carTypes, carTypeIds and weights are filled in the same loop in initData, so index i
     * in each list describes the same vehicle; clickList relies on this to pick all four with one
     * position.
     */
    private ArrayList<String> cars = new ArrayList<>();//车牌号

    private ArrayList<String> carTypes = new ArrayList<>();//车型
    private ArrayList<Integer> carTypeIds = new ArrayList<>();//车型id
    private ArrayList<String> weights = new ArrayList<>();//车辆皮重

    private ArrayList<String> provinceName = new ArrayList<>();//省份
    private ArrayList<String> cityName = new ArrayList<>();//城市
    private ArrayList<String> countyName = new ArrayList<>();//区、县

    /**
     * Replaced by the "transports" result; its size decides whether the vehicle picker may open.
     */
    private ArrayList<VehicleBean.Data> ves = new ArrayList<>();//已有车辆信息
    private ArrayList<DistrictsBean> pDs = new ArrayList<>();//省集合
    private ArrayList<DistrictsBean> cDs = new ArrayList<>();//城市集合
    private ArrayList<DistrictsBean> coDs = new ArrayList<>();//区、县集合
    /**
     * Replaced on each "product_types" result for the chosen market; productNames is built from it
     * in the same order.
     */
    private ArrayList<ProductTypesBean.Data> products = new ArrayList<>();

    /**
     * Stays 0 until a market is picked; toNext sends it as a string, so an unpicked market would
     * be "0".
     */
    private int markId = 0;//市场id（默认0）
    private int productId = 0;//商品类型
    private int carTypeId= 0;

    /**
     * -1 means nothing picked yet; provinceId feeds listCities and cityId feeds listDistrictAreas.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int countyId =-1;

    /**
     * 去下一步
     */
    private void toNext() {
        //验证用户输入
        if (TextUtils.isEmpty(et_mark.getText().toString())) {
            // The checks run top to bottom and the first failure shows its toast and returns, so
            // one tap gives at most one message; picker fields are tested on their TextView text,
            // typed fields through EditTextHelper.
            ToastUtil.show("市场名称未选择");
            return;
        }
        if (EditTextHelper.isEmpty(et_name)) {
            ToastUtil.show("司机姓名未输入");
            return;
        }
        if (EditTextHelper.isEmpty(et_phone)) {
            ToastUtil.show("司机手机号码未输入");
            return;
        }
        // Fewer than 11 characters fails at once with the format message, without calling
        // isMobile; e.g. "1381234567" (10 characters) is rejected here.
        if (EditTextHelper.length(et_phone) >= 11) {
            if (!PhoneUtil.isMobile(et_phone.getText().toString())) {
                ToastUtil.show("司机手机号码格式不正确");
                return;
            }
        } else {
            ToastUtil.show("司机手机号码格式不正确");
            return;
        }
        if (EditTextHelper.isEmpty(et_cardno)) {
            ToastUtil.show("身份证号码未输入");
            return;
        }

        String cardNo =  et_cardno.getText().toString();
        // matches() needs the whole string to fit ID_CARD_PATTERN, not only a part of it.
        if(!PhoneUtil.ID_CARD_PATTERN.matcher(cardNo).matches())
        {
            ToastUtil.show("身份证号码格式不正确");
            return;
        }

        if (TextUtils.isEmpty(et_card.getText().toString())) {
            ToastUtil.show("车牌号码未选择");
            return;
        }

        if (EditTextHelper.isEmpty(et_type)) {
            ToastUtil.show("车辆类型未选择");
            return;
        }
        if (EditTextHelper.isEmpty(et_weight)) {
            ToastUtil.show("车辆皮重未输入");
            return;
        }
        if (EditTextHelper.isEmpty(et_goods_name)) {
            ToastUtil.show("商品名称未输入");
            return;
        }
        if (TextUtils.isEmpty(et_goods_type.getText().toString())) {
            ToastUtil.show("商品类型未选择");
            return;
        }
        if (TextUtils.isEmpty(tv_province.getText().toString())) {
            ToastUtil.show("未选择省份");
            return;
        }
        if (TextUtils.isEmpty(tv_city.getText().toString())) {
            ToastUtil.show("未选择城市");
            return;
        }
        if (TextUtils.isEmpty(tv_county.getText().toString())) {
            ToastUtil.show("未选择县区");
            return;
        }
        if (EditTextHelper.isEmpty(et_place)) {
            ToastUtil.show("详细地址未输入");
            return;
        }
        if (EditTextHelper.isEmpty(et_goods_weight)) {
            ToastUtil.show("商品重量未输入");
            return;
        }
        if (EditTextHelper.isEmpty(et_supplier_name)) {
            ToastUtil.show("供应商姓名未输入");
            return;
        }
        if (EditTextHelper.isEmpty(et_supplier_tel)) {
            ToastUtil.show("供应商手机号码未输入");
            return;
        }
        if (EditTextHelper.length(et_supplier_tel) >= 11) {
            if (!PhoneUtil.isMobile(et_supplier_tel.getText().toString())) {
                ToastUtil.show("供应商手机号码格式不正确");
                return;
            }
        } else {
            ToastUtil.show("供应商手机号码格式不正确");
            return;
        }

        if (EditTextHelper.isEmpty(et_responsible_name)) {
            ToastUtil.show("负责人姓名未输入");
            return;
        }
        if (EditTextHelper.isEmpty(et_responsible_tel)) {
            ToastUtil.show("负责人手机号码未输入");
            return;
        }
        if (EditTextHelper.length(et_responsible_tel) >= 11) {
            if (!PhoneUtil.isMobile(et_responsible_tel.getText().toString())) {
                ToastUtil.show("负责人手机号码格式不正确");
                return;
            }
        } else {
            ToastUtil.show("负责人手机号码格式不正确");
            return;
        }
        // The bill takes the texts as they are now plus the ids remembered by clickList and
        // initData; the ids are not re-read from the views.
        BillBean.Data data= new BillBean.Data();
        data.setMarket_id(markId + "");
        data.setMarket_name(et_mark.getText().toString());

        data.setDriver_name(et_name.getText().toString());
        data.setDriver_phone(et_phone.getText().toString());
        data.setCard_no(et_cardno.getText().toString());
        data.setTransport_no(et_card.getText().toString());
        data.setTransport_type_name(et_type.getText().toString());
        data.setTransport_type_id(carTypeId);
        // The typed tare is multiplied by 500 before sending: 20 becomes 10000. initData divides
        // by 500 for display, so a stored 10250 shows as 20 and comes back as 10000.
        data.setTransport_weight(Integer.parseInt(et_weight.getText().toString()) * 500);

        data.setProduct_name(et_goods_name.getText().toString());
        data.setProduct_category_name(et_goods_type.getText().toString());
        data.setProduct_category_id(productId);
        // Joined with no separator: province, city, county, then the typed address, one after
        // another.
        data.setProduct_origin(tv_province.getText().toString() + tv_city.getText().toString() + tv_county.getText().toString() + et_place.getText().toString());
        data.setProduct_weight(Integer.parseInt(et_goods_weight.getText().toString()) * 500);

        data.setSupplier_name(et_supplier_name.getText().toString());
        data.setSupplier_phone(et_supplier_tel.getText().toString());

        data.setShop_manager(et_responsible_name.getText().toString());
        data.setShop_phone(et_responsible_tel.getText().toString());

        // The total is the goods weight times 100, so a goods weight of 20 gives 2000.
        data.setTotal_amount(Integer.parseInt(et_goods_weight.getText().toString()) * 100);

       // The filled bill goes to the confirmation route as the "billBean" object; nothing is sent
       // from this screen.
       ARouter.getInstance()
               .build("/app/ParkingprepaidComfirmActivity")
               .withObject("billBean", data)
               .navigation();
    }


    /**
     * 设置每一项数据
     */
    @Override
    public void clickList(String name, int position) {
        // Called by the dialog with the tapped text and its index in the list that was shown; flag
        // picks which fields and which backing list that index belongs to.
        if(flag == 0)
        {
            et_card.setText(name);
            // Type and tare come from the lists parallel to cars, so one tap sets all vehicle
            // fields together.
            et_type.setText(carTypes.get(position));
            et_weight.setText(weights.get(position));

            carTypeId = carTypeIds.get(position);
        }
        else if(flag == 1)
        {
            et_mark.setText(name);

            // markNames was built from MyApplication.marks in order, so the same position gives
            // the market's id.
            markId = MyApplication.marks.get(position).getId();

            //加载该市场的商品类型
            if (parkingprepaidPresenter.isViewAttached()) {
                // Choosing a market fetches its goods categories; productNames stays as before
                // until the "product_types" result arrives, and the goods-type picker is refused
                // while it is empty.
                RetrofitClient.getInstance().getApi().listProductCategories(String.valueOf(markId))
                        .compose(new IoMainTransformer<>())
                        .to(parkingprepaidPresenter.view.bindAutoDispose())
                        .subscribe(new ApiRequestHandler(AppUtil.getContext(), parkingprepaidPresenter.view,
                                new ProductTypesCallback(parkingprepaidPresenter)));
            }

        }
        else if(flag == 2)
        {
            et_goods_type.setText(name);

            // products and productNames share order, so position maps to the category id.
            productId = products.get(position).getProduct_category_id();
        }
        else if(flag == 3)
        {
            tv_province.setText(name);
            // Only the id is stored here; the city list is fetched later, when the city view is
            // tapped.
            provinceId = pDs.get(position).getId();
        }
        else if(flag == 4)
        {
            tv_city.setText(name);
            cityId = cDs.get(position).getId();
        }
        else if(flag == 5)
        {
            tv_county.setText(name);
            countyId = coDs.get(position).getId();
        }
        // The reference is dropped after each choice, so onStop only dismisses a dialog that is
        // still open.
        myBottomDialog = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preparking;
    }

    @Override
    public void initView() {
        // Sets up the presenter and click handlers, then starts the load chain with the vehicle
        // list request; all later loads start from onSuccess.
        tv_title.setText("停车预付费");
        parkingprepaidPresenter=new RegionPresenter();
        parkingprepaidPresenter.view = this;
        setClick();
        //加载车辆信息
        if (parkingprepaidPresenter.isViewAttached()) {
            // The arguments "100" and "1" are passed as strings to listTransports.
            RetrofitClient.getInstance().getApi().listTransports("100", "1")
                    .compose(new IoMainTransformer<>())
                    .to(parkingprepaidPresenter.view.bindAutoDispose())
                    .subscribe(new ApiRequestHandler(AppUtil.getContext(), parkingprepaidPresenter.view,
                            new TransportsCallback(parkingprepaidPresenter)));
        }
    }

    /**
     * 设置点击事件
     */
    private void setClick(){
        image_back.setOnClickListener(this);
        rl_card.setOnClickListener(this);
        rl_mark.setOnClickListener(this);
        rl_goods_type.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_county.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.image_back:
                finish();
                break;
            case R.id.rl_card:
                // With no vehicles loaded the picker would have nothing to show, so a dialog asks
                // the user to add one first.
                if(ves.size() > 0)
                {
                    flag = 0;
                    // The current vehicle fields are cleared before the picker opens, so closing
                    // it without a choice leaves them empty.
                    et_card.setText("");
                    et_type.setText("");
                    et_weight.setText("");
                    showBottomDialog(cars);
                }
                else
                {
                    showNormalDialog("请先维护车辆信息",true);
                }
                break;
            case R.id.rl_mark:
                flag = 1;
                et_mark.setText("");
                showBottomDialog(markNames);
                break;
            case R.id.rl_goods_type:
                // productNames is empty until a market is picked and its categories have loaded.
                if(productNames.size() > 0)
                {
                    flag = 2;
                    et_goods_type.setText("");
                    showBottomDialog(productNames);
                }
                else
                {
                    ToastUtil.show("请先选择市场");
                }
                break;
            case R.id.tv_province:
                // Picking a new province clears city and county, because they depend on it.
                flag = 3;
                tv_province.setText("");
                tv_city.setText("");
                tv_county.setText("");
                showBottomDialog(provinceName);
                break;
            case R.id.tv_city:
                // flag is set and the fields cleared before the province check, so a rejected tap
                // still empties city and county.
                flag = 4;
                tv_city.setText("");
                tv_county.setText("");
                if (TextUtils.isEmpty(tv_province.getText().toString())){
                    ToastUtil.show("请先选择省份");
                    return;
                }
                //加载所选省份的城市
                if (parkingprepaidPresenter.isViewAttached()) {
                    // The city list opens only after the request succeeds: the "getCity" result
                    // fills cDs and initCity shows the dialog.
                    RetrofitClient.getInstance().getApi().listCities(provinceId)
                            .compose(new IoMainTransformer<>())
                            .to(parkingprepaidPresenter.view.bindAutoDispose())
                            .subscribe(new ApiRequestHandler(AppUtil.getContext(), parkingprepaidPresenter.view,
                                    new ErrorOnlyCallback(parkingprepaidPresenter), true,
                                    new CityCallback(parkingprepaidPresenter)));
                }

                break;
            case R.id.tv_county:
                // The county text is cleared before either check, so a rejected tap still empties
                // it.
                flag = 5;
                tv_county.setText("");
                if (TextUtils.isEmpty(tv_province.getText().toString())){
                    ToastUtil.show("请先选择省份");
                    return;
                }
                if (TextUtils.isEmpty(tv_city.getText().toString())){
                    ToastUtil.show("请先选择城市");
                    return;
                }
                //加载所选城市的区、县
                if (parkingprepaidPresenter.isViewAttached()) {
                    // Same pattern as the city request; the "getCounty" result fills coDs and
                    // initCounty shows the dialog.
                    RetrofitClient.getInstance().getApi().listDistrictAreas(cityId)
                            .compose(new IoMainTransformer<>())
                            .to(parkingprepaidPresenter.view.bindAutoDispose())
                            .subscribe(new ApiRequestHandler(AppUtil.getContext(), parkingprepaidPresenter.view,
                                    new SilentErrorCallback(parkingprepaidPresenter), true,
                                    new CountyCallback(parkingprepaidPresenter)));
                }

                break;
            case R.id.btn_confirm:
                toNext();
                break;
        }

    }

    @Override
    public void onSuccess(Object result, String methodKey) {
        // Results come back here by method key; the vehicle, transport-type and market branches
        // each start the next step, ending in a province load.
        if("transports".equals(methodKey))
        {
            VehicleBean vehicleBean = new Gson().fromJson((String)result, VehicleBean.class);
            ves = vehicleBean.getTransports().getData();
            // Transport types are fetched only when MyApplication has none cached; otherwise the
            // chain moves on to markets.
            if(MyApplication.transportTypes.size() == 0)
            {
                //加载车辆类型
                if (parkingprepaidPresenter.isViewAttached()) {
                    RetrofitClient.getInstance().getApi().listTransportTypes()
                            .compose(new IoMainTransformer<>())
                            .to(parkingprepaidPresenter.view.bindAutoDispose())
                            .subscribe(new ApiRequestHandler(AppUtil.getContext(), parkingprepaidPresenter.view,
                                    new TransportTypeListCallback(parkingprepaidPresenter)));
                }
            }
            else
            {
                // Markets are loaded only if not cached, and provinces only if provinceName is
                // still empty.
                if(MyApplication.marks.size() == 0)
                {
                    parkingprepaidPresenter.loadMarks();
                }
                else
                {
                    if(provinceName.size() == 0)
                    {
                        parkingprepaidPresenter.loadProvince();
                    }
                }
            }
        }
        else if("parkingOrders".equals(methodKey))
        {

        }
        else if("transport_types".equals(methodKey))
        {
            // Caches the types application-wide, then continues with markets or provinces the same
            // way as the vehicle branch.
            TransportTypesBean transportTypesBean = new Gson().fromJson((String)result, TransportTypesBean.class);
            MyApplication.transportTypes = transportTypesBean.getTransport_types();
            if(MyApplication.marks.size() == 0)
            {
                parkingprepaidPresenter.loadMarks();
            }
            else
            {
                if(provinceName.size() == 0)
                {
                    parkingprepaidPresenter.loadProvince();
                }
            }
        }
        else if("product_types".equals(methodKey))
        {
            // Replaces the categories for the market just picked and rebuilds productNames; no
            // dialog opens here.
            ProductTypesBean productTypesBean = new Gson().fromJson((String)result, ProductTypesBean.class);
            products = productTypesBean.getProduct_categories();
            initProducts();
        }
        else if("getMarks".equals(methodKey))
        {
            // Caches markets application-wide, then loads provinces if none have been prepared.
            MarksBean marksBean = new Gson().fromJson((String)result, MarksBean.class);
            MyApplication.marks = marksBean.getMarkets();
            if(provinceName.size() == 0)
            {
                parkingprepaidPresenter.loadProvince();
            }
        }
        else if("getProvince".equals(methodKey))
        {
            // The province result is the last step of the load chain; initData then builds every
            // picker list and fills the default vehicle.
            initBean((BaseObjectBean) result, pDs);

            initData();
        }
        else if("getCity".equals(methodKey))
        {
            // Cities and counties each open their dialog as soon as they arrive, so their lists
            // are rebuilt on every tap.
            initBean((BaseObjectBean) result, cDs);

            initCity();
        }
        else if("getCounty".equals(methodKey))
        {
            initBean((BaseObjectBean) result, coDs);

            initCounty();
        }
    }

    /**
     * Empties the picker and typed fields but not the three driver fields, and leaves the
     * remembered ids and option lists untouched.
     */
    private void clearUi(){
        et_mark.setText("");
        et_card.setText("");
        et_type.setText("");
        et_weight.setText("");
        et_goods_name.setText("");
        et_goods_type.setText("");
        et_place.setText("");
        et_goods_weight.setText("");
        et_supplier_name.setText("");
        et_supplier_tel.setText("");
        et_responsible_name.setText("");
        et_responsible_tel.setText("");

        tv_province.setText("");
        tv_city.setText("");
        tv_county.setText("");
    }

    /**
     * 初始化（省、市、区县）数据
     */
    private void initBean(BaseObjectBean result, ArrayList<DistrictsBean> ds) {
        // The target list is cleared first, so each load replaces the previous one; each element
        // goes through JSON and back so its untyped form becomes a DistrictsBean.
        ArrayList<?> d = (ArrayList<?>)result.getData();
        ds.clear();
        Gson gson = new Gson();
        for(int i = 0;i < d.size();i++)
        {
            Object item = d.get(i);
            String json = gson.toJson(item);
            DistrictsBean districtsBean = gson.fromJson(json, DistrictsBean.class);
            ds.add(districtsBean);
        }
    }

    /**
     * Builds the names in cDs order so clickList's position maps to the matching id, then opens
     * the city picker.
     */
    private void initCity() {
        cityName.clear();

        for (int i = 0; i < cDs.size(); i++) {
            cityName.add(cDs.get(i).getName());
        }
        showBottomDialog(cityName);
    }

    /**
     * 加载区、县
     */
    private void initCounty() {
        // Same as initCity for counties, using coDs.
        countyName.clear();

        for (int i = 0; i < coDs.size(); i++) {
            countyName.add(coDs.get(i).getName());
        }
        showBottomDialog(countyName);
    }

    /**
     * Clears the picker lists before filling them, so running it again builds them fresh instead
     * of adding duplicates.
     */
    private void initData() {
        typeNames.clear();
        markNames.clear();
        cars.clear();
        carTypes.clear();
        carTypeIds.clear();
        weights.clear();
        provinceName.clear();

        for(int i = 0;i < MyApplication.transportTypes.size();i++)
        {
            typeNames.add(MyApplication.transportTypes.get(i).getName());
        }
        for(int i = 0;i < MyApplication.marks.size();i++)
        {
            markNames.add(MyApplication.marks.get(i).getName());
        }
        // Vehicle fields are set only when at least one vehicle exists, which protects the
        // fallback to index 0 below.
        if(ves.size() > 0)
        {
            for(int i = 0;i < ves.size();i++)
            {
                // Every vehicle marked default sets the fields, so if several are marked, the last
                // one in the list wins.
                if(ves.get(i).getIs_default() == 1)
                {
                    et_card.setText(ves.get(i).getTransport_no());
                    et_type.setText(ves.get(i).getTransport_type_name());
                    // Integer division: a stored weight of 10250 shows as "20".
                    et_weight.setText(ves.get(i).getTransport_weight()/500+"");

                    carTypeId = ves.get(i).getTransport_type_id();
                }
                cars.add(ves.get(i).getTransport_no());
                carTypes.add(ves.get(i).getTransport_type_name());
                carTypeIds.add(ves.get(i).getTransport_type_id());
                weights.add(ves.get(i).getTransport_weight()/500 +"");
            }
            // No vehicle was marked default, so the first vehicle is used.
            if(TextUtils.isEmpty(et_card.getText().toString().trim()))
            {
                et_card.setText(cars.get(0)+"");
                et_type.setText(carTypes.get(0));
                et_weight.setText(weights.get(0)+"");

                carTypeId = carTypeIds.get(0);
            }

        }
        for(int i = 0;i < pDs.size();i++)
        {
            provinceName.add(pDs.get(i).getName());
        }

        // The three driver fields are filled from MyApplication values and disabled so they cannot
        // be edited; clearUi leaves them as they are.
        et_name.setText(MyApplication.userName);
        et_name.setEnabled(false);
        et_phone.setText(MyApplication.shopId);
        et_phone.setEnabled(false);
        et_cardno.setText(MyApplication.userPhone);
        et_cardno.setEnabled(false);
    }

    /**
     * Only builds the names; the goods-type picker reads productNames when it is tapped.
     */
    private void initProducts() {
        productNames.clear();
        for(int i = 0;i < products.size();i++)
        {
            productNames.add(products.get(i).getProduct_category_name());
        }

    }

    /**
     * Any request error reported here is shown in a dialog with the error text.
     */
    @Override
    public void onError(String errorStr) {
        showNormalDialog(errorStr,true);
    }
    /**
     * 显示底部弹窗
     */
    private void showBottomDialog(ArrayList<String> content) {
        // A new dialog is built for each picker, with this activity as its item listener, so
        // clickList gets every choice.
        myBottomDialog = new MyBottomDialog(this);
        myBottomDialog.setContent(content);
        myBottomDialog.setClick(this);
        myBottomDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another screen clears the form.
        clearUi();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The form is cleared on every resume, so values typed before leaving the screen are not
        // kept.
        clearUi();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses a picker that is still open and drops the reference while the activity is
        // stopped.
        if(this.myBottomDialog != null)
        {
            this.myBottomDialog.dismiss();
            this.myBottomDialog = null;
        }
    }
}
