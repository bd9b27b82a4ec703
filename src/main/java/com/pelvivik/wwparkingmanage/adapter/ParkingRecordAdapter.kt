/*
 * Binds bill records to parking-record rows: plate, fee in yuan, vehicle type, product, origin,
 * market, weight, creation and entry times, order number and a payment state label. This adapter
 * has no setContext method, so the caller must assign mContext directly before rows are bound,
 * because convert reads drawables through it. setList shows an empty-data layout for a null or
 * empty list.
 */
package com.pelvivik.wwparkingmanage.adapter

import android.content.Context
import android.widget.TextView
import app.util.PhoneUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvivik.wwparkingmanage.R
import com.pelvivik.wwparkingmanage.bean.BillBean
import java.math.BigDecimal

class ParkingRecordAdapter :
    BaseQuickAdapter<BillBean.Data?, BaseViewHolder>(R.layout.item_parking_record_rv) {



    var mContext : Context? = null
    override fun convert(holder: BaseViewHolder, item: BillBean.Data?) {
        holder.setText(R.id.item_parking_record_car_number_tv, item!!.transport_no)
        // Fen to yuan, cents kept: 1250 gives "￥12.5", 300 gives "￥3". A null amount shows nothing.
        holder.setText(R.id.item_parking_record_fee_tv, item.total_amount?.let {
            "￥" + BigDecimal.valueOf(it.toLong(), 2).stripTrailingZeros().toPlainString() } ?: "")
        holder.setText(R.id.item_parking_record_car_type_tv, item.transport_type_name)
        holder.setText(R.id.item_parking_record_vegetables_tv, item.product_name)
        holder.setText(R.id.item_parking_record_vegetables_address_tv, item.product_origin)
        holder.setText(R.id.item_product_address, item.market_name)
        // Integer division by 500 drops the remainder, so 1250 shows as 2斤.
        holder.setText(R.id.item_parking_record_vegetables_weight_tv, item.product_weight?.div(500).toString() + "斤")
        // created_at goes through its string form and back to a Long, so it must be set for the
        // row to bind.
        val createdTime = item.created_at.toString()
        holder.setText(
            R.id.item_create_time,
            PhoneUtil.formatTime(java.lang.Long.valueOf(createdTime))
        )
        holder.setText(R.id.item_parking_record_fee_order_tv, "订单编号：" + item.no)
        val enterTime = item.enter_at.toString()
        holder.setText(R.id.item_parking_record_order_time_tv, "订单时间：" + PhoneUtil.formatTime(java.lang.Long.valueOf(enterTime)))

        val stateView = holder.getView<TextView>(R.id.item_state)
        // Only status 1 shows completed in green. Every other value shows unpaid in orange.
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

}
