/*
 * Shows a paged list of members waiting for audit in one room, using the room id injected by
 * ARouter. onCreate binds the layout, sets up the refresh layout and the recycler, then starts an
 * automatic refresh. A refresh rewinds the endRow cursor to "0" and calls loadListData, which asks
 * the view model for ten rows after that cursor. Each result then supplies the next cursor and
 * says whether load-more stays on. Tapping a row opens the audit screen for a result, and an OK
 * result refreshes the list and makes back return OK to the caller.
 */
package com.evlenor.tsz.module.resident.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.business.base.ViewModelProviders
import com.evlenor.framework.commonutils.DensityUtils
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.common.widget.CommonEmptyView
import com.evlenor.tsz.databinding.ResidentMemberAuditListActivityBinding
import com.evlenor.tsz.module.resident.adapter.ResidentMembersAuditAdapter
import com.evlenor.tsz.module.resident.vm.ResidentViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Description: 成员待审列表
 */
@Route(path = "/resident/ResidentMembersAuditListActivity")
class ResidentMembersAuditListActivity : BaseActivity() {
    private lateinit var viewModel: ResidentViewModel
    private lateinit var mBind: ResidentMemberAuditListActivityBinding
    private lateinit var adapter: ResidentMembersAuditAdapter

    @Autowired(name = "key_room_id_resident_member_deal")
    @JvmField
    var roomId: String? = null

    /**
     * Paging cursor sent to auditList; "0" means first page, and the observer clears the shown
     * rows whenever it still reads "0".
     */
    private var endRow = "0"
    private val PAGE_SIZE = "10"
    /**
     * Set once an audit screen returns RESULT_OK and read in onBackPressed.
     */
    private var isActivityResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills roomId, which must happen before any load, as loadListData does nothing while
        // roomId is null.
        ARouter.getInstance().inject(this)
        mBind = DataBindingUtil.inflate(layoutInflater,R.layout.resident_member_audit_list_activity,null,false)
        viewModel = ViewModelProviders.of(this).get(ResidentViewModel::class.java)
        setCenterView(mBind.root,getString(R.string.resident_members_member_audit_text))
        initView()
        initData()
    }

    private fun initView(){
        initRefreshLayout()
        initRecycleView()
    }

    private fun initRefreshLayout(){
        mBind.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))//下拉刷新头部View
        mBind.refreshLayout.setRefreshFooter(RefreshFooterWrapper(ClassicsHeader(mContext)),-1,ViewGroup.LayoutParams.WRAP_CONTENT)//上拉刷新尾部View
        mBind.refreshLayout.setEnableRefresh(true)
        // Load-more stays off until a returned page reports it is not the last one.
        mBind.refreshLayout.setEnableLoadMore(false)
        mBind.refreshLayout.setOnLoadMoreListener {

        }
        // This one listener serves both gestures; only a refresh rewinds the cursor, so its result
        // replaces the list instead of appending to it.
        mBind.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadListData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                endRow = "0"
                loadListData()
            }
        })
    }

    private fun loadListData(){
        roomId?.let {
            // The list is updated in the observer, not here. Example: a first page returning
            // endRow "10" and isLastPage false appends its rows and enables load-more, and the
            // next load then sends "10".
            viewModel.auditList(it,endRow,PAGE_SIZE).observe(this, Observer {
                if (TextUtils.equals("0",endRow)){
                    adapter.data.clear()
                }
                if (it!=null){
                    mBind.refreshLayout.setEnableLoadMore(!it.isLastPage)
                    endRow = it.endRow
                    adapter.addData(it.list)
                }
            })
            // The spinners stop as soon as the request is issued, without waiting for the data.
            mBind.refreshLayout.finishLoadMore()
            mBind.refreshLayout.finishRefresh()
        }
    }

    private fun initRecycleView(){
        mBind.recyclerView.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        val emptyView = CommonEmptyView(this)
        emptyView.getMsgText().text = getString(R.string.resident_members_member_audit_no_data_text)
        emptyView.getMsgText().setTextColor(Color.parseColor("#CCCCCC"))
        emptyView.getMsgText().textSize = 14f
        // Opens the audit screen with the tapped row's id under request code 100, the code
        // onActivityResult checks.
        adapter = ResidentMembersAuditAdapter{
            ARouter.getInstance().build("/resident/ResidentMembersAuditActivity")
                .withInt("key_id_resident_member_audit",it.id).navigation(this,100)
        }
        adapter.emptyView = emptyView
        // Gives the empty view a fixed height of 400dp, converted to pixels for this screen's
        // density.
        adapter.emptyView.layoutParams.height = DensityUtils.dip2px(this,400F)
        mBind.recyclerView.adapter = adapter
        // Starts from an empty mutable list, so loadListData can clear or append to adapter.data.
        adapter.setNewData(ArrayList())
    }

    private fun initData(){
        // autoRefresh fires onRefresh, which loads the first page.
        mBind.refreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the audit screen opened by a row tap reloads the list from the
        // first page.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            isActivityResult = true
            mBind.refreshLayout.autoRefresh()
        }
    }

    override fun onBackPressed() {
        // After any completed audit, RESULT_OK is passed back so the caller can react; it is set
        // before super finishes the screen, as finish takes the result set by then.
        if (isActivityResult){
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        super.onBackPressed()
    }
}
