/*
 * Screen shown for a missing network connection; its tv_reset button simply closes it.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseActivity;

/**
 * @名称:网络未连接
 */
@Route(path = "/app/NotNetworkActivity")
public class NotNetworkActivity extends BaseActivity {
    @BindView(R.id.tv_reset)
    public TextView tv_reset;

    @Override
    public void initView() {
        // The button only finishes this screen and does not check the network again.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_network;
    }
}
