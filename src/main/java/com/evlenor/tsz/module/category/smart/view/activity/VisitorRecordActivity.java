/*
 * Hosts two record lists, visitor authorisations and entry/exit records, in a two-page ViewPager2
 * with linked tabs, and drives a shared bottom bar for multi-select delete. The header "选择"
 * button, the bar's cancel, select-all and delete controls, and the page-change callback all
 * branch on the current pager index and forward to the matching fragment. Index 0 must therefore
 * stay the visitor fragment and index 1 the access fragment. The fragments call back through
 * OnRecordOperateListener to keep the select-all box in step and to hide the bar after a delete.
 * The room id arrives as a router extra under CURRENTROOMID and is handed to both fragments when
 * they are first created.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainCategoryVisitorRecordActivityBinding;
import com.evlenor.tsz.module.category.smart.view.fragment.AccessListFragment;
import com.evlenor.tsz.module.category.smart.view.fragment.OnRecordOperateListener;
import com.evlenor.tsz.module.category.smart.view.fragment.VisitorListFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * This path must equal the one built in makeRouterBuilder, otherwise the postcard points at a
 * different route.
 */
@Route(path = "/category/VisitorRecordActivity")
public class VisitorRecordActivity extends BaseActivity implements OnRecordOperateListener {

    protected static final String TAG = VisitorRecordActivity.class.getSimpleName();
    /**
     * Extra key shared by makeRouterBuilder, which writes it, and initFragment, which reads it
     * back.
     */
    public static final String CURRENTROOMID = "currentRoomId";
    /**
     * Created in onCreate; every listener below reaches views through it, so none of them may run
     * before onCreate has inflated it.
     */
    MainCategoryVisitorRecordActivityBinding mBind;
    private TabLayoutMediator mediator;

    /**
     * fragment集合
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Null when the activity is started without the extra; it is passed unchanged to both
     * newInstance calls.
     */
    private String selectedRoomId;
    private VisitorListFragment visitorListFragment;
    private AccessListFragment accessListFragment;

    /**
     * Callers still have to call navigation() on the returned Postcard to actually open the
     * activity.
     */
    public static Postcard makeRouterBuilder(String currentRoomId) {
        return ARouter.getInstance().build("/category/VisitorRecordActivity")
                .withString(CURRENTROOMID, currentRoomId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root view is then handed to setCenterView together with
        // the title.
        mBind =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_category_visitor_record_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_category_visitor_record_text));
        // Selection mode only starts when the current page has data; if the bar is already visible
        // a repeated tap changes nothing.
        setHeaderRightText("选择", view -> {
            switch (mBind.viewpager.getCurrentItem()) {
                case 0:
                    if (visitorListFragment.getDataCount() != 0) {
                        if (mBind.rlSelect.getVisibility() == View.GONE) {
                            visitorListFragment.setCheckBoxVisible(true);
                            setRlSelectedVisible();
                        }
                    } else {
                        showToastyWarning("当前没有可供选择的授权记录");
                    }
                    break;
                case 1:
                    if (accessListFragment.getDataCount() != 0) {
                        if (mBind.rlSelect.getVisibility() == View.GONE) {
                            accessListFragment.setCheckBoxVisible(true);
                            setRlSelectedVisible();
                        }
                    } else {
                        showToastyWarning("当前没有可供选择的进出记录");
                    }
                    break;
                default:
                    break;
            }
            return false;
        });

