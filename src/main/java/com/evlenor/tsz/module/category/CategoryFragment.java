/*
 * Shows two icon grids of menu entries, the commonly used entries and a sectioned list of all
 * categories, and routes taps through RouterActionJump. loadUI builds adapters over the fragment's
 * lists, and loadNetData fires two CategoryModel requests. Results come back as EventBus events
 * handled on the main thread; these replace the list data and hide the loading indicator. A tap on
 * an entry that needs a refreshed URL goes through a getMenu request, and the answer, filtered by
 * TAG, performs the jump. Most taps also record an analytics event and store the entry's duration
 * key in CommunalConstants.
 */
package com.evlenor.tsz.module.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.framework.commonutils.StatusBarUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.base.BaseFragment;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.databinding.MainCategoryFragmentBinding;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;
import com.evlenor.tsz.module.category.main.bean.CategorySectionBean;
import com.evlenor.tsz.module.category.main.bean.MenuBean;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.category.main.event.EditMenuEvent;
import com.evlenor.tsz.module.category.main.event.GetCategoryEvent;
import com.evlenor.tsz.module.category.main.event.GetCommonlyCategoryListEvent;
import com.evlenor.tsz.module.category.main.event.GetMenuEvent;
import com.evlenor.tsz.module.category.main.model.CategoryModel;
import com.evlenor.tsz.module.category.main.view.adapter.CategorySystemAdapter;
import com.evlenor.tsz.module.category.main.view.adapter.CategoryUsingAdapter;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.HomeFragment;
import com.evlenor.tsz.module.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseFragment {


    public static Fragment newInstance() {
        CategoryFragment myFragment = new CategoryFragment();
        myFragment.setArguments(new Bundle());
        return myFragment;
    }

    /**
     * TAG doubles as the request and refresh tag: getMenu calls pass it, and onGetMenuEvent and
     * onActionRefreshEvent compare against it.
     */
    protected static final String TAG = "CategoryFragment";
    MainCategoryFragmentBinding mBind;
    CategoryModel categoryModel;

    /**
     * The lists start empty so the adapters can be built in loadUI before any data arrives; the
     * event handlers later replace or refill them.
     */
    List<MenuBean> usingBeanList = new ArrayList<>();
    List<CategoryBean> systemBeanList = new ArrayList<>();
    List<CategorySectionBean> sectionBeanList = new ArrayList<>();
    CategoryUsingAdapter usingAdapter;
    CategorySystemAdapter systemAdapter;


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_category_fragment, container, false);
        categoryModel = new CategoryModel(getContext().getApplicationContext());

        // Sizes the status bar background view to the status bar height plus 2 dp in pixels,
        // because the bar is made transparent below and the content is not fitted to system
        // windows.
        int mStatusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        ViewGroup.LayoutParams layoutParams = mBind.ivStatusbarBg.getLayoutParams();
        layoutParams.height = mStatusBarHeight + DensityUtils.dip2px(mActivity, 2);
        mBind.ivStatusbarBg.setLayoutParams(layoutParams);

        mImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 1f).init();
        return mBind.getRoot();
    }

    @Override
    protected void loadUI() {
        // One animation controller is shared by both lists, so both play the same entry animation
        // when laid out.
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(mActivity, R.anim.anim_recyclerview));
        mBind.rvUsing.setLayoutManager(new GridLayoutManager(getContext(), 4));
        usingAdapter = new CategoryUsingAdapter(getContext(), usingBeanList);
        mBind.rvUsing.setAdapter(usingAdapter);
        mBind.rvUsing.setLayoutAnimation(controller);
        // The completed and edit labels are hidden, so this screen shows no edit controls for the
        // commonly used list.
        mBind.tvCompleted.setVisibility(View.GONE);
        mBind.tvEdit.setVisibility(View.GONE);
        usingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item view's tag carries the MenuBean; a tap on a view whose tag is not a
            // MenuBean does nothing.
            Object tag = view.getTag();
            if (tag != null && tag instanceof MenuBean) {
                MenuBean bean = (MenuBean) tag;
                RouterActionJump.actionJump(getActivity(), String.valueOf(bean.getId()), bean.getAndroidActivity(), bean.getAuthorityType(), bean.getClientType(), bean.getMenuName(), bean.getH5Url(), false, bean.getExtraParameter());
                MobclickAgent.onEvent(mActivity, bean.getClickKey());
                CommunalConstants.duration_key = bean.getDurationKey();
            }
        });

        systemAdapter = new CategorySystemAdapter(getContext(), sectionBeanList);
        mBind.rvCategory.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mBind.rvCategory.setAdapter(systemAdapter);
        mBind.rvCategory.setLayoutAnimation(controller);
        systemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object tag = view.getTag();
            if (tag != null && tag instanceof CategorySectionBean) {
                MenuBean t = ((CategorySectionBean) tag).t;
                // An entry whose client type is mall, ignoring case, switches to MainActivity's
                // fourth tab instead. This needs a non-null client type and a MainActivity host,
                // and the return skips the analytics event and duration key below.
                if (t.getClientType().toLowerCase().equals("mall")) {
                    ((MainActivity) mActivity).mBind.llTabFour.performClick();
                    return;
                }

                // Entries flagged to refresh their H5 URL are fetched again by id, and the jump
                // happens later in onGetMenuEvent with the returned data; other entries jump right
                // away with the data already held.
                if (t.isRefreshH5Url()) {
                    categoryModel.getMenu(String.valueOf(t.getId()), TAG);
                } else {
                    RouterActionJump.actionJump(getActivity(), String.valueOf(t.getId()), t.getAndroidActivity(), t.getAuthorityType(), t.getClientType(), t.getMenuName(), t.getH5Url(), false, t.getExtraParameter());
                }
                MobclickAgent.onEvent(mActivity, t.getClickKey());
                CommunalConstants.duration_key = t.getDurationKey();
            }
        });

    }

    @Override
    protected void loadNetData() {
        ((BaseActivity) mActivity).showLoading();
        // Both requests share one loading indicator. A what of 3 from either event, or
        // fillSectionData, hides it, so it can disappear before the other request finishes.
        categoryModel.getCommonlyCategoryList();  //请求  我的应用
        categoryModel.getCategoryList();   //请求  系统应用
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCommonlyCategoryListEvent(GetCommonlyCategoryListEvent event) {
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                // Reassigns the field instead of refilling the old list, then gives the new list
                // to the adapter.
                usingBeanList = event.getData();
                usingAdapter.setNewData(usingBeanList);
                break;
            case 3:
                ((BaseActivity) mActivity).hideLoading();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCategoryEvent(GetCategoryEvent event) {
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                // The raw categories are kept, then flattened into sectionBeanList by
                // fillSectionData.
                systemBeanList = event.getData();
                fillSectionData();
                break;
            case 3:
                ((BaseActivity) mActivity).hideLoading();
                break;

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditMenuEvent(EditMenuEvent event) {
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                showToastySuccess(event.getMessage());
                // On a what of 2 the menu change is reported to the home screen by posting an
                // ActionRefreshEvent tagged with HomeFragment.TAG.
                EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG));
                break;
            case 3:
                hideLoading();
                showToastyFail(event.getMessage());
                break;
        }
    }


    private void fillSectionData() {
        // Empties the list in place before refilling it, so earlier results are not appended to on
        // a reload.
        if (sectionBeanList != null && sectionBeanList.size() > 0) {
            sectionBeanList.clear();
        }
        // Each category adds a header entry followed by one entry per menu item: categories with 3
        // and 2 items give 1 + 3 + 1 + 2 = 7 entries in that order.
        for (CategoryBean bean : systemBeanList) {
            sectionBeanList.add(new CategorySectionBean(true, bean.getClassName())); //Section类型的数据，添加对应的title
            for (MenuBean menuBean : bean.getItems()) {
                sectionBeanList.add(new CategorySectionBean(menuBean));    //正常实体类型
            }
        }
        systemAdapter.setNewData(sectionBeanList);

        ((BaseActivity) mActivity).hideLoading();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing for this tab starts here and ends in onPause under the same name, so the two
        // calls stay paired across each visible period.
        MobclickAgent.onPageStart("duration_tab_classify"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_tab_classify");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        // Reloads both lists when the refresh targets the main activity or this fragment; every
        // other tag is ignored.
        if (event.getTag().equals(MainActivity.TAG) || event.getTag().equals(TAG))
            loadNetData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMenuEvent(GetMenuEvent event) {
        // Responses to getMenu calls from other screens share this event type, so only those
        // carrying this fragment's TAG are handled.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    hideLoading();
                    MenuBean data = event.getData();
                    // Only an id above 0 leads to a jump; otherwise the loading indicator is
                    // hidden and nothing else happens.
                    if (data.getId() > 0) {
                        RouterActionJump.actionJump(getActivity(), String.valueOf(data.getId()), data.getAndroidActivity(), data.getAuthorityType(), data.getClientType(), data.getMenuName(), data.getH5Url(), false, data.getExtraParameter());
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

}
