/*
 * Shows the user's service records as one pager page per record type, with matching tabs above the
 * pager. On create it builds an empty pager and then requests the types. If the stored house has
 * no community id, it first fetches the house in use, and the result event for that fetch issues
 * the type request. When the types arrive, the adapter, page callback and tab mediator are rebuilt
 * from the new list; a failure replaces the pager with an empty view. Results come back as
 * EventBus events filtered by TAG.
 */
package com.evlenor.tsz.module.mine.record.view.activity;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.framework.commonutils.ScreenUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineRecordServerRecordActivityBinding;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.event.GetUsingHouseEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.record.bean.RecordTypeBean;
import com.evlenor.tsz.module.mine.record.event.GetRecordTypeEvent;
import com.evlenor.tsz.module.mine.record.model.RecordModel;
import com.evlenor.tsz.module.mine.record.view.fragment.ServerRecordFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务记录
 */
@Route(path = "/mine/record/ServerRecordActivity")
public class ServerRecordActivity extends BaseActivity {

    /**
     * TAG also serves as the request tag, so the event handlers only act on events that carry this
     * screen's own tag.
     */
    protected static final String TAG = "ServerRecordActivity";

    MineRecordServerRecordActivityBinding mBind;

    BindingModel bindingModel;
    HouseBean houseBean;
    HouseBean usingHouseBean;
    List<HouseBean> houseBeanList;
    RecordModel recordModel;

