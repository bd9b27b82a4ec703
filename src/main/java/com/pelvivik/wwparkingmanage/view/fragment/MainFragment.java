/*
 * Runs the home tab: an auto-advancing image banner, four shortcut links and a short list of
 * parking orders. initView wires the presenter, click listeners, order list and banner in that
 * order; onResume starts a LooperHandler tick chain and, with a session token, requests the
 * orders, whose JSON returns through onSuccess. Each tick in resultMessage moves the banner one
 * page and posts the next tick, and onPause drops pending ticks to halt the chain. Shortcut clicks
 * require a login and a network connection before routing.
 */
package com.pelvivik.wwparkingmanage.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.callback.SuccessCallback;
import app.main.core.handler.LooperHandler;
import app.net.api.ApiRequestHandler;
import app.net.api.IoMainTransformer;
import app.net.api.RetrofitClient;
import app.mvp.presenter.CarCallback;
import app.mvp.presenter.CarPresenter;
import app.util.AppUtil;
import app.util.PhoneUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelvivik.wwparkingmanage.MyApplication;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.adapter.MainBillAdapter;
import com.pelvivik.wwparkingmanage.base.BaseMvpFragment;
import com.pelvivik.wwparkingmanage.bean.BillBean;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseMvpFragment<CarPresenter> implements SuccessCallback, View.OnClickListener, LooperHandler.ResultCallback {
    @BindView(R.id.view_pager)
    public ViewPager view_pager;

    @BindView(R.id.tv_parking_prepaid)
    public TextView tv_parking_prepaid;
    @BindView(R.id.tv_vehicle_management)
    public TextView tv_vehicle_management;
    @BindView(R.id.tv_parking_record)
    public TextView tv_parking_record;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Banner images; the pager shows them a hundred times over, so three entries give 300
     * positions.
     */
    private int[] images = {R.mipmap.ic_home_banner, R.mipmap.ic_home_banner, R.mipmap.ic_home_banner};

    private MainBillAdapter mainBillAdapter;

    private LooperHandler looperHandler;

    private int count;

    /**
     * Starts empty and is replaced by the latest parsed order list; a resume without a token shows
     * it as it stands.
     */
    private ArrayList<BillBean.Data> data = new ArrayList<>();
    private CarPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(View view) {

        mPresenter = new CarPresenter();
        // The view is set on the presenter here, before onResume reads mPresenter.view for the
        // request's lifecycle binding and callback.
        mPresenter.view = this;

        initClick();
        initData();
        initImageViews();
        // initImageViews must run before initVp, since the banner adapter's count and pages read
        // imageViews.
        initVp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a new first tick and builds a new LooperHandler; onPause removed the
        // old chain's tick.
        startTask();
        if (!TextUtils.isEmpty(MyApplication.sessionToken)) {
            if (mPresenter.isViewAttached()) {
                // The request runs through IoMainTransformer, ends with the view's lifecycle via
                // bindAutoDispose, and hands its response to ApiRequestHandler with a CarCallback
                // on the presenter.
                RetrofitClient.getInstance().getApi().listParkingOrders().compose(new IoMainTransformer<>())
                        .to(mPresenter.view.bindAutoDispose())
                        .subscribe(new ApiRequestHandler(AppUtil.getContext(), mPresenter.view, new CarCallback(mPresenter)));
            }
        } else {
            // Without a token no request is made, so the list shows whatever data holds: empty at
            // first, or orders kept from an earlier response.
            mainBillAdapter.setList(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner rests while the tab is away.
        if (looperHandler != null) {
            // A null token removes every pending tick on this handler, so resultMessage stops
            // firing until the next onResume.
            looperHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initClick() {
        tv_parking_prepaid.setOnClickListener(this);
        tv_vehicle_management.setOnClickListener(this);
        tv_parking_record.setOnClickListener(this);
        tv_more.setOnClickListener(this);
    }

    private void initData() {
        mainBillAdapter = new MainBillAdapter();
        mainBillAdapter.setContext(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(mainBillAdapter);
    }

    private List<ImageView> imageViews;

    private void initImageViews() {
        imageViews = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(images[i]);
            imageViews.add(iv);
        }
    }

    private void initVp() {
        view_pager.setAdapter(bannerAdapter);
        // Starting at 99 gives 99 % 3 = 0, the first image, with 99 pages available to the left
        // and 200 to the right.
        view_pager.setCurrentItem(current);
    }

    private void startTask() {
        looperHandler = new LooperHandler(getActivity(), this);
        // The first tick arrives after ONECE_TIME; every later tick is posted by resultMessage.
        looperHandler.sendEmptyMessageDelayed(0, ONECE_TIME);
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: no login routes to the login screen, then no network routes to
        // the offline screen; only then does the id pick a destination.
        if (!MyApplication.loggedIn) {
            toActivity("/view/LoginActivity");
            return;
        }
        if (!PhoneUtil.isNetworkConnected(getActivity())) {
            toActivity("/app/NotNetworkActivity");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_parking_prepaid:
                ARouter.getInstance().build("/app/ParkingprepaidActivity").navigation();
                break;
            case R.id.tv_vehicle_management:
                ARouter.getInstance().build("/app/VehicleManageActivity").navigation();
                break;
            // The record shortcut and the more link open the same route.
            case R.id.tv_parking_record:
            case R.id.tv_more:
                ARouter.getInstance().build("/app/ParkingRecordActivity").navigation();
                break;
        }
    }

    /**
     * Banner delay in milliseconds: 5 * 1000 = 5000, five seconds per page.
     */
    private final int ONECE_TIME = 5 * 1000;
    private int current = 99;

    public PagerAdapter bannerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Three images give 300; with the start at 99 the banner can scroll a long way in both
            // directions.
            return imageViews.size() * 100;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // The same three ImageViews serve every position, so position 4 uses the view of
                // position 1 (4 % 3 = 1); addView throws IllegalStateException when that view
                // already has a parent, and the catch leaves it where it is.
                container.addView(imageViews.get(position % imageViews.size()));
            } catch (Exception e) {

            }
            // Returning the shared ImageView lets isViewFromObject match it by identity.
            return imageViews.get(position % imageViews.size());
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        bannerAdapter.notifyDataSetChanged();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        showNormalDialog(message, true);
    }

    @Override
    public void onSuccess(String msg) {
        // Gson maps the response JSON onto BillBean, from which parking_orders.data is read.
        BillBean billBean = new Gson().fromJson(msg, BillBean.class);
        // Keeping the full list lets a later token-less resume show it again.
        data = billBean.getParking_orders().getData();
        // At most three orders are shown: with five, subList(0, 3) passes the first three as a
        // view over data rather than a copy.
        if (data.size() > 3) {
            mainBillAdapter.setList(data.subList(0, 3));
        } else {
            mainBillAdapter.setList(data);
        }

    }

    @Override
    public void resultMessage(Message message) {
        // A null pager skips the repost, which ends the tick chain.
        if (view_pager != null) {
            int index = view_pager.getCurrentItem();
            // Advancing one page per tick from 99 reaches the last of the 300 positions only after
            // 200 ticks, about 1000 seconds at five seconds each.
            view_pager.setCurrentItem(index + 1);
            looperHandler.sendEmptyMessageDelayed(0, ONECE_TIME);
        }
    }
}
