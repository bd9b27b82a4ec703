/*
 * Shows a swipeable onboarding pager whose last page carries the button that leaves it. initView
 * builds the page list, two full-bleed images followed by an inflated closing layout, and hands it
 * to GuidePager, which adds and removes those same views as the ViewPager asks. Tapping the button
 * writes a flag to shared preferences, then opens the home route and finishes this activity.
 */
package com.pelvivik.wwparkingmanage.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import lib.common.core.util.EditorCompat;
import app.util.PhoneUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * desc:引导页
 */

@Route(path = "/app/WWPGuideActivity")
public class WWPGuideActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Drawables for the image pages, in display order; each entry adds one page ahead of the
     * closing layout, so two entries give three pages.
     */
    private final int[] picIds = {
            R.mipmap.ic_parking_guide01,
            R.mipmap.ic_parking_guide02};
    private ArrayList<View> views;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_guide;
    }

    @Override
    public void initView() {
        views = new ArrayList<>();
        // Inflated with no parent because the pager's container becomes its parent when GuidePager
        // adds it; only this page gets the click listener.
        View v = LayoutInflater.from(this).inflate(R.layout.last_guide, null);
        v.findViewById(R.id.enter_main).setOnClickListener(this);
        //加载引导页图片
        for (int picId : picIds) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The request is typed to Drawable, so Glide wraps the ImageView in a drawable target.
            // into checks that the load is set up on the main thread and picks the transform from
            // the view's scale type: CENTER_CROP, set just above, centre-crops the image.
            Glide.with(this).asDrawable().transition(new DrawableTransitionOptions()).load(picId).into(iv);
            views.add(iv);
        }
        // Added after the loop so the closing layout is always the last page.
        views.add(v);
        GuidePager pager = new GuidePager(views);
        viewPager.setAdapter(pager);
    }


    @Override
    public void onClick(View v) {
        //初始化启动页状态
        Context context = PhoneUtil.context;
        // PhoneUtil.context must be set before this tap; a null throws NullPointerException with
        // this message.
        Objects.requireNonNull(context, "u should init first");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", 0).edit();
        editor.putBoolean("launcherStatus", false);
        // use apply() through reflection when available, otherwise commit()
        boolean applied = false;
        try {
            // applied stays false when the method is absent or the invoke throws one of the caught
            // exceptions, so the commit below writes the flag synchronously instead.
            if (EditorCompat.applyMethod != null) {
                EditorCompat.applyMethod.invoke(editor);
                applied = true;
            }
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
        }
        if (!applied) {
            editor.commit();
        }

        toActivity("/app/HomeActivity");
        // finish() drops this screen so Back from the home screen does not return to the guide.
        this.finish();
    }
    //适配器
    public static class GuidePager extends PagerAdapter {
        /**
         * Holds the caller's list itself, not a copy, so that list must not change after
         * setAdapter without notifying the pager.
         */
        private List<View> views;

        //构造器传值
        public GuidePager(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view itself; position indexes the same list that instantiateItem
            // used.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
