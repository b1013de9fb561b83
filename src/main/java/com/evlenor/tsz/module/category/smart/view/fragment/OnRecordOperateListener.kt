/*
 * Callbacks a record list fires when deletion completes and when its select-all state changes.
 */
package com.evlenor.tsz.module.category.smart.view.fragment

/**
 * @description 列表操作回调接口
 *
 */
interface OnRecordOperateListener {
    /**
     * 删除操作完成
     */
    fun onDeleteIsComplete()

    fun onAllSelectedIsCheck(isCheck:Boolean)
}
