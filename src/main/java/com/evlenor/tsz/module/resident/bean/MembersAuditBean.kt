/*
 * Carries one application record as a plain value: applicant details, room and community
 * identifiers, status and audit fields, with no behavior of its own.
 */
package com.evlenor.tsz.module.resident.bean

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property; the
 * Any-typed ones carry no specific type, so callers must check or cast them before use.
 */
data class MembersAuditBean(

	val applyIdcard: String,
	val applyName: String,
	val applyPhone: String,
	val applyTime: String,
	val auditTime: Any,
	val auditUserId: Int,
	val bindType: Int,
	val buildID: Any,
	val buildName: Any,
	val buildNum: Any,
	val city: Any,
	val commId: String,
	val commName: Any,
	val failReason: Any,
	val housePapersImgList: Any,
	val housePapersImgs: Any,
	val id: Int,
	val linkOwnerCode: String,
	val liveType: String,
	val openId: String,
	val ownerContraryImg: String,
	val ownerFrontImg: String,
	val regionID: Any,
	val regionName: Any,
	val regionSNum: Any,
	val roomId: String,
	val roomName: String,
	val status: Int,
	val userId: Int,
	val verificationCode: Any,
	val version: Any,
	val avatarUrl: String,
	val auditLinkOwnerName: String
)
