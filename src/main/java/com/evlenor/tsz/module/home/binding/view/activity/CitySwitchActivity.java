/*
 * Lets the user pick a city and returns it to EstateSelectActivity. onCreate shows loading and
 * asks BindingModel for the city list tagged with TAG. The result arrives as a
 * GetPropertyListEvent on the main thread, which fills cityList and the grouped adapter. Typing
 * filters cityList into a second RecyclerView that replaces the grouped one while the text is
 * non-empty. Tapping a row in either list returns the city with RESULT_OK and finishes.
 */
package com.evlenor.tsz.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeBindingCitySwitchActivityBinding;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.evlenor.tsz.module.home.binding.event.GetPropertyListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.view.adapter.CitySearchAdapter;
import com.evlenor.tsz.module.home.binding.view.adapter.CitySwitchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 切换城市：按首字母分组列出有项目的城市，可按名称搜索；选中后以 CURRENT_CITY 返回给 EstateSelectActivity
 */
@Route(path = "/home/binding/CitySwitchActivity")
public class CitySwitchActivity extends BaseActivity {
    /**
     * Sent as the request tag and compared in onGetPropertyListEvent, so property-list events for
     * other requests are ignored.
     */
    protected static final String TAG = "CitySwitchActivity";
    MainHomeBindingCitySwitchActivityBinding mBind;
    BindingModel bindingModel;
    /**
     * Replaced on each successful load; the grouped click handler indexes into it by adapter
     * position, relying on the adapter showing this same list in the same order.
     */
    List<PropertyBean> cityList = new ArrayList<>();
    /**
     * Only the initial data of searchAdapter, since search passes a new result list each time
     * instead of filling this one.
     */
    List<PropertyBean> searchList = new ArrayList<>();
    CitySwitchAdapter adapter;
    CitySearchAdapter searchAdapter;

    /**
     * 路由跳转
     */
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/home/binding/CitySwitchActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_city_switch_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_binding_city_switch_title_text));
        initUI();
        showLoading();
        bindingModel = new BindingModel(mContext.getApplicationContext());
        // The loading indicator stays until the tagged event arrives with what 2 or 3.
        bindingModel.getPropertyList(BindingModel.SEARCH_CITY, "", "", "", "", TAG);
    }

    private void initUI() {
        mBind.recyclerViewCity.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CitySwitchAdapter(mContext, new ArrayList<>());
        // A tap on row 3 returns cityList.get(3).getCity(), so the row order must match cityList.
        adapter.setOnItemClick((view, position) -> selectCity(cityList.get(position).getCity()));
        mBind.recyclerViewCity.setAdapter(adapter);

        mBind.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new CitySearchAdapter(mContext, searchList);
        searchAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Reads the bean from the clicked view's tag rather than by position; a view without a
            // PropertyBean tag does nothing.
            Object object = view.getTag();
            if (object instanceof PropertyBean) {
                selectCity(((PropertyBean) object).getCity());
            }
        });
        mBind.recyclerViewSearch.setAdapter(searchAdapter);

        mBind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change using trimmed text, so spaces alone count as empty and
                // bring back the grouped list.
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 在已加载的城市中按名称或首字母筛选
     */
    private void search(String keyword) {
        // An empty keyword shows the full list again; the previous results stay in searchAdapter
        // until the next search.
        if (TextUtils.isEmpty(keyword)) {
            mBind.recyclerViewSearch.setVisibility(View.GONE);
            mBind.recyclerViewCity.setVisibility(View.VISIBLE);
            return;
        }
        List<PropertyBean> result = new ArrayList<>();
        for (PropertyBean bean : cityList) {
            String name = bean.getCity();
            String section = bean.getSection();
            // Names match by case-sensitive substring and sections only by whole case-insensitive
            // equality. For example, "b" matches a city whose section is "B", while "bei" matches
            // only names containing "bei".
            if ((name != null && name.contains(keyword)) || (section != null && section.equalsIgnoreCase(keyword))) {
                result.add(bean);
            }
        }
        searchAdapter.setListCount(result.size());
        searchAdapter.setNewData(result);
        mBind.recyclerViewCity.setVisibility(View.GONE);
        mBind.recyclerViewSearch.setVisibility(View.VISIBLE);
    }

    private void selectCity(String city) {
        // Hides the keyboard first, since the search box may still hold focus when the activity
        // finishes.
        dismissSoftKeyboard(this);
        Intent intent = new Intent();
        // The caller reads this extra under the same key; a null city name is passed through as
        // is.
        intent.putExtra(EstateSelectActivity.CURRENT_CITY, city);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(GetPropertyListEvent event) {
        if (TAG.equals(event.getRequestTag())) {
            // What 2 means success and 3 failure; any other value falls to default and is ignored.
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    // A fresh list, so the list the adapter held before is not changed under it;
                    // null data yields an empty list.
                    cityList = new ArrayList<>();
                    if (event.getData() != null) {
                        cityList.addAll(event.getData());
                    }
                    // The adapter sorts the list it is given in place, so cityList keeps the
                    // order of the rows it shows.
                    adapter.setNewData(cityList);
                    break;
                case 3:
                    // Loading is hidden on failure too, and cityList keeps its previous contents.
                    hideLoading();
                    showToastyWarning(event.getMessage());
                    break;
                default:
                    break;
            }
        }
    }
}
