/*
 * Search screen that looks up menu entries by keyword and shows the matches as a four-column grid
 * of category headers and menu items. Text typed into the search field is copied into keyword on
 * every change, and the keyboard's search action sends it to HomeModel.homeSearch. Results only
 * reach the screen through onHomeSearchEvent, which flattens the returned categories into
 * sectionBeanList, the list the adapter displays. Tapping an item routes through actionMenuJump,
 * which checks login and house-binding state before opening the item's web page.
 */
package com.evlenor.tsz.module.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainSearchActivityBinding;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;
import com.evlenor.tsz.module.category.main.bean.CategorySectionBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.view.adapter.CategorySystemAdapter;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.main.event.HomeSearchEvent;
import com.evlenor.tsz.module.home.main.model.HomeModel;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/SearchActivity")
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SearchActivity";

    MainSearchActivityBinding mBind;

    /**
     * 搜索关键字
     */
    String keyword = "";

    CategorySystemAdapter systemAdapter;
    /**
     * Replaced wholesale by each successful search result; fillSectionData reads whatever list
     * this field holds at the time.
     */
    List<CategoryBean> systemBeanList = new ArrayList<>();
    /**
     * The same list instance is given to the adapter and is cleared and refilled in place, so the
     * adapter and this field always refer to one list.
     */
    List<CategorySectionBean> sectionBeanList = new ArrayList<>();

    HomeModel homeModel;

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/main/SearchActivity");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and handed to the base class through setCenterView rather than
        // set as the content view directly.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_search_activity, null, false);
        setCenterView(mBind.getRoot());

        homeModel = new HomeModel(mContext.getApplicationContext());
        initUI();
        hideToolbar();

    }

    void initUI() {

        // The screen starts in its empty state, and the grid is only shown once a successful
        // search event arrives.
        mBind.llDataEmpty.setVisibility(View.VISIBLE);
        mBind.recyclerView.setVisibility(View.GONE);

        LayoutAnimationController mAnimationController = new LayoutAnimationController(
                AnimationUtils.loadAnimation(mContext, R.anim.anim_recyclerview));
        systemAdapter = new CategorySystemAdapter(mContext, sectionBeanList);
        mBind.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mBind.recyclerView.setAdapter(systemAdapter);
        mBind.recyclerView.setLayoutAnimation(mAnimationController);

        // Each item view carries its CategorySectionBean as a tag; views without one, such as
        // headers if they are untagged, are ignored.
        systemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object tag = view.getTag();
            if (tag != null && tag instanceof CategorySectionBean) {
                CategorySectionBean menu = (CategorySectionBean) tag;
                actionMenuJump(menu.t);
            }
        });

        mBind.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Searches only on the search action and only for non-empty text. keyword is already kept
        // in step with the field by the text watcher, and both branches return false.
        mBind.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(keyword)) {
                    searchData(keyword);
                }
                return false;
            }
            return false;
        });

        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field triggers work here: it resets the grid to the empty state.
                // Typing non-empty text never starts a search by itself.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    sectionBeanList.clear();
                    systemAdapter.notifyDataSetChanged();
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llDataEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The cancel button clears the field when there is text, and closes the screen when the
        // field is already empty.
        mBind.btnCancel.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(keyword)) {
                // Setting empty text fires onTextChanged, which clears the results and brings back
                // the empty view.
                mBind.etSearch.setText("");
                //清除焦点使其获取光标
                mBind.rlSearch.setFocusable(true);
                mBind.rlSearch.setFocusableInTouchMode(true);
                // Requesting focus on the container pulls it off the edit text, and clearFocus
                // then releases it.
                mBind.rlSearch.requestFocus();
                mBind.rlSearch.clearFocus();
            } else {
                finish();
            }
        });

    }

    private void searchData(String key) {
        // Recreated here if it is missing, although onCreate normally sets it.
        if (homeModel == null) {
            homeModel = new HomeModel(mContext.getApplicationContext());
        }
        // Nothing is returned here; search results are handled in onHomeSearchEvent.
        homeModel.homeSearch(key);
    }

    private void actionMenuJump(MenuBean menu) {
        // Authority type 1 needs login, type 2 needs login and a bound house, and any other type
        // opens directly. In every case only an "h5" item with a non-empty URL navigates; other
        // client types do nothing.
        if (menu.getAuthorityType() == 1) {

            //所有用户如果未登录需要登录后才能进入
            if (!MainActivity.isLogin) {
                jumpActivity(AccountStartActivity.makeRouterBuilder());
            } else {
                if (menu.getClientType().equals("h5") && !TextUtils.isEmpty(menu.getH5Url())) {
                    jumpActivity(WebViewActivity.makeRouterBuilder(menu.getMenuName(), menu.getH5Url()));
                }
            }

        } else if (menu.getAuthorityType() == 2) {

            //已登录且绑定房产的用户
            if (!MainActivity.isLogin) {
                jumpActivity(AccountStartActivity.makeRouterBuilder());
            } else {

                // A logged-in user without a bound house gets the binding dialog instead of the
                // page.
                if (!MainActivity.isBindingHouse) {
                    showBindingDialog();
                } else {
                    if (menu.getClientType().equals("h5") && !TextUtils.isEmpty(menu.getH5Url())) {
                        jumpActivity(WebViewActivity.makeRouterBuilder(menu.getMenuName(), menu.getH5Url()));
                    }
                }

            }


        } else {
            if (menu.getClientType().equals("h5") && !TextUtils.isEmpty(menu.getH5Url())) {
                jumpActivity(WebViewActivity.makeRouterBuilder(menu.getMenuName(), menu.getH5Url()));
            }

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * function: 接收搜索结果Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSearchEvent(HomeSearchEvent event) {
        // What code 2 carries the result list and code 3 a failure message; code 1 and unknown
        // codes change nothing.
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                // The event data is cast without checking; a payload that is not a List of
                // CategoryBean fails here.
                systemBeanList = (List<CategoryBean>) event.getData();
                mBind.llDataEmpty.setVisibility(View.GONE);
                mBind.recyclerView.setVisibility(View.VISIBLE);
                fillSectionData();
                break;
            case 3:
                hideLoading();
                showToastyWarning(event.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the flat adapter list from systemBeanList: for each category, one header entry
     * followed by one entry per menu item.
     */
    private void fillSectionData() {

        // Clearing first keeps earlier results from piling up; the shared list is emptied rather
        // than replaced.
        if (null != sectionBeanList && sectionBeanList.size() > 0) {
            sectionBeanList.clear();
        }

        CategorySectionBean sectionBean;

        // For example, categories with 3 and 1 items yield header, 3 items, header, 1 item: six
        // entries in all.
        for (CategoryBean categoryBean : systemBeanList) {
            sectionBean = new CategorySectionBean(true, categoryBean.getClassName());
            sectionBeanList.add(sectionBean);
            List<MenuBean> systems = categoryBean.getItems();
            for (MenuBean system : systems) {
                sectionBean = new CategorySectionBean(system);
                sectionBeanList.add(sectionBean);
            }
        }

        // The list passed here is the adapter's own list, refilled above.
        systemAdapter.setNewData(sectionBeanList);

        hideLoading();

    }


}
