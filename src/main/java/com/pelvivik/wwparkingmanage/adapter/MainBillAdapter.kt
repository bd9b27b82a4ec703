/*
 * Binds bill records to main-list rows, showing market, origin, formatted creation time, order
 * number and a coloured payment state label. The host must call setContext before rows are bound,
 * because the state label reads its drawables through mContext. setList swaps in an empty-data
 * layout when it gets no records.
 */
package com.pelvivik.wwparkingmanage.adapter

import android.content.Context
import android.widget.TextView
import app.util.PhoneUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvivik.wwparkingmanage.R
import com.pelvivik.wwparkingmanage.bean.BillBean

class MainBillAdapter :
    BaseQuickAdapter<BillBean.Data?, BaseViewHolder>(R.layout.item_main_rv) {

    /**
     * Stays null until setContext runs, and convert dereferences it with !!.
     */
    var mContext : Context? = null

    override fun convert(holder: BaseViewHolder, item: BillBean.Data?) {
        holder.setText(R.id.item_market_name, item!!.market_name)
        holder.setText(R.id.item_product_address, item.product_origin)
        holder.setText(R.id.item_create_time, item.created_at?.let { PhoneUtil.formatTime(it) })
        holder.setText(R.id.item_order_number, item.no)
        val stateView = holder.getView<TextView>(R.id.item_state)
        // Only status 1 counts as completed. Any other value, null included, shows the unpaid
        // label on the orange shape.
        if (item.status == 1) {
            stateView.text = "已完成"
            stateView.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.shape_state_green))
        } else {
            stateView.text = "未支付"
            stateView.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.shape_state_orange))
        }
    }

    override fun setList(list: Collection<BillBean.Data?>?) {
        super.setList(list)

        if (list == null || list.isEmpty()) {
            setEmptyView(R.layout.empty_data)
        }

    }

    fun setContext(context: Context) {
        mContext=context
    }
}