        // Must run after the binding exists, because it wires listeners onto the binding's views.
        initFragment();
    }

    public void setRlSelectedVisible() {
        // The guard stops a second call from restarting the 300 ms slide-in while the bar is
        // already shown.
        if (mBind.rlSelect.getVisibility() == View.GONE) {
            final Animation show =
                    AnimationUtils.makeInChildBottomAnimation(VisitorRecordActivity.this);
            show.setDuration(300);
            mBind.rlSelect.startAnimation(show);
            mBind.rlSelect.setVisibility(View.VISIBLE);
        }
    }

    public void setRlSelectedGone() {
        if (mBind.rlSelect.getVisibility() == View.VISIBLE) {
            // Y moves from 0 to 1.0 of the bar's own height, so the bar slides down by exactly its
            // height, accelerating as it leaves.
            Animation showRlMore = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            showRlMore.setDuration(300);
            showRlMore.setInterpolator(new AccelerateInterpolator());
            mBind.rlSelect.startAnimation(showRlMore);
            mBind.rlSelect.setVisibility(View.GONE);
        }
    }

    private void initFragment() {
        selectedRoomId = getIntent().getStringExtra(CURRENTROOMID);

        // After recreation the pager restores its pages under the tags "f0" and "f1", so those
        // instances are reused instead of new ones that would never be attached.
        Fragment restoredVisitor = getSupportFragmentManager().findFragmentByTag("f0");
        visitorListFragment = restoredVisitor instanceof VisitorListFragment
                ? (VisitorListFragment) restoredVisitor
                : VisitorListFragment.newInstance(selectedRoomId);
        // The listener is set on both restored and freshly created instances, so either kind
        // reports to this activity.
        visitorListFragment.setOnRecordOperateListener(this);
        // The order of adding fixes the pager and tab positions: visitor is 0, access is 1.
        fragments.add(visitorListFragment);

        Fragment restoredAccess = getSupportFragmentManager().findFragmentByTag("f1");
        accessListFragment = restoredAccess instanceof AccessListFragment
                ? (AccessListFragment) restoredAccess
                : AccessListFragment.newInstance(selectedRoomId);
        accessListFragment.setOnRecordOperateListener(this);
        fragments.add(accessListFragment);

        mBind.tabLayout.addTab(mBind.tabLayout.newTab().setText(getString(R.string.main_category_visitor_auto_record_text)));
        mBind.tabLayout.addTab(mBind.tabLayout.newTab().setText(getString(R.string.main_category_visitor_out_in_record_text)));

        // Cancel leaves selection mode on the current page: hide its checkboxes, hide the bar and
        // clear select-all.
        mBind.tvCancel.setOnClickListener(v -> {
            switch (mBind.viewpager.getCurrentItem()) {
                case 0:
                    visitorListFragment.setCheckBoxVisible(false);
                    break;
                case 1:
                    accessListFragment.setCheckBoxVisible(false);
                    break;
                default:
                    break;
            }
            setRlSelectedGone();
            mBind.cbSelect.setChecked(false);
        });

        mBind.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a real tap passes. Programmatic setChecked calls from onAllSelectedIsCheck,
            // cancel, delete and page changes are ignored, so they cannot push a select-all or
            // clear-all into the fragment and overwrite the user's individual choices.
            if (!buttonView.isPressed()) {
                return;
            }
            switch (mBind.viewpager.getCurrentItem()) {
                case 0:
                    visitorListFragment.setAllSelected(isChecked);
                    break;
                case 1:
                    accessListFragment.setAllSelected(isChecked);
                    break;
                default:
                    break;
            }
        });

        // Only delegates. The bar is hidden later, when the fragment calls onDeleteIsComplete.
        mBind.tvDelete.setOnClickListener(v -> {
            switch (mBind.viewpager.getCurrentItem()) {
                case 0:
                    visitorListFragment.goDeleteData();
                    break;
                case 1:
                    accessListFragment.goDeleteData();
                    break;
                default:
                    break;
            }
        });

        mBind.viewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the pre-built instance for the position instead of a new one, so the two
                // fields keep pointing at the fragments actually shown.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // With two pages, a limit of 2 keeps both fragments created and attached while the user
        // switches between them.
        mBind.viewpager.setOffscreenPageLimit(2);
        // changeCallback is a field initializer, so it already exists when it is registered here.
        mBind.viewpager.registerOnPageChangeCallback(changeCallback);

        mediator = new TabLayoutMediator(mBind.tabLayout, mBind.viewpager, (tab, position) -> {
            TextView textView = new TextView(mContext);

            // ColorStateList uses the first state set that matches. The empty set matches
            // everything, so it has to come last: a selected tab hits the first row and gets
            // colorPrimary, and any other tab falls through to main_gray_color.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[0]
            };
            int[] colors = new int[]{ContextCompat.getColor(mContext, R.color.colorPrimary),
                    ContextCompat.getColor(mContext, R.color.main_gray_color)};

            ColorStateList colorStateList = new ColorStateList(states, colors);

            textView.setTextColor(colorStateList);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.main_category_visitor_auto_record_text));
                    break;
                case 1:
                    textView.setText(getString(R.string.main_category_visitor_out_in_record_text));
                    break;
                default:
                    break;
            }
            tab.setCustomView(textView);
        });
        // Attaching links tab taps and page swipes; the lambda above configures each tab position.
        mediator.attach();
    }

    /**
     * 切换页面时退出选择状态
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int i) {
            // Acts on the page being entered (index i): its checkboxes are hidden before the bar
            // is dismissed.
            switch (i) {
                case 0:
                    visitorListFragment.setCheckBoxVisible(false);
                    break;
                case 1:
                    accessListFragment.setCheckBoxVisible(false);
                    break;
                default:
                    break;
            }
            // This call is programmatic, so the isPressed guard keeps it from reaching
            // setAllSelected.
            mBind.cbSelect.setChecked(false);
            setRlSelectedGone();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. Returning true consumes it before any view in the window
        // sees it, so a too-fast second tap never reaches a button.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 防抖
            if (isFastDoubleClick()) return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onAllSelectedIsCheck(boolean isCheck) {
        // The fragment reports whether every item is now selected; this programmatic change is
        // filtered out by the isPressed guard.
        mBind.cbSelect.setChecked(isCheck);
    }

    @Override
    public void onDeleteIsComplete() {
        // After a delete, clear select-all and slide the bar away, the same as cancel does for the
        // activity's part.
        mBind.cbSelect.setChecked(false);
        setRlSelectedGone();
    }
}
