/*
 * Nullable text fields for a traffic code result, each defaulting to empty.
 */
package com.evlenor.tsz.module.traffic.bean

data class TrafficCodeBean(
        var houseName: String? = "",
        var qrCode: String? = "",
        var personName: String? = "",
        var personPhone: String? = ""
)
