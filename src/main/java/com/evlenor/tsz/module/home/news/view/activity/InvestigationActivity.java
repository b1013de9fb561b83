/*
 * Shows a pull-to-refresh, paged list of survey entries for one community, and opens a chosen
 * entry's H5 page in WebViewActivity. On create it reads the saved house to pick the community id
 * and asks BindingModel for the user's houses. Each resume, pull-down or house pick resets the
 * endRow cursor to "0" and asks NewsModel for a page. Results come back as EventBus events matched
 * against TAG. The survey event fills the adapter and toggles the empty view, while the house-list
 * event builds the bottom sheet that rlHouse opens to switch community.
 */
package com.evlenor.tsz.module.home.news.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeNewsInvestigationListActivityBinding;
import com.evlenor.tsz.module.category.smart.view.adapter.HouseSheetAdapter;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.news.bean.InvestigationBean;
import com.evlenor.tsz.module.home.news.bean.InvestigationListBean;
import com.evlenor.tsz.module.home.news.event.GetInvestigationListEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;
import com.evlenor.tsz.module.home.news.view.adapter.InvestigationAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title：InvestigationActivity
 * @describe: 调查问卷
 */
@Route(path = "/home/news/InvestigationActivity")
public class InvestigationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the request tag with every model call; both event handlers ignore any event whose
     * request tag differs, so responses meant for other screens are skipped.
     */
    protected static final String TAG = InvestigationActivity.class.getSimpleName();
    MainHomeNewsInvestigationListActivityBinding mBind;

    NewsModel newsModel;
    /**
     * Paging cursor taken from the last successful response; "0" marks that the next result should
     * replace the list instead of being appended.
     */
    String endRow = "0";
    /**
     * After a success this holds only the page just received, not the whole list, so item counts
     * are taken from adapter.getData() instead.
     */
    List<InvestigationBean> newsList = new ArrayList<>();
    InvestigationAdapter adapter;
    private BindingModel bindingModel;


    /**
     * Community id sent with every survey request: the saved house's id at start, "" when none is
     * saved, then whatever the bottom sheet last picked.
     */
    private String currentCommId;
    HouseStatusBean houseStatusBean;
    /**
     * Stays null until a house-list response with at least one room arrives, so taps on rlHouse do
     * nothing before then.
     */
    BottomSheetDialog bottomSheetDialog;
    HouseSheetAdapter houseSheetAdapter;

    HouseBean houseBean;


    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/home/news/InvestigationActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to the base class's setCenterView together with the
        // screen title.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_investigation_list_activity,
                null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_news_investigation_title_text));
        initUI();
    }

    private void initUI() {

        mBind.rlHouse.setOnClickListener(this);

        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The footer is a ClassicsHeader wrapped as a footer; -1 and -2 are the MATCH_PARENT width
        // and WRAP_CONTENT height.
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)),
                -1, -2);
        // Load-more stays off until a successful response leaves the adapter non-empty, so paging
        // cannot start before a first page exists.
        mBind.refreshLayout.setEnableLoadMore(false);
        mBind.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes the endRow returned by the last response unchanged, so the request
                // continues after the rows already shown.
                newsModel.getInvestigationList(currentCommId, endRow, TAG);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resetting the cursor makes the response handler replace the list rather than
                // append to it.
                endRow = "0";
                newsModel.getInvestigationList(currentCommId, endRow, TAG);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(manager);
        adapter = new InvestigationAdapter(mContext, newsList);
        mBind.recyclerView.setAdapter(adapter);
        // Acts only when the clicked view's tag is an InvestigationBean with a non-empty H5 URL;
        // any other click is ignored.
        adapter.setOnItemClickListener((adapter, view, positon) -> {
            Object o = view.getTag();
            if (o != null && o instanceof InvestigationBean) {
                InvestigationBean newsBean = (InvestigationBean) o;
                if (!TextUtils.isEmpty(newsBean.getH5Url())) {
                    jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.main_home_news_investigation_title_text), newsBean.getH5Url(), false));
                }
            }
        });
        // initData must run before onResume, because it creates newsModel, which onResume calls
        // to load the first page.
        initData();

    }

    private void initData() {
        houseBean = HouseUsingMMKV.getHouse();
        if (houseBean != null) {
            // Parts are joined without separators, e.g. region "A", building "3", room "101" give
            // "A3101"; Java string concatenation turns a null part into "null".
            String houseName = houseBean.getRegionName() + houseBean.getBuildName() + houseBean.getRoomName();
            mBind.tvHouse.setText(houseName);
        }

        if (newsModel == null) {
            newsModel = new NewsModel(mContext.getApplicationContext());
        }

        currentCommId = houseBean == null ? "" : houseBean.getCommId();
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        // The reply arrives in onGetHouseListEvent, which builds the house picker sheet.
        bindingModel.getHouseList(TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, including the first start and the return
        // from the web page.
        endRow = "0";
        newsModel.getInvestigationList(currentCommId, endRow, TAG);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked: returning true without calling super keeps the
        // whole tap from the views when the base class reports a fast double click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            if (isFastDoubleClick()) {
                //快速点击不响应事件
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInvestigationListEvent(GetInvestigationListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                // A what code of 1 triggers nothing here.
                case 1:

                    break;
                case 2:
                    // Both finish calls are made because either a pull-down refresh or a load-more
                    // may be pending.
                    mBind.refreshLayout.finishRefresh();
                    mBind.refreshLayout.finishLoadMore();

                    newsList = ((InvestigationListBean) event.getData()).getList();
                    // endRow still holds the cursor of the request being answered, so this test
                    // must run before the next step overwrites it; "0" means a first page that
                    // replaces the list.
                    if (endRow.equals("0")) {
                        adapter.setNewData(newsList);
                    } else {
                        adapter.addData(newsList);
                    }
                    endRow = event.getData().getEndRow();
                    // With no rows at all, e.g. a first page of 0 items, the list is hidden and
                    // llEmpty is shown; load-more is turned on only in the non-empty branch.
                    if (adapter.getData().size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                        mBind.refreshLayout.setEnableLoadMore(true);
                    }
                    break;
                // A what code of 3 leaves the shown items as they are and only closes the spinners
                // and sets the empty view from the adapter's current count.
                case 3:
                    mBind.refreshLayout.finishRefresh();
                    mBind.refreshLayout.finishLoadMore();

                    if (adapter.getData().size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlHouse) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        }
    }


    /**
     * Builds a fresh picker over the given rooms each time a house list arrives, replacing any
     * earlier sheet and adapter.
     */
    private void initRelationshipSheet(List<HouseBean> list) {
        houseSheetAdapter = new HouseSheetAdapter(mContext, list);
        houseSheetAdapter.setListCount(list.size());
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View viewSheet = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(viewSheet);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(houseSheetAdapter);
        houseSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The local houseBean shadows the field; the pick changes only currentCommId and the
            // label, not the field or the saved house.
            HouseBean houseBean = list.get(position);
            currentCommId = houseBean.getCommId();
            String houseName = houseBean.getRegionName() + houseBean.getBuildName() + houseBean.getRoomName();
            mBind.tvHouse.setText(houseName);
            endRow = "0";
            // The reset cursor makes the reply replace the old community's entries; the sheet is
            // then dismissed.
            newsModel.getInvestigationList(currentCommId, endRow, TAG);
            bottomSheetDialog.cancel();

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:

                    break;
                case 2:
                    houseStatusBean = event.getData();
                    // The picker is only built when at least one room is returned; otherwise any
                    // earlier sheet, or none, stays in place.
                    if (houseStatusBean.getRoomList().size() > 0) {
                        initRelationshipSheet(houseStatusBean.getRoomList());
                    }
                    break;
                case 3:

                    break;
            }
        }

    }
}
