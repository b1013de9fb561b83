/*
 * Holds one page of a member list, with paging state and an audit-button flag.
 */
package com.evlenor.tsz.module.resident.bean

import java.io.Serializable

data class MembersListBean<T>(
    val auditFlag: Boolean = false, //是否显示审核按钮
    val totalSize: Int,//总数
    val endRow: String,
    val isLastPage: Boolean = false,//是否是最后一页
    val list: List<T>,//列表数据
) : Serializable
