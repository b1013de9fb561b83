/*
 * Passes the UI's traffic-code request for a room straight to a lazily created repository.
 */
package com.evlenor.tsz.module.traffic.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evlenor.business.base.BaseViewModel
import com.evlenor.tsz.common.bean.BaseResponseLiveData
import com.evlenor.tsz.module.traffic.bean.TrafficCodeBean
import com.evlenor.tsz.module.traffic.repository.TrafficRepository

class TrafficViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { TrafficRepository(application) }

    /**
     * Each call starts a new request and returns a new LiveData, which the caller must observe to
     * get the result.
     */
    fun getTrafficCode(roomId: String): MutableLiveData<BaseResponseLiveData<TrafficCodeBean>> = repository.getTrafficCode(roomId)

}
