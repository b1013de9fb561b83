/*
 * Holds one app version record with its name, notes, per-platform download links, upgrade flag and
 * image and topic details, and implements Serializable so it can be written out whole.
 */
package com.evlenor.tsz.module.communal.bean

import java.io.Serializable

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class VersionBean(
    var version: Int=0,
    var versionName: String?=null,
    var versionMemo: String?=null,
    var android: String?=null,
    var android_direct_download_link: String?=null,
    var ios: String?=null,
    var ios_direct_download_link: String?=null,
    var mustUpgrade: Int =0,
    var deleted: Boolean =false,
    var createdAt: String?=null,
    var updatedAt: String?=null,
    var vimage: String?=null,
    var vimageWidth: String?=null,
    var vimageHeight: String?=null,
    var vtopic: String?=null,
    var vpdate: String?=null,
    var vsize: String?=null
):Serializable
