/*
 * Binds vehicle records to management rows showing plate, weight divided by 500, vehicle type and
 * a default-choice icon. Taps on the default, change and delete controls are passed on to
 * vehicleClick. The caller must set vehicleClick and the context before use, because both are read
 * with !!. setList shows an empty-data layout for a null or empty list.
 */
package com.pelvivik.wwparkingmanage.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvivik.wwparkingmanage.R
import com.pelvivik.wwparkingmanage.bean.VehicleBean

class VehicleManageAdapter :
    BaseQuickAdapter<VehicleBean.Data?, BaseViewHolder>(R.layout.item_vehicle_manage_rv) {
    var vehicleClick: VehicleActionListener? = null
    var mContext: Context? = null
    override fun convert(holder: BaseViewHolder, vehicleBean: VehicleBean.Data?) {
        holder.setText(R.id.item_parking_record_car_number_tv, vehicleBean!!.transport_no)
        holder.setText(
            R.id.item_parking_record_vegetables_weight_tv,
            (vehicleBean.transport_weight / 500).toString() + "斤"
        )
        holder.setText(R.id.item_parking_record_car_type_tv, vehicleBean.transport_type_name)
        val view = holder.getView<ImageView>(R.id.item_manage_set_default_icon)
        // Only is_default 1 gets the blue chosen icon. Any other value gets the unchosen circle.
        if (vehicleBean.is_default == 1) {
            view.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.image_icon_choose_blue_circle))
        } else {
            view.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.image_icon_not_choose_circle))
        }
        // Listeners are reattached on every bind and read holder.adapterPosition at tap time. The
        // index therefore matches the row's current place in the list, not the place it had when
        // it was bound.
        holder.getView<LinearLayout>(R.id.item_manage_default).setOnClickListener {
            vehicleClick!!.setDefault(holder.adapterPosition)
        }
        holder.getView<TextView>(R.id.item_manage_change).setOnClickListener {
            vehicleClick!!.update(holder.adapterPosition)
        }
        holder.getView<TextView>(R.id.item_manage_delete).setOnClickListener {
            vehicleClick!!.delete(holder.adapterPosition)
        }
    }

    override fun setList(list: Collection<VehicleBean.Data?>?) {
        super.setList(list)
        if (list == null || list.isEmpty()) {
            setEmptyView(R.layout.empty_data)
        }

    }

    fun setContext(context: Context) {
        mContext = context
    }

    // 呈现给调用方
    interface VehicleActionListener {
        fun setDefault(position: Int)
        fun update(position: Int)
        fun delete(position: Int)
    }
}