    /**
     * The list starts empty rather than null, so the first initUI call in onCreate builds an
     * adapter with zero pages; the type result replaces the list later.
     */
    List<RecordTypeBean> recordTypeBeanList = new ArrayList<>();

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/mine/record/ServerRecordActivity");
    }

    /**
     * The mediator is kept so that the next initUI call can detach it before a new one is
     * attached.
     */
    private TabLayoutMediator mediator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_record_server_record_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_record_server_title_text));

        // initUI runs before initData so that the pager and tabs already exist, empty, while the
        // types load.
        initUI();
        initData();
    }

    private void initUI() {
        // A new adapter is set on every call, and createFragment and getItemCount read the
        // recordTypeBeanList field at call time, so the page count follows the current list.
        mBind.viewpager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return ServerRecordFragment.newInstance(recordTypeBeanList.get(position).getType());
            }

            @Override
            public int getItemCount() {
                return recordTypeBeanList.size();
            }
        });
        // Unregistering first keeps the callback registered only once across repeated initUI
        // calls, so each page change restyles the tabs just once.
        mBind.viewpager.unregisterOnPageChangeCallback(changeCallback);
        mBind.viewpager.registerOnPageChangeCallback(changeCallback);
        //预加载全部页面，少于两页时用默认值
        int offscreenPageLimit = recordTypeBeanList.size() - 1;
        // With 3 types the limit is 2, so every page stays alive; with 1 type the limit is 0 and
        // with none it is -1. ViewPager2 rejects values below 1 other than
        // OFFSCREEN_PAGE_LIMIT_DEFAULT, so those cases fall back to the default.
        mBind.viewpager.setOffscreenPageLimit(offscreenPageLimit > 0 ? offscreenPageLimit : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        if (mediator != null) {
            // Detaching removes the old mediator's listeners, so only the new mediator builds tabs
            // from the adapter.
            mediator.detach();
        }
        mediator = new TabLayoutMediator(mBind.tabLayout, mBind.viewpager, (tab, position) -> {
            TextView textView = new TextView(mContext);
            // The selected state comes first because the first matching state wins, and the empty
            // set matches every view.
            int[][] states = {{android.R.attr.state_selected}, {}};
            int[] colors = {ContextCompat.getColor(mContext, R.color.main_deep_color), ContextCompat.getColor(mContext, R.color.main_gray_color)};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            // Tab text is the type name at the same position as the page, so each tab and its page
            // come from the same list entry.
            textView.setText(recordTypeBeanList.get(position).getName());
            textView.setTextSize(14);
            textView.setTextColor(colorStateList);
            tab.setCustomView(textView);
        });

        // attach creates one tab per adapter item through the lambda above.
        mediator.attach();

    }

    private void initData() {
        houseBean = HouseUsingMMKV.getHouse();
        // The loading indicator is hidden again only by the type result handler or by a failed
        // house lookup.
        showLoading();
        if (bindingModel == null) {
            // The models are created only once and are given the application context, not the
            // activity.
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        if (recordModel == null) {
            recordModel = new RecordModel(mContext.getApplicationContext());
        }
        if (TextUtils.isEmpty(houseBean.getCommId())) {
            bindingModel.getUsingHouse(TAG, false);
            // Returning here defers the type request to onGetUsingHouseEvent, which issues it once
            // the house lookup succeeds.
            return;
        }
        recordModel.getRecordType(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so that Umeng can pair them into one
        // visit duration.
        MobclickAgent.onPageStart("duration_service_record");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_service_record");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //拦截快速重复点击
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming ACTION_DOWN means no view sees the start of this gesture, so a tap that
            // isFastDoubleClick judges too quick does nothing.
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
        // Events that carry another request tag are ignored.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:

                    break;
                case 2:
                    // The stored house is replaced by the result, which may be null.
                    houseBean = event.getData();

                    // These static flags on MainActivity are set from here; a null house leaves
                    // the user marked as logged in but with no bound house.
                    MainActivity.isLogin = true;
                    if (houseBean != null) {
                        MainActivity.isBindingHouse = true;
                    } else {
                        MainActivity.isBindingHouse = false;
                    }
                    // The types are requested whether or not a house came back.
                    recordModel.getRecordType(TAG);
                    break;
                case 3:
                    // On failure the type request is never made, so the pager keeps the zero pages
                    // it got in onCreate.
                    hideLoading();
                    MainActivity.isBindingHouse = false;
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecordTypeEvent(GetRecordTypeEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:

                    break;
                case 2:
                    hideLoading();
                    // The list field is replaced, and then initUI rebuilds the adapter, callback
                    // and mediator so that the pages and tabs reflect the new list.
                    recordTypeBeanList = event.getData();

                    initUI();
                    break;
                case 3:
                    hideLoading();
                    // The pager is hidden and the empty layout is shown in its place.
                    mBind.viewpager.setVisibility(View.GONE);
                    mBind.llEmpty.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every tab is restyled on each page change, and the single colors set here replace the
     * ColorStateList the tab was given when it was built.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = mBind.tabLayout.getTabCount();
            // Every tab gets the same fixed size of 72 by 28 dp, converted to pixels for its
            // layout params.
            int height = ScreenUtil.dip2px(ServerRecordActivity.this, 28);
            int width = ScreenUtil.dip2px(ServerRecordActivity.this, 72);
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = mBind.tabLayout.getTabAt(i);
                // Both casts depend on the mediator having already given each tab a TextView
                // custom view whose layout params are LinearLayout.LayoutParams.
                TextView customView = (TextView) tab.getCustomView();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                customView.setLayoutParams(layoutParams);

                // The selected tab gets white text on the select background, and every other tab
                // gets dark gray text on the unselected background.
                if (tab.getPosition() == position) {
                    //选中
                    customView.setTextSize(14);
                    customView.setGravity(Gravity.CENTER);
                    customView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    customView.setBackgroundResource(R.drawable.mine_server_tablayout_select_background_sharp);
                } else {
                    //未选中
                    customView.setTextSize(14);
                    // Only unselected tabs reset the typeface to the default; the selected branch
                    // leaves the typeface unchanged.
                    customView.setTypeface(Typeface.DEFAULT);
                    customView.setGravity(Gravity.CENTER);
                    customView.setTextColor(ContextCompat.getColor(mContext, R.color.main_dark_gray_color));
                    customView.setBackgroundResource(R.drawable.mine_server_tablayout_un_select_background_sharp);
                }
            }
        }
    };
}
