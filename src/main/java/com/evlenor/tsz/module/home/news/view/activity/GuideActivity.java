/*
 * Lists guide entries for the community of the user's selected house. On start it reads the stored
 * current house, shows its name, and requests both the guide list for that house's commId (an
 * empty string when none is stored) and the user's house list. Both results arrive as EventBus
 * events filtered by TAG. The house list result builds a bottom sheet. Tapping the house row opens
 * the sheet, and picking a house changes currentCommId and reloads the guides. Pull-to-refresh
 * reloads for the current currentCommId.
 */
package com.evlenor.tsz.module.home.news.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeNewsGuideListActivityBinding;
import com.evlenor.tsz.module.category.smart.view.adapter.HouseSheetAdapter;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.news.bean.GuideBean;
import com.evlenor.tsz.module.home.news.event.GetGuideListEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;
import com.evlenor.tsz.module.home.news.view.adapter.GuideAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/news/GuideActivity")
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request tag that both event handlers compare against, so they ignore responses meant for
     * other screens.
     */
    protected static final String TAG = "GuideActivity";

    MainHomeNewsGuideListActivityBinding mBind;

    List<GuideBean> newsList = new ArrayList<>();
    GuideAdapter adapter;
    NewsModel newsModel;
    HouseBean houseBean;
    HouseStatusBean houseStatusBean;
    private BindingModel bindingModel;
    HouseSheetAdapter houseSheetAdapter;
    BottomSheetDialog bottomSheetDialog;

    /**
     * Shared by the refresh listener, initData and the sheet selection. Every guide request uses
     * its current value.
     */
    private String currentCommId;//当前选择Id

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/home/news/GuideActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_news_guide_list_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_news_guide_title_text));
        initUI();
    }

    private void initUI() {
        mBind.rlHouse.setOnClickListener(this);
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)), -1, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The guide request takes no paging cursor, so only pull-to-refresh is offered.
        mBind.refreshLayout.setEnableLoadMore(false);
        // Relies on newsModel, which initData creates before the autoRefresh call below can fire
        // this listener.
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> {
            newsModel.getGuideList(currentCommId, TAG);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(layoutManager);
        adapter = new GuideAdapter(mContext, newsList);
        mBind.recyclerView.setAdapter(adapter);
        //添加item点击事件监听
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            final Object tag = view.getTag();
            if (tag != null && tag instanceof GuideBean) {
                GuideBean guideBean = (GuideBean) tag;
                if (!TextUtils.isEmpty(guideBean.getH5Url())) {
                    // Opens the entry's H5 page in WebViewActivity under the guide title. Entries
                    // with an empty URL are ignored.
                    jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.main_home_news_guide_title_text),
                            guideBean.getH5Url(), false));
                }
            }

        });
        // Must come before autoRefresh, because the refresh listener needs newsModel and
        // currentCommId to be set.
        initData();
        mBind.refreshLayout.autoRefresh();
    }

    private void initData() {
        houseBean = HouseUsingMMKV.getHouse();
        if (houseBean != null) {
            // The name is a direct concatenation of region, building and room, with no separators.
            // With no stored house, the label keeps its layout default.
            String houseName = houseBean.getRegionName() + houseBean.getBuildName() + houseBean.getRoomName();
            mBind.tvHouse.setText(houseName);
        }
        if (newsModel == null) {
            newsModel = new NewsModel(mContext.getApplicationContext());
        }
        // With no stored house, an empty commId is sent.
        currentCommId = houseBean == null ? "" : houseBean.getCommId();
        newsModel.getGuideList(currentCommId, TAG);

        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        // The house list comes back through onGetHouseListEvent, which builds the selection sheet.
        bindingModel.getHouseList(TAG);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event that comes too soon after the previous one is consumed here, so no view in
        // the window starts that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGuideListEvent(GetGuideListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    // Unlike a timer, the refresh indicator here closes when the response arrives.
                    mBind.refreshLayout.finishRefresh();
                    // Replaces the list reference with the response data and hands that same
                    // object to the adapter.
                    newsList = event.getData();
                    adapter.setNewData(newsList);
                    if (newsList.size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // On code 3 the indicator still closes, and the empty view depends on the
                    // previously loaded list.
                    mBind.refreshLayout.finishRefresh();
                    if (newsList.size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.rlHouse) {
            //选择当前房屋
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        }

    }


    /**
     * Builds a new dialog each time a house list arrives, replacing any earlier one.
     */
    private void initRelationshipSheet(final List<HouseBean> houseList) {

        houseSheetAdapter = new HouseSheetAdapter(mContext, houseList);
        houseSheetAdapter.setListCount(houseList.size());

        bottomSheetDialog = new BottomSheetDialog(mContext);
        //加载BottomSheet的布局
        View view = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(view);
        // The RecyclerView is looked up on the dialog, which only works after setContentView.
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(houseSheetAdapter);
        //添加item点击事件监听
        houseSheetAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // The local houseBean shadows the field, so the field still holds the house read at
            // start. Only currentCommId and the label change.
            HouseBean houseBean = houseList.get(position);

            currentCommId = houseBean.getCommId();
            String houseName = houseBean.getRegionName() + houseBean.getBuildName() + houseBean.getRoomName();
            mBind.tvHouse.setText(houseName);
            newsModel.getGuideList(currentCommId, TAG);
            // Closes the sheet after the reload has been requested.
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
                    // An empty room list leaves any existing sheet untouched. Codes other than 2
                    // are ignored.
                    if (houseStatusBean.getRoomList().size() > 0) {
                        List<HouseBean> houseList = houseStatusBean.getRoomList();
                        initRelationshipSheet(houseList);
                    }
                    break;
            }
        }
    }

}
