/*
 * Exposes record deletion to the UI by passing each request, with its list of ids, straight to one
 * FaceModel; callers observe the LiveData the model returns.
 */
package com.evlenor.tsz.module.category.smart.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evlenor.business.base.BaseViewModel
import com.evlenor.tsz.common.bean.BaseResponseLiveData
import com.evlenor.tsz.module.category.smart.model.FaceModel

/**
 * @description 人脸相关ViewModel
 *
 */
class FaceViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Built from the application, and shared by both delete methods for the ViewModel's lifetime.
     */
    private val fm = FaceModel(app)

    /**
     * 删除签到记录
     * @param ids 待删除记录id
     */
    fun deleteSignRecord(ids: List<String>): MutableLiveData<BaseResponseLiveData<Any>> = fm.deleteSignRecord(ids)

    /**
     * 删除通行记录
     * @param ids 待删除记录id
     */
    fun deleteAccessRecord(ids: List<String>): MutableLiveData<BaseResponseLiveData<Any>> = fm.deleteAccessRecord(ids)
}
