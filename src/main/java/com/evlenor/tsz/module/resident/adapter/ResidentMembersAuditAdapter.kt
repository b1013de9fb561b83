/*
 * Lists member-audit applications, each row showing the applicant's name cut to six characters,
 * the apply time, the room name and a round avatar. A tap on a row passes that row's bean to the
 * constructor callback, which defaults to doing nothing.
 */
package com.evlenor.tsz.module.resident.adapter

import com.evlenor.framework.glide.GlideUtil
import com.evlenor.tsz.R
import com.evlenor.tsz.module.resident.bean.MembersAuditBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *
 * 描述: 审核列表 list
 */
class ResidentMembersAuditAdapter(
    setOnItemClickListenerBlock: (MembersAuditBean) -> Unit = {}
) : BaseQuickAdapter<MembersAuditBean, BaseViewHolder>(R.layout.resident_members_audit_recycle_item) {

    init {
        // The bean is read by position from the adapter's data at the moment of the tap.
        onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                val data: MembersAuditBean = data[position]
                setOnItemClickListenerBlock.invoke(data)
            }
    }

    override fun convert(helper: BaseViewHolder, item: MembersAuditBean?) {
        // A null item binds nothing, so a recycled row keeps the text and image from its previous
        // binding.
        item?.let {
            var applyName = it.applyName
            if (applyName.length > 6) {
                applyName = applyName.substring(0, 6) + "..."
            }
            helper.setText(R.id.tvName, applyName)
                .setText(R.id.tvTime, it.applyTime)
                .setText(R.id.tvHouse, it.roomName)
            GlideUtil.loadCircleAvatarImage(
                mContext,
                it.avatarUrl,
                helper.getView(R.id.ivMemberIcon)
            )
        }
    }
}
