/*
 * Shows a page that the launching intent names: the titls extra goes into the title bar, the url
 * extra is loaded into the WebView, and the back image closes the screen.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseActivity;

/**
 * @名称:网页，显示 titls 标题并加载 url
 */
@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    /**
     * The layout must hold tv_title, web_view and image_back for the lookups in initView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("titls"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
        // Closing returns to the opener, which counts the return as agreement.
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseActivity's finish also takes this screen off AppUtil.activityStack.
                finish();
            }
        });
    }
}
