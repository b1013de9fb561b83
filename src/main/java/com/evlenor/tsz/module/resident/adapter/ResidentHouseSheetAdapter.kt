/*
 * Binds each house to a bottom-sheet row. The label joins the region, building and room names with
 * no separator, and the item is stored as the row's view tag.
 */
package com.evlenor.tsz.module.resident.adapter

import com.evlenor.tsz.R
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *
 * 描述: 绑定房屋 list
 */
class ResidentHouseSheetAdapter(data: List<HouseBean>?) :
    BaseQuickAdapter<HouseBean, BaseViewHolder>(
        R.layout.main_category_smart_traffic_bottom_sheet_item,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: HouseBean) {
        holder.itemView.tag = item
        holder.setText(R.id.tvName, item.regionName + item.buildName + item.roomName)
        // With three houses only position 2 equals size minus one, so just the last row hides its
        // divider; the else branch shows it again on rows that are recycled.
        if (holder.layoutPosition == mData.size - 1) {
            holder.setVisible(R.id.viewLine, false)
        } else {
            holder.setVisible(R.id.viewLine, true)
        }
    }
}
