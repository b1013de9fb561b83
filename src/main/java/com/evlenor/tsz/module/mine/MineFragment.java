/*
 * Renders the "mine" tab: the header shows the stored user's nickname and avatar, or a
 * not-logged-in hint, and each menu row opens its screen. loadNetData copies the stored account
 * into accountBean, and onClick and checkLogin then use it to judge login, which means having a
 * non-empty access token. For rows that need a login, checkLogin first saves an AccountJumpBean
 * naming the target screen, then either sends the user to the account start screen or clears that
 * record and opens the target. The share row opens a bottom sheet that asks CommunalModel for
 * share content, and the reply arrives as an AppShareEvent on the main thread, which passes the
 * text to WeChat sharing. The resident members row is visible only while HouseMemoryCache holds at
 * least one owner house; this is rechecked on resume, when the fragment is shown again, and on
 * each GetOwnerHouseListEvent.
 */
package com.evlenor.tsz.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.wechat.Wechat;

import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.base.BaseFragment;
import com.evlenor.tsz.databinding.MainMineFragmentBinding;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.communal.event.AppShareEvent;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.communal.utils.ShareUtils;
import com.evlenor.tsz.module.home.binding.event.GetOwnerHouseListEvent;
import com.evlenor.tsz.module.home.binding.utils.HouseMemoryCache;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.evlenor.tsz.module.mine.car.view.activity.MineCarActivity;
import com.evlenor.tsz.module.mine.feedback.view.activity.FeedbackActivity;
import com.evlenor.tsz.module.mine.house.view.activity.MineHouseActivity;
import com.evlenor.tsz.module.mine.personal.view.activity.PersonalActivity;
import com.evlenor.tsz.module.mine.record.view.activity.ServerRecordActivity;
import com.evlenor.tsz.module.mine.setting.AboutListActivity;
import com.evlenor.tsz.module.mine.setting.SettingActivity;
import com.evlenor.tsz.module.resident.activity.ResidentMembersActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Besides logging, TAG is the request tag for share requests and one of the accepted refresh
     * tags, so events carrying other tags are ignored.
     */
    public static final String TAG = "MineFragment";
    /**
     * Assigned in onCreateFragmentView; every other method reaches the views through it.
     */
    MainMineFragmentBinding mBind;
    /**
     * Snapshot of the stored account, taken in loadNetData; click handling reads this field rather
     * than storage, so it reflects the last load or refresh.
     */
    AccountBean accountBean;
    /**
     * Built lazily on the first share click and reused afterwards.
     */
    BottomSheetDialog shareBottomSheetDialog;

    /**
     * app start use newInstance to generate fragment
     *
     * @return MineFragment
     */
    public static Fragment newInstance() {
        // The attached bundle is empty; this class reads no arguments from it.
        MineFragment mineFragment = new MineFragment();
        Bundle bundle = new Bundle();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container; the returned root is the view the fragment
        // system adds.
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_mine_fragment, container, false);
        return mBind.getRoot();
    }

    @Override
    protected void loadUI() {
        // This fragment is the single click listener for all ten rows, and onClick dispatches on
        // the view id.
        mBind.rlHeader.setOnClickListener(this);
        mBind.llServerRecord.setOnClickListener(this);
        mBind.llCategory.setOnClickListener(this);
        mBind.llMyHouse.setOnClickListener(this);
        mBind.llMyCar.setOnClickListener(this);
        mBind.llResidentMembers.setOnClickListener(this::onClick);
        mBind.rlShareToFriend.setOnClickListener(this);
        mBind.rlFeedback.setOnClickListener(this);
        mBind.rlSetting.setOnClickListener(this);
        mBind.rlAbout.setOnClickListener(this);
    }


    @Override
    protected void loadNetData() {
        // Logged out means a null account or an empty access token; onClick and checkLogin apply
        // the same test to this field.
        accountBean = AccountMMKV.getAccount();
        if (accountBean == null || TextUtils.isEmpty(accountBean.getAccessToken())) {
            mBind.tvNickName.setText(getString(R.string.mine_main_un_login_hint_text));
            mBind.ivHeader.setImageResource(R.mipmap.mine_ic_user);
        } else {
            // An empty nickname or photo falls back to a blank name or the default image.
            if (!TextUtils.isEmpty(accountBean.getNickName())) {
                mBind.tvNickName.setText(accountBean.getNickName());
            } else {
                mBind.tvNickName.setText("");
            }
            if (!TextUtils.isEmpty(accountBean.getPhoto())) {
                GlideUtil.loadCircleImage(mActivity, accountBean.getPhoto(), mBind.ivHeader);
            } else {
                mBind.ivHeader.setImageResource(R.mipmap.mine_ic_user);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Rows that need a login go through checkLogin; header, share, settings and about do not.
        // The analytics event after checkLogin is sent even when the user was redirected to log
        // in.
        switch (v.getId()) {
            case R.id.rlHeader:
                // When logged out, the header opens the account start screen and records no
                // analytics event; when logged in, it opens the personal page and records the
                // click.
                if (accountBean == null || TextUtils.isEmpty(accountBean.getAccessToken())) {
                    ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                } else {
                    ((BaseActivity) mActivity).jumpActivity(PersonalActivity.makeRouterBuilder());
                    MobclickAgent.onEvent(mActivity, "click_user_info");
                }
                break;
            case R.id.llMyCar:
                checkLogin(R.id.llMyCar);
                MobclickAgent.onEvent(mActivity, "click_my_car");
                break;
            case R.id.llMyHouse:
                checkLogin(R.id.llMyHouse);
                MobclickAgent.onEvent(mActivity, "click_my_house");
                break;
            case R.id.llResidentMembers:
                checkLogin(R.id.llResidentMembers);
                MobclickAgent.onEvent(mActivity, "click_resident_members");
                break;
            case R.id.llServerRecord:
                checkLogin(R.id.llServerRecord);
                MobclickAgent.onEvent(mActivity, "click_service_record");
                break;
            case R.id.rlShareToFriend:
                showShareBottomSheet();
                MobclickAgent.onEvent(mActivity, "click_app_share");
                break;
            case R.id.rlFeedback:
                checkLogin(R.id.rlFeedback);
                MobclickAgent.onEvent(mActivity, "click_feedback");
                break;
            case R.id.rlSetting:
                ((BaseActivity) mActivity).jumpActivity(SettingActivity.makeRouterBuilder());
                MobclickAgent.onEvent(mActivity, "click_setting");
                break;
            case R.id.rlAbout:
                jumpActivity(AboutListActivity.makeRouterBuilder());
                break;
        }
    }

    private void checkLogin(int viewID) {
        // The record is saved before the login test, so when the user is sent to log in, the
        // stored record still names the screen they were heading to.
        AccountJumpBean accountJumpBean = new AccountJumpBean();
        switch (viewID) {
            case R.id.llMyCar:
                accountJumpBean.setTargetActivity(MineCarActivity.class.getSimpleName());
                break;
            case R.id.llMyHouse:
                accountJumpBean.setTargetActivity(MineHouseActivity.class.getSimpleName());
                // Only the house target sets the need-bind-house flag.
                accountJumpBean.setNeedBindHouse(true);
                break;
            case R.id.llResidentMembers:
                accountJumpBean.setTargetActivity(ResidentMembersActivity.class.getSimpleName());
                break;
            case R.id.llServerRecord:
                accountJumpBean.setTargetActivity(ServerRecordActivity.class.getSimpleName());
                break;
            case R.id.rlFeedback:
                accountJumpBean.setTargetActivity(FeedbackActivity.class.getSimpleName());
                break;
        }
        // The remaining fields are fixed for every target: native client type, with an empty
        // title, H5 URL and extra parameter.
        accountJumpBean.setClientType("native");
        accountJumpBean.setTitle("");
        accountJumpBean.setH5Url("");
        accountJumpBean.setExtraParameter("");
        AccountJumpMMKV.saveAccountJump(accountJumpBean);

        // Logged out: all five targets go to the account start screen, and the saved jump record
        // stays in storage.
        if (accountBean == null || TextUtils.isEmpty(accountBean.getAccessToken())) {
            ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
        } else {
            switch (viewID) {
                case R.id.llMyCar:
                    // Each direct jump clears the saved record first, so it no longer names this
                    // target.
                    AccountJumpMMKV.clean();
                    ((BaseActivity) mActivity).jumpActivity(MineCarActivity.makeRouterBuilder());
                    break;
                case R.id.llMyHouse:
                    // MainActivity.isBindingHouse gates the house screen. When it is false, the
                    // binding dialog is shown and the saved record is left in place.
                    if (!MainActivity.isBindingHouse) {
                        ((BaseActivity) mActivity).showBindingDialog();
                    } else {
                        AccountJumpMMKV.clean();
                        ((BaseActivity) mActivity).jumpActivity(MineHouseActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.llResidentMembers:
                    // An empty owner-house cache shows a toast and opens nothing. The row's
                    // visibility is only updated on resume, on show and on the house-list event,
                    // and the cache may change in between, so it is checked again here.
                    if (HouseMemoryCache.getOwnerHouseList().isEmpty()) {
                        ToastUtils.showShort(mActivity, getString(R.string.resident_members_member_owner_house_hint_text));
                    } else {
                        AccountJumpMMKV.clean();
                        ((BaseActivity) mActivity).jumpActivity(ResidentMembersActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.llServerRecord:
                    AccountJumpMMKV.clean();
                    ((BaseActivity) mActivity).jumpActivity(ServerRecordActivity.makeRouterBuilder());
                    break;
                case R.id.rlFeedback:
                    AccountJumpMMKV.clean();
                    ((BaseActivity) mActivity).jumpActivity(FeedbackActivity.makeRouterBuilder());
                    break;
            }

        }
    }

    private void showShareBottomSheet() {
        // Layout and listeners are set up once; later clicks only show the existing dialog again.
        if (shareBottomSheetDialog == null) {
            shareBottomSheetDialog = new BottomSheetDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.mine_share_bottom_sheet_dialog, null);
            shareBottomSheetDialog.setContentView(view);
            ((TextView) view.findViewById(R.id.tvWechat)).setText(getString(R.string.mine_main_share_to_wechat));
            // The title and the moments entry are hidden, leaving the WeChat entry and cancel.
            view.findViewById(R.id.tvShareTitle).setVisibility(View.GONE);
            view.findViewById(R.id.llMoment).setVisibility(View.GONE);
            view.findViewById(R.id.ivWechat).setOnClickListener(v -> {
                // The loading indicator stays up until an AppShareEvent tagged with TAG arrives
                // with what 2 or 3; the sheet itself closes at once.
                showLoading();
                // TAG is passed as the request tag so that onAppShareEvent can pick out its own
                // reply.
                new CommunalModel(mActivity.getApplicationContext()).appShare(TAG);
                shareBottomSheetDialog.cancel();
            });
            view.findViewById(R.id.tvShareCancel).setOnClickListener(v -> {
                shareBottomSheetDialog.cancel();
            });
        }
        shareBottomSheetDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause form a pair that times how long this tab is
        // visible.
        MobclickAgent.onPageStart("duration_tab_person");
        // The owner-house cache may have changed while the fragment was paused, so row visibility
        // is refreshed on every resume.
        mBind.llResidentMembers.setVisibility(HouseMemoryCache.getOwnerHouseList().isEmpty() ?
                View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_tab_person");
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Showing or hiding a fragment through a transaction does not call onResume, so row
        // visibility is also refreshed each time the fragment becomes visible.
        if (!isHidden){
            mBind.llResidentMembers.setVisibility(HouseMemoryCache.getOwnerHouseList().isEmpty() ?
                    View.GONE : View.VISIBLE);
        }
    }


    /**
     * 分享到微信
     *
     * @param appShareEvent event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppShareEvent(AppShareEvent appShareEvent) {
        // what 1 does nothing and leaves loading on. what 2 hides loading and shares the event
        // data as text to WeChat. what 3 only hides loading.
        if (appShareEvent.getRequestTag().equals(TAG)) {
            switch (appShareEvent.getWhat()) {
                case 1:
                    break;
                case 2:
                    hideLoading();
                    // The result listener only logs the outcome; nothing on screen changes for
                    // completion, error or cancel.
                    ShareUtils.getInstance(mActivity).shareText(Wechat.Name, appShareEvent.getData(), new PlatActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Log.d(TAG, "onComplete: ");
                        }

                        @Override
                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            Log.d(TAG, "onError: " + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Log.d(TAG, "onCancel: ");
                        }
                    });
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * 获取所有关联的业主房屋，以更新「居住成员」之前的数据
     *
     * @param getOwnerHouseListEvent event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOwnerHouseListEvent(GetOwnerHouseListEvent getOwnerHouseListEvent) {
        // The event's contents are not read; visibility is taken from HouseMemoryCache, as in
        // onResume.
        mBind.llResidentMembers.setVisibility(HouseMemoryCache.getOwnerHouseList().isEmpty() ?
                View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent actionRefreshEvent) {
        // Refreshes tagged for MainActivity or for this fragment reload the header, which also
        // updates accountBean for later clicks. For example, after a login, later clicks then take
        // the logged-in branch.
        if (actionRefreshEvent.getTag().equals(MainActivity.TAG) || actionRefreshEvent.getTag().equals(TAG)) {
            loadNetData();
        }
    }
}
