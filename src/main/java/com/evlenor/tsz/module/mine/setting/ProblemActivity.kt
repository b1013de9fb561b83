/*
 * Shows a paged list of help problems in a pull-to-refresh RecyclerView, and opens an item's h5Url
 * in WebViewActivity when it is tapped. Both refresh and load-more call initData. initData asks
 * CommunalModel for PAGE_SIZE rows starting at endRow, tagged with TAG. Replies come back as
 * GetProblemListEvent on the main thread. onGetProblemListEvent drops events that carry other
 * tags, saves the returned endRow as the start of the next page, and switches between the list and
 * the empty view.
 */
package com.evlenor.tsz.module.mine.setting

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.databinding.MineSettingProblemActivityBinding
import com.evlenor.tsz.module.communal.bean.ProblemBean
import com.evlenor.tsz.module.communal.bean.ProblemListBean
import com.evlenor.tsz.module.communal.event.GetProblemListEvent
import com.evlenor.tsz.module.communal.model.CommunalModel
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity
import com.evlenor.tsz.module.mine.setting.adapter.ProblemAdapter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/setting/ProblemActivity")
class ProblemActivity : BaseActivity() {
    val PAGE_SIZE: String = "20"
    /**
     * Paging cursor shared by the listeners and the event handler. "0" marks the first page. After
     * each success it holds the endRow the reply returned.
     */
    var endRow: String = "0"
    var problemList: MutableList<ProblemBean> = ArrayList()
    var problemAdapter: ProblemAdapter? = null
    var communalModel: CommunalModel? = null
    var mBind: MineSettingProblemActivityBinding? = null

    companion object {
        var TAG: String? = ProblemActivity::class.simpleName

        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance().build("/mine/setting/ProblemActivity")
        }

        const val REFRESH_LOAD_TIME = 1500
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and handed to setCenterView with the title.
        // initUI then dereferences mBind with !!.
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.mine_setting_problem_activity, null, false)
        if (mBind != null) {
            setCenterView(mBind?.root, getString(R.string.mine_setting_problem_text))
        }
        initUI()
    }

    fun initUI() {
        mBind!!.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        mBind!!.refreshLayout.setRefreshFooter(RefreshFooterWrapper(ClassicsHeader(mContext)), -1, -2)
        // Refresh resets the cursor before asking for data, so the reply replaces the list instead
        // of adding to it. The spinner closes after a fixed REFRESH_LOAD_TIME of 1500 ms, not when
        // the data arrives.
        mBind!!.refreshLayout.setOnRefreshListener { refreshLayout ->
            endRow = "0"
            initData(endRow)
            Handler().postDelayed({
                refreshLayout.finishRefresh()
            }, REFRESH_LOAD_TIME.toLong())
        }
        // Load-more asks for rows from the current endRow, so its reply is appended.
        mBind!!.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            Handler().postDelayed({
                refreshLayout.finishLoadMore()
            }, REFRESH_LOAD_TIME.toLong())
            initData(endRow)
        }

        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        mBind!!.recyclerView.layoutManager = manager
        problemAdapter = ProblemAdapter(mContext, problemList)
        mBind!!.recyclerView.adapter = problemAdapter
        // Only a view whose tag is a ProblemBean with a non-empty h5Url opens the web page. Any
        // other tap is ignored.
        problemAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (view.tag != null && view.tag is ProblemBean) {
                val data = view.tag as ProblemBean
                if (!TextUtils.isEmpty(data.h5Url)) {
                    jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_problem_text), data.h5Url, false))
                }

            }
        }

        // Starts the refresh listener on open, which loads the first page.
        mBind!!.refreshLayout.autoRefresh()
    }

    private fun initData(endRow: String) {
        // The model is created on the first request with the application context and is reused
        // after that.
        if (communalModel == null) {
            communalModel = CommunalModel(mContext.applicationContext)
        }
        communalModel!!.getProblemList(endRow, PAGE_SIZE, TAG)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When isFastDoubleClick reports a fast repeat, the ACTION_DOWN is consumed, so no view
        // receives that touch.
        if (ev.action == MotionEvent.ACTION_DOWN && isFastDoubleClick()) return true
        return super.dispatchTouchEvent(ev)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetProblemListEvent(event: GetProblemListEvent) {
        // Replies tagged for other screens are ignored.
        if (event.requestTag != TAG) return
        when (event.what) {
            // Success: data is cast to ProblemListBean. For example, a refresh sets endRow to "0",
            // so this reply clears the list, adds the page and stores the returned endRow. A later
            // load-more sends that stored value, and since endRow is no longer "0", the next reply
            // is appended.
            2 -> {
                // endRow "0" means the first page, which replaces the list
                if (endRow == "0") {
                    problemList.clear()
                }
                endRow = (event.data as ProblemListBean).endRow!!
                problemList.addAll((event.data as ProblemListBean).list!!)
                problemAdapter?.setNewData(problemList)
                if (problemList.size == 0) {
                    mBind!!.recyclerView.visibility = View.GONE
                    mBind!!.llEmpty.visibility = View.VISIBLE
                } else {
                    mBind!!.recyclerView.visibility = View.VISIBLE
                    mBind!!.llEmpty.visibility = View.GONE
                }

            }

            // Code 3 keeps the items already loaded and only updates visibility. The empty view
            // shows only when nothing has been loaded.
            3 -> {
                if (problemList.size == 0) {
                    mBind!!.recyclerView.visibility = View.GONE
                    mBind!!.llEmpty.visibility = View.VISIBLE
                } else {
                    mBind!!.recyclerView.visibility = View.VISIBLE
                    mBind!!.llEmpty.visibility = View.GONE
                }
            }

        }

    }
}
