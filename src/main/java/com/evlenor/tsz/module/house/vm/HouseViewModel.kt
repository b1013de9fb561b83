/*
 * Gives the UI the owner's room list by delegating to a lazily created HouseRepository. Each
 * ownerRoomList call starts a new request and returns a new LiveData to observe.
 */
package com.evlenor.tsz.module.house.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evlenor.business.base.BaseViewModel
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.house.repository.HouseRepository

class HouseViewModel(application: Application) : BaseViewModel(application) {
    private val repository by lazy { HouseRepository(application) }


    /**
     * 业主房屋列表
     */
    fun ownerRoomList(): MutableLiveData<List<HouseBean>> {
        return repository.ownerRoomList()
    }

}
