/*
 * Serializable page of list results with total size, end row and last-page flag.
 */
package com.evlenor.tsz.common.bean

import java.io.Serializable

data class BaseListBean<T>(
    val totalSize: Int,
    val endRow: String,
    val isLastPage: Boolean = false,
    val list: List<T>
) : Serializable
