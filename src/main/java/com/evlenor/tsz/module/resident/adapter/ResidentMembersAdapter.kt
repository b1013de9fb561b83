/*
 * Lists resident members with role badges, masked phone and ID numbers, and round avatars. It
 * routes delete and edit taps to two constructor callbacks, which default to doing nothing. The
 * listener set up in init only fires for views that convert registers on each bind.
 */
package com.evlenor.tsz.module.resident.adapter

import android.graphics.Color

import com.evlenor.framework.glide.GlideUtil
import com.evlenor.tsz.R
import com.evlenor.tsz.common.widget.RoundConstraintLayout
import com.evlenor.tsz.module.resident.bean.ResidentMemberBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *
 * 描述: 居住人员 list
 */
class ResidentMembersAdapter(
    onClickDeleteListenerBlock: (ResidentMemberBean) -> Unit = {},
    onClickEditListenerBlock: (ResidentMemberBean) -> Unit = {}
) : BaseQuickAdapter<ResidentMemberBean, BaseViewHolder>(R.layout.resident_members_recycle_item) {

    init {
        // A single child-click listener looks up the tapped member by position in the adapter's
        // data and dispatches on the view id.
        onItemChildClickListener =
            OnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivDelete -> {
                        val data: ResidentMemberBean = data[position]
                        onClickDeleteListenerBlock.invoke(data)
                    }
                    R.id.ivEdit -> {
                        val data: ResidentMemberBean = data[position]
                        onClickEditListenerBlock.invoke(data)
                    }
                }
            }
    }

    override fun convert(helper: BaseViewHolder, item: ResidentMemberBean) {
        // Without these registrations, taps on the two icons never reach the listener from init.
        helper.addOnClickListener(R.id.ivDelete)
        helper.addOnClickListener(R.id.ivEdit)
        val rclRole: RoundConstraintLayout = helper.getView(R.id.rclRole)
        var roleText = ""
        var roleColor = Color.parseColor("#FFFFFF")
        // Any liveTypeId other than "1" or "2" leaves an empty label on a white badge.
        when (item.liveTypeId) {
            "1" -> {
                roleText = mContext.getString(R.string.resident_members_family_short_text)
                roleColor = Color.parseColor("#4CA0FF")
            }
            "2" -> {
                roleText = mContext.getString(R.string.resident_members_tenement_text)
                roleColor = Color.parseColor("#F5A623")
            }
        }
        rclRole.setBackgroundColor(roleColor)
        var custName = item.custName
        // An eight-character name shows as its first six characters plus "...".
        if (custName.length > 6) {
            custName = custName.substring(0, 6) + "..."
        }
        var phone = ""
        // An 11-digit number keeps its first three and last four digits around four stars; numbers
        // of seven or fewer characters show unmasked.
        phone = if (item.phone.length > 7) {
            item.phone.substring(0, 3) + "****" + item.phone.substring(
                item.phone.length - 4,
                item.phone.length
            )
        } else {
            item.phone
        }
        var paperCode = ""
        // An 18-character ID keeps six leading and four trailing characters with eight stars
        // between; ten or fewer characters stay as they are.
        paperCode = if (item.paperCode.length > 10) {
            item.paperCode.substring(0, 6) + "********" + item.paperCode.substring(
                item.paperCode.length - 4,
                item.paperCode.length
            )
        } else {
            item.paperCode
        }

        helper.setText(R.id.tvRole, roleText)
            .setText(R.id.tvName, custName)
            .setText(R.id.tvIdCard, paperCode)
            .setText(R.id.tvPhone, phone)
        GlideUtil.loadCircleAvatarImage(
            mContext,
            item.avatarUrl,
            helper.getView(R.id.ivMemberIcon)
        )
    }
}
