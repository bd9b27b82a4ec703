/*
 * Shows each string of its list as the text of one dialog row, using the row layout's single text
 * view.
 */
package com.pelvivik.wwparkingmanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvivik.wwparkingmanage.R

class DialogAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_dailog_rv) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.dailog_item_tv, item)
    }
}
