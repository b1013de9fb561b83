/*
 * Shows and edits the signed-in user's profile: initData reads the cached account from AccountMMKV
 * and fills the avatar, nickname, gender, masked phone, email and paper code. Row taps either open
 * PersonalEditActivity for a result or open one of two lazily built bottom sheets, and those
 * sheets' buttons route back into the same onClick. An avatar change goes through an image picker,
 * an upload by CommunalModel and a header update by PersonalModel, and each step is answered by an
 * EventBus event handled on the main thread. Successful results update the shared accountBean,
 * save it back to AccountMMKV and refresh the matching view.
 */
package com.evlenor.tsz.module.mine.personal.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.view.libraiy.imageselector.utils.ImageSelector;
import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineMainPersonalActivityBinding;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.category.report.event.UploadImageEvent;
import com.evlenor.tsz.module.communal.model.CommunalModel;
import com.evlenor.tsz.module.mine.MineFragment;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.model.AccountModel;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;
import com.evlenor.tsz.module.mine.personal.event.SetGenderEvent;
import com.evlenor.tsz.module.mine.personal.event.SetHeaderEvent;
import com.evlenor.tsz.module.mine.personal.model.PersonalModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
@Route(path = "/mine/personal/PersonalActivity")
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    MineMainPersonalActivityBinding mBind;
    AccountModel accountModel;
    PersonalModel personalModel;
    CommunalModel communalModel;

    BottomSheetDialog headerBottomSheetDialog;
    BottomSheetDialog genderBottomSheetDialog;
    /**
     * Request code given to the image selector, so onActivityResult can tell picker results from
     * edit-screen results.
     */
    private static final int REQUEST_CODE_FACE = 17;
    /**
     * In-memory account, replaced on every initData call; the event handlers change it and save it
     * back so the cache and the screen stay in step.
     */
    AccountBean accountBean;
    /**
     * Request code for every PersonalEditActivity launch; a RESULT_OK under it reloads all fields
     * from the cache.
     */
    public static final int REQUEST_CODE_REFRESH = 27138;

    /**
     * Passed as the request tag to uploadImage so that onUploadImageEvent can drop upload events
     * carrying any other tag.
     */
    static final protected String TAG = PersonalActivity.class.getSimpleName();

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/mine/personal/PersonalActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and handed to setCenterView together with the screen title.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_main_personal_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_main_personal_text));
        // The models are built with the application context rather than the activity itself.
        accountModel = new AccountModel(mContext.getApplicationContext());
        personalModel = new PersonalModel(mContext.getApplicationContext());
        communalModel = new CommunalModel(mContext.getApplicationContext());
        // Fields are filled before initUI attaches the listeners; onActivityResult calls initData
        // again to re-read the cache.
        initData();
        initUI();
    }

    private void initData() {
        accountBean = AccountMMKV.getAccount();
        // The avatar is loaded only when a photo URL exists; otherwise the layout's default image
        // stays.
        if (!TextUtils.isEmpty(accountBean.getPhoto())) {
            GlideUtil.loadCircleImage(mContext, accountBean.getPhoto(), mBind.ivHeader);
        }
        //昵称
        mBind.tvNickName.setText(TextUtils.isEmpty(accountBean.getNickName()) ? "" : accountBean.getNickName());
        //性别
        if (!TextUtils.isEmpty(accountBean.getGender())) {
            // Codes "1" and "2" map to labels, and any other non-empty value is shown as it is,
            // which also covers the labels that onSetGenderEvent saves.
            if (accountBean.getGender().equals("1")) {
                mBind.tvGender.setText("男");
            } else if (accountBean.getGender().equals("2")) {
                mBind.tvGender.setText("女");
            } else {
                mBind.tvGender.setText(accountBean.getGender());
            }
        }
        String phoneNum = TextUtils.isEmpty(accountBean.getPhone()) ? "" : accountBean.getPhone();
        // Only numbers longer than 7 characters are masked, keeping the first 3 and last 4:
        // "12345678901" becomes "123****8901", while a 7-character number is shown whole.
        if (phoneNum.length() > 7) {
            phoneNum = MessageFormat.format("{0}****{1}", phoneNum.substring(0, 3), phoneNum.substring(phoneNum.length() - 4));
        }

        //手机号
        mBind.tvPhone.setText(phoneNum);
        //邮箱
        mBind.tvEmail.setText(TextUtils.isEmpty(accountBean.getEmail()) ? "" : accountBean.getEmail());
        //证件号码
        mBind.tvPaperCode.setText(!TextUtils.isEmpty(accountBean.getPaperCode()) ? accountBean.getPaperCode() : "");
    }

    private void initUI() {
        mBind.rlHeader.setOnClickListener(this);
        mBind.rlNickName.setOnClickListener(this);
        mBind.rlGender.setOnClickListener(this);
        mBind.rlPhone.setOnClickListener(this);
        mBind.rlEmail.setOnClickListener(this);
        mBind.rlPaperCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the six rows and both bottom sheets, because each sheet's buttons
        // register this activity as their listener.
        switch (v.getId()) {
            case R.id.rlHeader:
                showHeaderBottomSheet();
                MobclickAgent.onEvent(mContext, "click_user_info_photo");
                break;
            case R.id.rlNickName:
                // The edit screen receives the currently displayed text and an int code, and runs
                // under REQUEST_CODE_REFRESH so a RESULT_OK reloads the fields.
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvNickName.getText().toString(), 3281187), PersonalActivity.REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_nick_name");
                break;
            case R.id.rlGender:
                showGenderBottomSheet();
                MobclickAgent.onEvent(mContext, "click_user_info_sex");
                break;
            case R.id.rlEmail:
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvEmail.getText().toString(), 5666697), PersonalActivity.REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_email");
                break;
            case R.id.rlPhone:
                // The text passed here is the masked phone whenever the number is longer than 7
                // characters.
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvPhone.getText().toString(), 2311254), PersonalActivity.REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_phone");
                break;
            case R.id.rlPaperCode:
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvPaperCode.getText().toString(), 8978450), PersonalActivity.REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_paper_code");
                break;
            case R.id.tvShot:
                // Camera-only capture with a 1:1 crop; both picker modes report back through
                // onActivityResult under REQUEST_CODE_FACE, and the sheet is closed right after
                // the picker starts.
                ImageSelector.builder().setCrop(true).setCropRatio(1).onlyTakePhoto(true).start(PersonalActivity.this, REQUEST_CODE_FACE);
                headerBottomSheetDialog.cancel();
                break;
            case R.id.tvSelect:
                // Single-image gallery pick with a camera option and preview.
                ImageSelector.builder().useCamera(true).setSingle(true).canPreview(true).start(PersonalActivity.this, REQUEST_CODE_FACE);
                headerBottomSheetDialog.cancel();
                break;
            case R.id.tvCancel:
                headerBottomSheetDialog.cancel();
                break;
            case R.id.tvMale:
                // Sends 1 for male and 2 for female; the label changes only when SetGenderEvent
                // reports success.
                personalModel.setGender(1);
                genderBottomSheetDialog.cancel();
                break;
            case R.id.tvFemale:
                personalModel.setGender(2);
                genderBottomSheetDialog.cancel();
                break;
            case R.id.tvGenderCancel:
                genderBottomSheetDialog.cancel();
                break;

        }
    }

    private void showHeaderBottomSheet() {//头像
        // The sheet is built and wired on the first tap, then reused on later taps.
        if (headerBottomSheetDialog == null) {
            headerBottomSheetDialog = new BottomSheetDialog(mContext);
            View dialogView = View.inflate(mContext, R.layout.common_image_select_bottom_sheet_dialog, null);
            headerBottomSheetDialog.setContentView(dialogView);

            TextView tvShot = (TextView) dialogView.findViewById(R.id.tvShot);
            TextView tvSelect = (TextView) dialogView.findViewById(R.id.tvSelect);
            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
            tvShot.setOnClickListener(this);
            tvSelect.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
        }
        // Shown on every call, including the first.
        headerBottomSheetDialog.show();
    }

    private void showGenderBottomSheet() {
        if (genderBottomSheetDialog == null) {
            genderBottomSheetDialog = new BottomSheetDialog(mContext);
            View dialogView = View.inflate(mContext, R.layout.common_gender_select_bottom_sheet_dialog, null);
            genderBottomSheetDialog.setContentView(dialogView);

            TextView tvMale = (TextView) dialogView.findViewById(R.id.tvMale);
            TextView tvFemale = (TextView) dialogView.findViewById(R.id.tvFemale);
            TextView tvGenderCancel = (TextView) dialogView.findViewById(R.id.tvGenderCancel);
            tvMale.setOnClickListener(this);
            tvFemale.setOnClickListener(this);
            tvGenderCancel.setOnClickListener(this);
        }
        // The gender sheet follows the same build-once, show-every-time pattern.
        genderBottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("====request" + requestCode + "===resultCode" + resultCode);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_REFRESH) {//刷新
                initData();
            } else if (requestCode == REQUEST_CODE_FACE) {
                if (data == null) {
                    return;
                }
                // The picker puts the chosen file paths under "select_result"; the loading shown
                // next stays until onUploadImageEvent handles case 2 or 3.
                ArrayList<String> Pathlist = data.getStringArrayListExtra("select_result");
                showLoading();
                communalModel.uploadImage(Pathlist, TAG);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super with MineFragment's simple name as the tag, asking that screen to
        // refresh when the user leaves through back.
        EventBus.getDefault().post(new ActionRefreshEvent(MineFragment.class.getSimpleName()));
    }

    //上传图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        // Events without this activity's TAG are skipped, so uploads started elsewhere do not
        // touch this screen.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                // Case 1 does nothing because loading has already been shown in onActivityResult.
                case 1:
                    break;
                case 2:
                    hideLoading();
                    // On success only the first uploaded file's URL goes to setHeader; an empty
                    // result list leaves the avatar unchanged.
                    if (event.getData().size() > 0) {
                        //上传头像成功 则请求修改头像接口
                        personalModel.setHeader(event.getData().get(0).getFileUrl());
                    }
                    break;
                case 3:
                    hideLoading();

                    break;
            }
        }

    }

    //设置头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetHeaderEvent(SetHeaderEvent event) {
        // Case 2 is handled as success with a success toast, and case 3 as failure with a fail
        // toast.
        switch (event.getWhat()) {
            case 1:
                //loading已在 上传接口处loading，此处无需重复
                break;
            case 2:
                hideLoading();
                //头像改变
                if (!TextUtils.isEmpty(event.getData().getPhoto())) {
                    // The new photo is written into the cache before it is displayed, so a later
                    // initData shows the same avatar.
                    accountBean.setPhoto(event.getData().getPhoto());
                    AccountMMKV.saveAccount(accountBean);
                    GlideUtil.loadCircleImage(mContext, event.getData().getPhoto(), mBind.ivHeader);
                }
                showToastySuccess(event.getMessage());
                break;

            case 3:
                hideLoading();
                showToastyFail(event.getMessage());
                break;
        }
    }

    //设置性别
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetGenderEvent(SetGenderEvent event) {
        // Unlike the header flow, nothing showed loading earlier, so case 1 shows it here; case 2
        // is success and case 3 is failure.
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                //性别改变
                if (event.getData().getGender().equals("1")) {//1-"男" 2-“女”
                    accountBean.setGender("男");
                    mBind.tvGender.setText("男");
                } else if (event.getData().getGender().equals("2")) {
                    accountBean.setGender("女");
                    mBind.tvGender.setText("女");
                }
                // The account is saved on every success, even when the code is neither "1" nor "2"
                // and nothing has changed.
                AccountMMKV.saveAccount(accountBean);
                showToastySuccess(event.getMessage());
                break;

            case 3:
                hideLoading();
                showToastyFail(event.getMessage());
                break;
        }
    }


}
