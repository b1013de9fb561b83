/*
 * Shows a pass QR code for one of the owner's rooms and keeps it refreshed. onCreate binds the
 * layout, obtains both ViewModels, builds the room bottom sheet and then observes the owner's room
 * list. A non-empty list fills the sheet adapter, selects the first room through switchHouse and
 * starts a ten-minute timer that re-runs queryTrafficCode. Every selection and every result writes
 * into the one shared trafficCodeBean, which is then reassigned to the binding so the views
 * redraw. Choosing a room in the sheet goes back through switchHouse, which only re-queries when
 * the room changes.
 */
package com.evlenor.tsz.module.traffic.activity

import android.os.Bundle
import android.view.View

import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evlenor.business.base.ViewModelProviders
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.databinding.TrafficCodeActivityBinding
import com.evlenor.tsz.module.house.vm.HouseViewModel
import com.evlenor.tsz.module.resident.adapter.ResidentHouseSheetAdapter
import com.evlenor.tsz.module.traffic.bean.TrafficCodeBean
import com.evlenor.tsz.module.traffic.vm.TrafficViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Description: 通行二维码
 */
@Route(path = "/traffic/TrafficCodeActivity")
class TrafficCodeActivity : BaseActivity() {

    private lateinit var mBind: TrafficCodeActivityBinding
    private lateinit var trafficViewModel: TrafficViewModel
    private lateinit var houseViewModel: HouseViewModel
    private lateinit var houseSheetAdapter: ResidentHouseSheetAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Stays empty until the first room is picked; switchHouse compares against it to skip repeat
     * selections.
     */
    private var currentRoomId = ""
    /**
     * Mutated in place by both switchHouse and queryTrafficCode, so houseName survives a failed
     * code query.
     */
    private var trafficCodeBean = TrafficCodeBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.traffic_code_activity, null, false)
        setCenterView(mBind.root, getString(R.string.traffic_code_title_text))

        trafficViewModel = ViewModelProviders.of(this).get(TrafficViewModel::class.java)
        houseViewModel = ViewModelProviders.of(this).get(HouseViewModel::class.java)

        // initView must run first: the room-list observer set up in initData uses
        // houseSheetAdapter and the dialog, which are lateinit and would throw if still unset.
        initView()
        initData()
    }


    private fun initView() {
        initHouseSheetAdapter()
    }

    private fun initData() {
        mBind?.apply {
            handle = EventHandlers()
        }

        houseViewModel.ownerRoomList().observe(this, Observer {
            // An empty list leaves the page with no room, no code and no timer.
            if (it.isNotEmpty()) {
                houseSheetAdapter.addData(it)
                switchHouse(0)
                startTimeTask()
            }
        })
    }

    private fun startTimeTask() {
        // The first tick comes ten minutes after subscribing, not at once; the initial code comes
        // from switchHouse(0). AutoDispose ends the subscription at ON_DESTROY.
        Observable.interval(10, TimeUnit.MINUTES) //间隔 10分钟
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(mContext as ComponentActivity, Lifecycle.Event.ON_DESTROY)
                ))
                .subscribe {
                    queryTrafficCode()
                }
    }

    private fun queryTrafficCode() {
        trafficViewModel.getTrafficCode(currentRoomId).observe(this, Observer {
            // A null payload clears the person and QR fields so an old code from another room
            // isn't left on screen, then shows the error text.
            if (it.data == null) {
                trafficCodeBean.personPhone = ""
                trafficCodeBean.personName = ""
                trafficCodeBean.qrCode = ""
                showToastyFail(it.error)
            } else {
                trafficCodeBean.personPhone = it.data?.personPhone
                trafficCodeBean.personName = it.data?.personName
                trafficCodeBean.qrCode = it.data?.qrCode
            }
            // Reassigning the same bean instance is what pushes the changed fields to the bound
            // views.
            mBind?.trafficCode = trafficCodeBean
        })
    }

    /*******************************住户列表弹窗初始化*********************************/
    private fun initHouseSheetAdapter() {
        houseSheetAdapter = ResidentHouseSheetAdapter(ArrayList())

        val contentView =
                View.inflate(mContext, R.layout.resident_member_house_bottom_sheet_layout, null)
        bottomSheetDialog = BottomSheetDialog(mContext)
        bottomSheetDialog.setContentView(contentView)
        val sheetView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
        if (sheetView != null) {
            sheetView.layoutManager = LinearLayoutManager(mContext)
            sheetView.setHasFixedSize(true)
            sheetView.adapter = houseSheetAdapter

            // The clicked position indexes straight into the adapter's data, so the same position
            // is passed on to switchHouse.
            houseSheetAdapter.setOnItemClickListener { adapter, view, position ->
                bottomSheetDialog.dismiss()
                switchHouse(position)
            }
        }
    }

    private fun switchHouse(position: Int) {
        val bean = houseSheetAdapter.getItem(position)
        bean?.also {
            // Example: with room "A" current, choosing A again does nothing, while choosing "B"
            // updates the name, stores B and fetches B's code.
            if (currentRoomId != it.roomId) {
                // The three parts are joined with no separator.
                trafficCodeBean.houseName = it.regionName + it.buildName + it.roomName
                mBind?.trafficCode = trafficCodeBean
                // Throws if the selected item has a null roomId.
                currentRoomId = it.roomId!!
                queryTrafficCode()
            }
        }
    }


    /**
     * Assigned to the binding's handle in initData; the View parameter lets the layout call
     * showHouseDialog as a click handler.
     */
    inner class EventHandlers() {
        fun showHouseDialog(view: View) {
            bottomSheetDialog.show()
        }
    }


}
