/*
 * The activity lists the members of the owner's current house. From it the user can switch houses,
 * add or edit a member, delete a member, and open the audit list. On entry the outer refresh
 * layout refreshes automatically. That first refresh fetches the owner's room list and builds a
 * bottom sheet of houses from HouseMemoryCache. It then selects position 0, which shows the masked
 * owner info and loads the first member page. Paging is shared through endRow: "0" makes the next
 * response replace the list, and each response stores the endRow to request next.
 */
package com.evlenor.tsz.module.resident.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evlenor.business.base.ViewModelProviders
import com.evlenor.framework.commonutils.DensityUtils
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.common.widget.CommonEmptyView
import com.evlenor.tsz.common.widget.dialog.TipDialog
import com.evlenor.tsz.databinding.ResidentMembersActivityBinding
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.home.binding.utils.HouseMemoryCache
import com.evlenor.tsz.module.resident.adapter.ResidentHouseSheetAdapter
import com.evlenor.tsz.module.resident.adapter.ResidentMembersAdapter
import com.evlenor.tsz.module.resident.bean.MembersListBean
import com.evlenor.tsz.module.resident.bean.ResidentMemberBean
import com.evlenor.tsz.module.resident.vm.ResidentViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper
import java.text.MessageFormat

/**
 * description:业主成员管理
 */
@Route(path = "/resident/ResidentMembersActivity")
class ResidentMembersActivity : BaseActivity(), View.OnClickListener {

    //一页加载记录
    private val PAGE_SIZE: String = "10"

    //比如：默认第一页是0，当要加载后一页的数据时，需要从前一个（0）成功后返回的
    //数据中（即返回的endRow）得到,第一次请求数据时为0
    private var endRow: String = "0"
    /**
     * The house whose members are shown. It stays null until switchHouse first runs, and
     * loadListData dereferences it with !!, so loadListData may only run after a house is chosen.
     */
    private var currentHouseBean: HouseBean? = null

    /**
     * houseSheetAdapter and bottomSheetDialog are created only in initHouseSheetAdapter, after the
     * room list arrives, so nothing may touch them before then.
     */
    private lateinit var houseSheetAdapter: ResidentHouseSheetAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var adapter: ResidentMembersAdapter
    private lateinit var mBind: ResidentMembersActivityBinding
    private lateinit var viewModel: ResidentViewModel

    //业主所有房间是否加载成功
    private var isLoadedHouse: Boolean = false

    /**伴生对象*/
    companion object {
        /**
         * Returns this activity's route as a Postcard, so callers can add extras before calling
         * navigation.
         */
        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance()
                .build("/resident/ResidentMembersActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attach false; the root goes to setCenterView below instead
        // of being attached here.
        mBind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.resident_members_activity,
            null,
            false
        )
        viewModel = ViewModelProviders.of(this).get(ResidentViewModel::class.java)
        setCenterView(mBind.root, getString(R.string.resident_members_manager_text))
        initView()
    }

    /**
     * 初始化控件，相关监听的注册
     */
    private fun initView() {
        mBind.clHouseInfo.setOnClickListener(this)
        mBind.tvAdd.setOnClickListener(this)
        mBind.clToAudit.setOnClickListener(this)
        initRefreshLayout()
        initRecycleView()
    }

    /**
     * Two layouts split the work: the outer one only pulls to refresh, and the inner one only
     * loads more. The inner one's load-more stays off until loadListData gets its first response.
     */
    private fun initRefreshLayout() {
        mBind.rootRefreshLayout.refreshHeader = ClassicsHeader(mContext)
        mBind.rootRefreshLayout.setRefreshFooter(
            RefreshFooterWrapper(
                ClassicsHeader(
                    mContext
                )
            ), -1, -2
        )
        mBind.rootRefreshLayout.setEnableRefresh(true)
        mBind.rootRefreshLayout.setEnableLoadMore(false)
        // A pull goes back to the first page. Until the room list has been handled it reloads that
        // list, and the member list then follows from switchHouse(0).
        mBind.rootRefreshLayout.setOnRefreshListener {
            endRow = "0"
            if (!isLoadedHouse){
                loadOwnerRoomList()
            }else{
                loadListData()
            }
        }

        mBind.refreshLayout.refreshHeader = ClassicsHeader(mContext)
        mBind.refreshLayout.setRefreshFooter(
            RefreshFooterWrapper(
                ClassicsHeader(
                    mContext
                )
            ), -1, -2
        )
        mBind.refreshLayout.setEnableRefresh(false)
        mBind.refreshLayout.setEnableLoadMore(false)
        // Requests the page after the endRow stored by the previous response and appends it to the
        // list.
        mBind.refreshLayout.setOnLoadMoreListener {
            loadListData()
        }
        //第一次进入界面，加载远程数据
        mBind.rootRefreshLayout.autoRefresh()
    }

