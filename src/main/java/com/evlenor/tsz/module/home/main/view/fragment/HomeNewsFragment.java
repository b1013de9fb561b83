/*
 * Shows one category of news items in a vertical list, chosen by a type and a city passed in as
 * fragment arguments. onCreateView registers with the default EventBus and inflates the binding;
 * onActivityCreated then reads the arguments, builds the list, and asks NewsModel for news with a
 * request tag made from TAG and the type. The reply comes back as a GetNewsListEvent on the main
 * thread. Only events whose tag matches this fragment's type fill the adapter or show the empty
 * view. Tapping an item opens its H5 page, and the EventBus registration ends in onDestroyView.
 */
package com.evlenor.tsz.module.home.main.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlenor.framework.commonutils.SystemUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.databinding.MainHomeNewsFragmentBinding;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.main.view.adapter.HomeNewsAdapter;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.evlenor.tsz.module.home.news.bean.NewsListBean;
import com.evlenor.tsz.module.home.news.event.GetNewsListEvent;
import com.evlenor.tsz.module.home.news.model.NewsModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewsFragment extends Fragment {
    public static final String BUNDLE_TYPE = "type";
    public static final String BUNDLE_CITY = "city";
    public static final String TAG = "HomeNewsFragment";
    private Context context;
    int type;
    String city;
    HomeNewsAdapter adapter;
    List<NewsBean> newsList = new ArrayList<>();
    NewsListBean newsListBean;

    MainHomeNewsFragmentBinding mainHomeNewsFragmentBinding;
    NewsModel newsModel;


    /**
     * Type and city go into the arguments Bundle rather than fields, so a re-created fragment
     * still has them for initUI.
     */
    public static HomeNewsFragment newInstance(int type, String city) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        args.putString(BUNDLE_CITY, city);
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The guard avoids a second register call, which EventBus rejects, if the view is created
        // again while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mainHomeNewsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.main_home_news_fragment, container, false);
        this.context = mainHomeNewsFragmentBinding.getRoot().getContext();
        // NewsModel gets the application context rather than the view's context.
        newsModel = new NewsModel(context.getApplicationContext());
        return mainHomeNewsFragmentBinding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        HouseBean house = HouseUsingMMKV.getHouse();
        // initUI must run first because it sets type and city, which are used here. With no saved
        // house the community id is an empty string. For type 3 the tag is "HomeNewsFragment_3",
        // which onGetNewsListEvent checks for.
        newsModel.getNewsList(type, house == null ? "" : house.getCommId(), "0", "2", city, TAG + "_" + type);
    }

    private void initUI() {
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance.
        this.type = getArguments().getInt(BUNDLE_TYPE);
        this.city = getArguments().getString(BUNDLE_CITY);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainHomeNewsFragmentBinding.newRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the still-empty newsList; items are replaced later in
        // onGetNewsListEvent.
        adapter = new HomeNewsAdapter(this.context, type, newsList);
        mainHomeNewsFragmentBinding.newRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object tag = view.getTag();
            if (tag != null) {
                if (tag instanceof NewsBean) {
                    // Returns early when SystemUtil.isFastDoubleClick(800) reports a tap that came
                    // too soon after the last one.
                    if (SystemUtil.isFastDoubleClick(800))
                        return;
                    NewsBean bean = (NewsBean) tag;
                    if (!TextUtils.isEmpty(bean.getH5Url())) {
                        // Community news goes through the router, which also receives the item's
                        // authority type. Other types open WebViewActivity directly with a fixed
                        // detail title.
                        if (type == CommunalConstants.communityId) {
                            RouterActionJump.actionJump(getActivity(), null, "WebViewActivity", bean.getAuthorityType(), "h5", null, bean.getH5Url(), false, null);
                        } else
                            ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.main_home_news_detail_title_text), bean.getH5Url(), true));
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(GetNewsListEvent event) {
        // Events for other fragments' requests are ignored, including other HomeNewsFragment
        // instances with a different type.
        if (event.getRequestTag().equals(TAG + "_" + type)) {
            // A what of 1 does nothing, 2 carries the result, and any other value is ignored.
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    newsListBean = event.getData();
                    // Null, missing or empty data shows the empty view and leaves the old list in
                    // the adapter.
                    if (newsListBean == null || newsListBean.getList() == null || newsListBean.getList().size() == 0) {
                        mainHomeNewsFragmentBinding.llEmpty.setVisibility(View.VISIBLE);
                        mainHomeNewsFragmentBinding.newRecyclerView.setVisibility(View.GONE);
                    } else {
                        newsList = newsListBean.getList();
                        // The list count is set before setNewData, so the adapter has the size
                        // when it binds the new items.
                        adapter.setListCount(newsList.size());
                        adapter.setNewData(newsList);
                        mainHomeNewsFragmentBinding.llEmpty.setVisibility(View.GONE);
                        mainHomeNewsFragmentBinding.newRecyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same key, so each visible period is recorded.
        MobclickAgent.onPageStart(CommunalConstants.duration_key);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(CommunalConstants.duration_key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
