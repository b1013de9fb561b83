/*
 * Serializable response holder whose code, message, error and payload are all nullable and
 * mutable.
 */
package com.evlenor.tsz.common.bean

import java.io.Serializable

data class BaseResponseLiveData<T> (
    var code: Int? = null,
    var message: String? = null,
    var error: String? = null,
    var data: T? = null
) : Serializable
