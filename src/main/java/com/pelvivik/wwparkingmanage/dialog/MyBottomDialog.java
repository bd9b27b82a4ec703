/*
 * Shows a list of strings in a bottom sheet and reports which row was tapped. setContent inflates
 * the layout and sets the sheet's first visible height to 40% of the screen height. It then fills
 * a DialogAdapter with the list. A row tap passes the row's string and index to the
 * ItemClickListener, if one is set, and then calls dismiss. The overridden dismiss closes the
 * sheet first and then notifies the DismissListener. The Context given to the constructor must be
 * an Activity, because setContent casts it to one.
 */
package com.pelvivik.wwparkingmanage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.adapter.DialogAdapter;

import java.util.ArrayList;

/**
 * @名称:自定义dialog
 */

public class MyBottomDialog extends BottomSheetDialog {
    /**
     * Called by dismiss() after the sheet has closed; it may be null, in which case nothing is
     * notified.
     */
    private DismissListener onDimissClick;
    /**
     * Kept for setContent, which casts it to Activity to read the screen height and uses it to
     * inflate the layout.
     */
    private Context context;
    /**
     * Read at tap time rather than when the list is set, so setClick works whether it is called
     * before or after setContent.
     */
    public ItemClickListener mOnClick;
    /**
     * Taken from the container that holds the inflated view, so it only exists after setContent
     * has run.
     */
    private BottomSheetBehavior mBehavior;

    public MyBottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ItemClickListener {
        void clickList(String param, int pos);
    }

    /**
     * Any close that goes through this method, including a row pick, reaches the listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onDimissClick != null) {
            onDimissClick.onDismiss();
        }
    }

    public void setClick(ItemClickListener onClick) {
        this.mOnClick = onClick;
    }

    public void setContent(ArrayList<String> mListBean) {
        // Height in pixels; on a 2000 px display the peek height set below is (int)(2000 * 0.4) =
        // 800 px.
        final int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();//得到屏幕高度
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_parkingremark, null, false);
        setContentView(view);
        // setContentView must come first, because before it the inflated view has no parent to
        // build the behavior from.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        //dialog高度
        mBehavior.setPeekHeight((int) (height * 0.4));
        setCanceledOnTouchOutside(true);
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        final BaseQuickAdapter<String, BaseViewHolder> adapter = new DialogAdapter();
        recycler_view.setAdapter(adapter);

        // The adapter shows these strings in list order, so position indexes straight into this
        // list.
        adapter.setList(mListBean);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,
                                    int position) {
                if (mOnClick != null) {
                    // The string is read back from the adapter's own data at the tapped position,
                    // which matches the list passed to setContent.
                    mOnClick.clickList((String) adapter.getData().get(position), position);
                }
                // A pick closes the picker.
                dismiss();

            }

        });

    }

    public void setOnDimissClick(DismissListener onDimissClick) {
        this.onDimissClick = onDimissClick;
    }
}
