/*
 * Carries one resident's record for a room, with community, building, region, customer, audit and
 * lease details, as a Serializable value object.
 */
package com.evlenor.tsz.module.resident.bean

import java.io.Serializable

/**
 * Every field except the last two must be passed to the constructor. Fields typed Any take any
 * non-null value. Only rentStartTime and rentEndTime are mutable and default to null, so they can
 * be set after construction. The generated equals and copy cover all of them.
 */
data class ResidentMemberBean(
    val auditFlag: Any,
    val auditLinkOwnerId: Int,
    val auditLinkOwnerName: String,
    val avatarUrl: String,
    val baseId: Long,
    val bind: Int,
    val bindTime: String,
    val buildId: String,
    val buildName: String,
    val city: String,
    val commId: String,
    val commName: String,
    val corpId: String,
    val custId: String,
    val custName: String,
    val grade: Any,
    val id: Int,
    val leaseTimeEnd: Any,
    val leaseTimeStart: Any,
    val liveType: String,
    val openId: Any,
    val paperCode: String,
    val phone: String,
    val reason: Any,
    val regionId: String,
    val regionName: String,
    val regionNum: String,
    val remarks: Any,
    val roomId: String,
    val roomName: String,
    val roomSign: String,
    val status: Any,
    val type: Int,
    val userId: Int,
    val liveTypeId: String,
    var rentEndTime: String? = null, // 租期结束时间
    var rentStartTime: String? = null // 租期开始时间
) : Serializable