    private fun initRecycleView() {
        mBind.rvMembers.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val emptyView = CommonEmptyView(this)
        with(emptyView.getMsgText()) {
            text = getString(R.string.resident_members_member_no_data_text)
            setTextColor(Color.parseColor("#CCCCCC"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        emptyView.getIconImg().visibility = View.GONE
        // The first lambda asks before deleting. The second opens the edit screen with request
        // code 100, passing both the member and the current house.
        adapter = ResidentMembersAdapter(
            { item ->
                showDeleteDialog(item)
            }, {
                ARouter.getInstance().build("/resident/ResidentMemberDealActivity")
                    .withSerializable("object_member_resident_member_deal", it)
                    .withSerializable("object_house_resident_member_deal", currentHouseBean)
                    .navigation(this, 100)
            }
        )
        adapter.setEmptyView(emptyView)
        // Reads adapter.emptyView, so it must come after setEmptyView. The 200dp height is
        // converted to pixels for this device.
        adapter.emptyView.layoutParams.height = DensityUtils.dip2px(this, 200f)
        mBind.rvMembers.adapter = adapter
        // Seeds an empty mutable list, which loadListData later clears or appends to.
        adapter.setNewData(ArrayList())
    }

    /**
     * Masks the phone only when it is longer than 7 characters, keeping the first 3 and last 4
     * characters: "12345678901" becomes "123****8901". The ID code is masked only when longer than
     * 10 characters, keeping the first 6 and last 4 around a fixed 8 stars. Shorter values are
     * shown as they are.
     */
    private fun updateHouseInfo(houseBean: HouseBean) {
        //脱敏处理
        val phoneEncrypt =
            if (houseBean.phone.length > 7) houseBean.phone.substring(0, 3) + "****" + houseBean.phone.substring(
                houseBean.phone.length - 4,
                houseBean.phone.length
            ) else houseBean.phone

        //脱敏处理
        val paperCodeEncrypt =
            if (houseBean.paperCode.length > 10) houseBean.paperCode.substring(
                0,
                6
            ) + "********" + houseBean.paperCode.substring(
                houseBean.paperCode.length - 4,
                houseBean.paperCode.length
            ) else houseBean.paperCode

        mBind.tvHouseAddress.text = houseBean.roomName
        // Puts name, masked phone and masked ID code on three lines, each one prefixed by its
        // label and a full-width colon.
        mBind.tvHouseInfo.text = MessageFormat.format(
            "{0}\n{1}\n{2}",
            getString(R.string.resident_members_owner_name_text) + "：" + houseBean.custName,
            getString(R.string.resident_members_owner_phone_text) + "：" + phoneEncrypt,
            getString(R.string.resident_members_owner_id_card_text) + "：" + paperCodeEncrypt
        )
    }

    private fun switchHouse(position: Int) {
        // An empty cache or a position past its end means the cache no longer matches the sheet.
        // The user is warned and the activity closes.
        if (HouseMemoryCache.getOwnerHouseList().isEmpty() || position > HouseMemoryCache.getOwnerHouseList().size - 1) {
            showToastyWarning(getString(R.string.resident_members_member_owner_house_update_hint_text))
            finish()
            return
        }
        val houseBean = HouseMemoryCache.getOwnerHouseList()[position]
        // Picking the current house again does nothing, judged by HouseBean equality, so its list
        // is not reloaded.
        if (houseBean == currentHouseBean) {
            return
        }
        // Resetting endRow before the load makes the response replace the old house's members
        // instead of appending to them.
        endRow = "0"
        currentHouseBean = houseBean
        updateHouseInfo(houseBean)
        loadListData()

    }

    /**
     * Each call observes a fresh LiveData from memberList. endRow is read when the response
     * arrives, so a first-page response clears the list even if it is null.
     */
    private fun loadListData() {
        viewModel.memberList(
            currentHouseBean!!.roomId,
            endRow,
            PAGE_SIZE
        ).observe(this, Observer<MembersListBean<ResidentMemberBean>?> {
            // This check must come before endRow is overwritten on the next lines, or the first
            // page would be appended to stale data.
            if (TextUtils.equals("0", endRow)) {
                adapter.data.clear()
            }
            if (it != null) {
                endRow = it.endRow
                adapter.addData(it.list)
                // The red dot follows the response's auditFlag and is left unchanged when the
                // response is null.
                mBind.ivRedDot.visibility = if (it.auditFlag) View.VISIBLE else View.GONE
            }

            // Both indicators are finished whichever layout started the load. Load-more is
            // switched on once a first response has arrived.
            mBind.refreshLayout.setEnableLoadMore(true)
            mBind.refreshLayout.finishLoadMore()
            mBind.rootRefreshLayout.finishRefresh()
        })
    }

    /**
     * Builds the house picker once, after the room list has loaded.
     */
    private fun initHouseSheetAdapter() {
        houseSheetAdapter =
            ResidentHouseSheetAdapter(ArrayList())

        val contentView =
            View.inflate(mContext, R.layout.resident_member_house_bottom_sheet_layout, null)
        bottomSheetDialog = BottomSheetDialog(mContext)
        bottomSheetDialog.setContentView(contentView)

        // Looked up on the dialog after setContentView. When it is null, the sheet stays empty and
        // no house is selected.
        val recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = houseSheetAdapter
            // Dismissing before switchHouse matters: switchHouse may finish the activity when the
            // cache has changed.
            houseSheetAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    bottomSheetDialog.dismiss()
                    switchHouse(position)
                }
            // The sheet is filled from HouseMemoryCache rather than from the observed list.
            // Selecting position 0 starts the first member load.
            houseSheetAdapter.addData(HouseMemoryCache.getOwnerHouseList())
            //默认选中
            switchHouse(0)
        }
    }

    /**
     * After confirmation the item is deleted on the server. A null response counts as failure. On
     * success the item is removed locally and the list redrawn, with no reload.
     */
    private fun showDeleteDialog(item: ResidentMemberBean) {
        TipDialog.Builder(mContext)
            .setEnsureText(getString(R.string.resident_members_sure_text))
            .setMessage(
                getString(R.string.resident_members_delete_tip_text)
            )
            .setCanCancelOutside(true)
            .setCancelCickListener(object : TipDialog.CancelClickListener {
                override fun onCancelClick(dialog: TipDialog) {
                    dialog.dismiss()
                }
            })
            .setEnsureClickListener(object : TipDialog.EnsureClickListener {
                override fun onEnsureClick(dialog: TipDialog) {
                    showLoading()
                    viewModel.deleteMember(item.id)
                        .observe(this@ResidentMembersActivity, Observer<JSONObject?> {
                            hideLoading()
                            if (it == null) {
                                showToastyFail(getString(R.string.resident_members_request_fail_text))
                            } else {
                                adapter.data.remove(item)
                                adapter.notifyDataSetChanged()
                                showToastySuccess(getString(R.string.resident_members_remove_success_text))
                            }
                        })
                    // The dialog closes as soon as the request starts. The loading indicator
                    // covers the wait, and the observer still updates the list afterwards.
                    dialog.dismiss()
                }
            })
            .build()
            .show()
    }

    /**
     * isLoadedHouse becomes true for any response, even an empty one, and the refresh spinner
     * stops. A null or empty list warns the user and closes the activity.
     */
    private fun loadOwnerRoomList() {
        viewModel.ownerRoomList()
            .observe(this, androidx.lifecycle.Observer<List<HouseBean>?> {
                //房间数据加载成功
                isLoadedHouse = true
                mBind.rootRefreshLayout.finishRefresh()
                if (it == null || it.isEmpty()) {
                    showToastyWarning(getString(R.string.resident_members_member_owner_house_hint_text))
                    finish()
                } else {
                    initHouseSheetAdapter()
                }
            })
    }

    /**
     * Every click is refused until the room list has been handled, because the sheet and the
     * current house are not set before then.
     */
    override fun onClick(v: View) {
        if (!isLoadedHouse){
            showToastyWarning(getString(R.string.resident_members_request_loading_text))
            return
        }
        when (v.id) {
            // Add opens the same edit screen as editing, but passes only the house and no member.
            R.id.tvAdd
            -> ARouter.getInstance().build("/resident/ResidentMemberDealActivity")
                .withSerializable("object_house_resident_member_deal", currentHouseBean)
                .navigation(this, 100)
            R.id.clHouseInfo -> {
                bottomSheetDialog.show()
            }
            // The audit list gets the current roomId, which may be null, and uses request code
            // 101.
            R.id.clToAudit -> {
                ARouter.getInstance().build("/resident/ResidentMembersAuditListActivity")
                    .withString(
                        "key_room_id_resident_member_deal",
                        currentHouseBean?.roomId
                    ).navigation(this, 101)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 100 reloads from the first page only on RESULT_OK. Request 101 reloads whatever
        // the result.
        if ((requestCode == 100 && resultCode == Activity.RESULT_OK) || requestCode == 101) {
            endRow = "0"
            loadListData()
        }

    }
}
