/*
 * Runs a two-panel form that asks for manual review of a house binding: an identity panel where
 * the applicant picks owner or family member, and a submit panel that collects name, phone, SMS
 * code, ID number, two ID-card photos and up to six certificate photos. Picked images go from the
 * image selector through onActivityResult to BindingModel.uploadPhoto, and the returned URLs come
 * back in an UploadPhotoEvent to fillImageData. Requests carry TAG, and the relationship and
 * submit handlers act only on replies tagged TAG. House details are read from
 * HouseVerificationMMKV at start and sent with the form in actionSubmit. modelAction records which
 * panel shows, and back press returns from the submit panel to the identity panel before closing.
 */
package com.evlenor.tsz.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.view.libraiy.imageselector.utils.ImageSelector;
import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeBindingManualReviewActivityBinding;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.LinkOwnerBean;
import com.evlenor.tsz.module.home.binding.bean.MediaImageBean;
import com.evlenor.tsz.module.home.binding.event.BindingFinishEvent;
import com.evlenor.tsz.module.home.binding.event.OwnerRelationshipEvent;
import com.evlenor.tsz.module.home.binding.event.SubmitIdentityEvent;
import com.evlenor.tsz.module.home.binding.event.UploadPhotoEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseVerificationMMKV;
import com.evlenor.tsz.module.home.binding.view.adapter.CertificateGridAdapter;
import com.evlenor.tsz.module.home.binding.view.adapter.RelationShipAdapter;
import com.evlenor.tsz.module.mine.account.model.AccountModel;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/binding/ManualReviewActivity")
public class ManualReviewActivity extends BaseActivity implements View.OnClickListener {

    protected static final String TAG = ManualReviewActivity.class.getSimpleName();
    public final static String ADDRESS = "ADDRESS";
    public final static String BUILD_ID = "BUILD_ID";
    public final static String BUILD_NAME = "BUILD_NAME";
    public final static String BUILD_NUM = "BUILD_NUM";
    public final static String CITY = "CITY";
    public final static String COMM_ID = "COMM_ID";
    public final static String COMM_NAME = "COMM_NAME";
    public final static String REGION_ID = "REGION_ID";
    public final static String REGION_NAME = "REGION_NAME";
    public final static String REGION_SNUM = "REGION_SNUM";
    public final static String ROOM_ID = "ROOM_ID";
    public final static String ROOM_NAME = "ROOM_NAME";

    /**
     * Values for modelAction: MODEL_SUBMIT means the submit panel is showing and MODEL_IDENTITY
     * means the identity panel is showing. The field starts at 0, which onBackPressed treats like
     * the identity panel, so a back press then closes the screen.
     */
    public final static int MODEL_SUBMIT = 559239;
    public final static int MODEL_IDENTITY = 559240;
    int modelAction;

    /**
     * liveType holds one of these two values and is sent as-is in submitIdentity. Only LIVE_FAMILY
     * sends linkOwnerCode and shows the relationship row.
     */
    public final static String LIVE_OWNER = "0";
    public final static String LIVE_FAMILY = "1";

    public final static int REQUEST_CODE = 111;

    /**
     * These image-picker request codes double as upload tags: onActivityResult passes them to
     * uploadPhoto as strings, and fillImageData matches the returned tag to decide where the URLs
     * go.
     */
    private final static int REQUEST_CODE_FACE = 17;
    private final static int REQUEST_CODE_NATIONAL = 18;
    private final static int REQUEST_CODE_CERTIFICATE = 19;
    /**
     * Caps the number of entries in certificateList, counting the placeholder cell.
     */
    private final static int MAX_IMAGE = 6;

    AccountModel accountModel;
    BottomSheetDialog bottomSheetDialog;
    CountDownTimer countDownTimer;

    MainHomeBindingManualReviewActivityBinding mBind;

    /**
     * The SMS button counts down for 60 seconds in 1-second ticks.
     */
    private final int INTERVAL = 1000;
    private final int SMS_TIME = 60000;
    /**
     * ownerFrontImg and ownerContraryImg hold uploaded URLs and are set only in fillImageData. The
     * house fields stay null when no HouseBean is stored, and they are then sent as null.
     */
    String phone, verificationCode, address, applyName, applyIdcard, liveType, commId, commName, city, regionId, regionSnum,
            regionName, buildId, buildNum, buildName, roomId, roomName, linkOwnerCode, ownerFrontImg, ownerContraryImg;

    CertificateGridAdapter certificateGridAdapter;
    List<String> housePapersImgList = new ArrayList<>();

    RelationShipAdapter relationShipAdapter;
    List<LinkOwnerBean> linkOwnerBeanList = new ArrayList<>();
    BindingModel bindingModel;
    /**
     * Backs the certificate grid. Entries whose URL contains "http" are uploaded images. The one
     * non-http entry, added in initUI, the delete handler and fillImageData, is the add
     * placeholder.
     */
    List<MediaImageBean> certificateList = new ArrayList<>();
    HouseBean houseBean;
    boolean isFullImage = false;

    /**
     * Only ADDRESS is put in the route. initIntent reads it back for the hint text, and it is
     * forwarded to VerificationStatusActivity.
     */
    public static Postcard makeRouterBuilder(String address) {
        return ARouter.getInstance()
                .build("/home/binding/ManualReviewActivity")
                .withString(ADDRESS, address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initIntent runs, because initIntent writes into
        // mBind.tvIdentitySubHint.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_manual_review_activity, null, false);
        setCenterView(mBind.getRoot());

        accountModel = new AccountModel(mContext.getApplicationContext());
        bindingModel = new BindingModel(mContext.getApplicationContext());
        initIntent();
        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        address = intent.getStringExtra(ADDRESS);
        mBind.tvIdentitySubHint.setText(String.format(getString(R.string.main_home_binding_manual_review_identity_sub_hint_text), address));
        houseBean = HouseVerificationMMKV.getHouseVerification();
        if (houseBean != null) {
            phone = houseBean.getPhone();
            commId = houseBean.getCommId();
            commName = houseBean.getCommName();
            city = houseBean.getCity();
            regionId = houseBean.getRegionId();
            regionSnum = houseBean.getRegionNum();
            regionName = houseBean.getRegionName();
            buildId = houseBean.getBuildId();
            buildNum = houseBean.getBuildSNum();
            buildName = houseBean.getBuildName();
            roomId = houseBean.getRoomId();
            roomName = houseBean.getRoomName();
        }
    }

    private void initUI() {

        // Three columns. Any grid item click opens the multi-select picker, whichever cell was
        // tapped.
        mBind.rlGridViews.setLayoutManager(new GridLayoutManager(this, 3));

        certificateGridAdapter = new CertificateGridAdapter(mContext, certificateList);
        mBind.rlGridViews.setAdapter(certificateGridAdapter);
        certificateGridAdapter.setOnItemClick((view, position) -> {
            selectImage(REQUEST_CODE_CERTIFICATE);
        });
        // Seeds the placeholder so an empty grid still shows an add cell.
        if(certificateList.size() == 0){
            MediaImageBean mediaImageBean = new MediaImageBean();
            mediaImageBean.setType(0);
            mediaImageBean.setUrl("res://mca/2131623971");
            certificateList.add(mediaImageBean);
        }
        // Removes the first entry equal to the one at the tapped position, then restores the
        // placeholder if the list has room and lacks one. Example: six uploaded images, delete
        // one, leaving five with no "res:" entry, so a placeholder is appended to make six cells.
        certificateGridAdapter.setOnDeleteClick((view, position) -> {
            Iterator it = certificateList.iterator();
            while (it.hasNext()) {
                MediaImageBean s = (MediaImageBean) it.next();
                if (s.equals(certificateList.get(position))) {
                    it.remove();
                    break;
                }
            }
            if(certificateList.size() < MAX_IMAGE){
                boolean isDefaultPic = false;
                for (MediaImageBean mediaImageBean : certificateList) {
                    if(mediaImageBean.getUrl().contains("res:")){
                        isDefaultPic = true;
                    }
                }
                if(!isDefaultPic){
                    MediaImageBean mediaImageBean = new MediaImageBean();
                    mediaImageBean.setType(0);
                    mediaImageBean.setUrl("res://mca/2131623971");
                    certificateList.add(mediaImageBean);
                }
            }
            certificateGridAdapter.setNewData(certificateList);
        });

        formatPhoneInput(mBind.etMobile);

        // The two radio buttons are kept exclusive by hand: checking one sets liveType and
        // unchecks the other.
        liveType = LIVE_OWNER;
        mBind.rbOwner.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                liveType = LIVE_OWNER;
                mBind.rbFamily.setChecked(false);
            }
        });
        mBind.rbFamily.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                liveType = LIVE_FAMILY;
                mBind.rbOwner.setChecked(false);
            }
        });

        mBind.tvNext.setOnClickListener(this);
        mBind.tvRelationship.setOnClickListener(this);
        mBind.tvCountDown.setOnClickListener(this);
        mBind.rlIdCardFace.setOnClickListener(this);
        mBind.rlIdCardNational.setOnClickListener(this);
        mBind.tvSubmit.setOnClickListener(this);
    }

    /**
     * Formats a phone number as 3-4-4 digits while typing. Example: typing "1","3","8" gives
     * length 3 with nothing deleted, so a space is appended ("138 "). After four more digits,
     * length 8 gets a second space, so "13800138000" shows as "138 0013 8000".
     */
    public void formatPhoneInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder(s.toString());
                // Spaces are appended only when nothing was removed (before == 0), so backspacing
                // over a space from "138 " to "138" is not undone.
                if (before == 0) {
                    if (sb.length() == 3 || sb.length() == 8) {
                        sb.append(' ');
                    }
                }
                // Covers text that reaches length 4 or 9 without a separator, e.g. "1380", by
                // inserting a space before the last character, giving "138 0".
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
                // setText fires this listener again. The nested call sees the text already
                // formatted, so no change is made and the recursion stops.
                if (!sb.toString().equals(s.toString())) {
                    editText.setText(sb.toString());
                    editText.setSelection(sb.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvNext:
                // A family member needs the owner-relationship list first. The panel switch for
                // that case happens in onOwnerRelationshipEvent once the list arrives.
                if (liveType == LIVE_FAMILY) {
                    bindingModel.ownerRelationship(TAG);
                } else {
                    modelAction = MODEL_SUBMIT;
                    switchModelAnim();
                }
                break;
            case R.id.tvRelationship:
                showRelationshipSheet();
                break;
            case R.id.tvCountDown:
                getVerificationCode();
                break;
            case R.id.rlIdCardFace:
                selectImage(REQUEST_CODE_FACE);
                break;
            case R.id.rlIdCardNational:
                selectImage(REQUEST_CODE_NATIONAL);
                break;
            case R.id.tvSubmit:
                actionSubmit();
                break;
        }
    }

    public void getVerificationCode() {

        // Strips the separator spaces added by formatPhoneInput before sending.
        phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_verification_phone_empty_text));
        } else {
            // The button turns gray and the countdown starts right away, without waiting for the
            // code request's reply.
            accountModel.getCode(phone, TAG);
            mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
            actionCountDown();
        }
    }

    private void actionCountDown() {
        // Each tick disables the button and shows the whole seconds left. Example: 59999 ms left,
        // 59999 / 1000 = 59.
        countDownTimer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), millisUntilFinished / 1000 + ""));
            }

            @Override
            public void onFinish() {
                // Restores the button's clickability, color, text and blue background once the 60
                // seconds are up.
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        };
        countDownTimer.start();
    }

    /**
     * Switches between the two panels. The submit branch also sets the relationship row and upload
     * hint for liveType. The other branch clears the title and shows the identity panel.
     */
    private void switchModelAnim() {
        if (modelAction == MODEL_SUBMIT) {
            setHeaderTitle(getString(R.string.main_home_binding_manual_review_title_text));
            mBind.rlIdentity.setVisibility(View.GONE);
            mBind.llSubmit.setVisibility(View.VISIBLE);
            if (liveType == LIVE_FAMILY) {
                mBind.rlRelationship.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(getString(R.string.main_home_binding_manual_review_identity_owner_upload_hint_text));
                // Colors the characters at index 3 and 4 of the hint with the warning color (end
                // index 5 is exclusive).
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_home_binding_verification_status_warning_color)), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBind.tvIdentityUploadHint.setText(spannableString);
            } else {
                mBind.rlRelationship.setVisibility(View.GONE);
                mBind.tvIdentityUploadHint.setText(getString(R.string.main_home_binding_manual_review_identity_upload_hint_text));
            }
            baseBinding.toolbar.setAnimation(AnimationUtils.makeInAnimation(this, false));
        } else {
            setHeaderTitle("");
            mBind.llSubmit.setVisibility(View.GONE);
            mBind.rlIdentity.setVisibility(View.VISIBLE);
            mBind.llSubmit.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            mBind.rlIdentity.setAnimation(AnimationUtils.makeInAnimation(this, true));
            baseBinding.toolbar.setAnimation(AnimationUtils.makeInAnimation(this, true));
        }
    }

    /**
     * Builds a new sheet each time a relationship list arrives. Picking a row shows its role text,
     * stores its id as linkOwnerCode and closes the sheet.
     */
    private void initRelationshipSheet(List<LinkOwnerBean> linkOwnerBeanList) {

        relationShipAdapter = new RelationShipAdapter(mContext, linkOwnerBeanList);
        relationShipAdapter.setListCount(linkOwnerBeanList.size());

        bottomSheetDialog = new BottomSheetDialog(mContext);
        View bottomSheetLayout = View.inflate(mContext, R.layout.main_home_binding_manual_review_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(bottomSheetLayout);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(relationShipAdapter);
        relationShipAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBind.tvRelationship.setText(linkOwnerBeanList.get(position).getApplyRole());
            linkOwnerCode = String.valueOf(linkOwnerBeanList.get(position).getId());
            bottomSheetDialog.cancel();
        });
    }

    /**
     * bottomSheetDialog is set only after a relationship list has arrived, so before that a tap
     * does nothing.
     */
    private void showRelationshipSheet() {
        //预防当用户点击过快时，dialog未初始化引起的空指针问题
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    private void selectImage(int requestCode) {
        // The loading indicator stays up while the picker is open. onActivityResult hides it on
        // any result, including cancel.
        showLoading();
        if (requestCode == REQUEST_CODE_FACE || requestCode == REQUEST_CODE_NATIONAL) {
            ImageSelector.builder()
                    .useCamera(true)
                    .setSingle(true)                               //设置是否单选
                    .canPreview(true)                             //是否可以预览图片
                    .start(this, requestCode);
        } else {
            // The list holds uploaded images plus one placeholder, so the count left is MAX_IMAGE
            // minus (size - 1). Example: three images plus the placeholder gives size 4, so 6 - 3
            // = 3 more can be picked.
            int maxSelectCount = MAX_IMAGE;
            if (certificateList.size() > 1) {
                maxSelectCount = MAX_IMAGE - (certificateList.size() - 1);
            }
            ImageSelector.builder()
                    .useCamera(true)
                    .setSingle(false)                               //设置是否单选
                    .canPreview(true)                              //是否可以预览图片
                    .setMaxSelectCount(maxSelectCount).start(this, requestCode);
        }
    }

    private void actionSubmit() {

        // Checks run in screen order, and the first empty field shows its toast and stops the
        // submit.
        KeyboardUtils.hideSoftInput(this);

        applyName = mBind.etName.getText().toString();
        if (TextUtils.isEmpty(applyName)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_name_hint_text));
            return;
        }
        // Unlike the code request, this phone value is not trimmed before the spaces are removed.
        phone = mBind.etMobile.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_phone_hint_text));
            return;
        }
        verificationCode = mBind.etCode.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_code_hint_text));
            return;
        }
        applyIdcard = mBind.etIdentityCode.getText().toString();
        if (TextUtils.isEmpty(applyIdcard)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_identity_code_hint_text));
            return;
        }
        // The ID-card URLs are set only after an upload succeeds, so a picked image still
        // uploading counts as missing.
        if (TextUtils.isEmpty(ownerFrontImg)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_face_upload_hint_text));
            return;
        }
        if (TextUtils.isEmpty(ownerContraryImg)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_national_upload_hint_text));
            return;
        }
        // Only uploaded images (URLs containing "http") are collected. The local placeholder is
        // skipped. The list is rebuilt on every submit, so a retry does not send a URL twice.
        housePapersImgList.clear();
        for (MediaImageBean mediaImageBean : certificateList) {
            if(mediaImageBean.getUrl().contains("http")){
                housePapersImgList.add(mediaImageBean.getUrl());
            }
        }
        if (housePapersImgList == null || housePapersImgList.size() == 0) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_certificate_upload_hint_text));
            return;
        }

        // linkOwnerCode is sent only for LIVE_FAMILY and is null otherwise. The reply arrives as a
        // SubmitIdentityEvent.
        bindingModel.submitIdentity(commId, roomName, roomId, applyName,
                verificationCode, phone, applyIdcard, liveType, liveType == LIVE_FAMILY ? linkOwnerCode : null,
                ownerFrontImg, ownerContraryImg, housePapersImgList, buildNum, buildName,
                buildId, regionName, regionSnum, regionId, city, commName, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the loading indicator that selectImage showed before opening the picker.
        hideLoading();
        if (resultCode == RESULT_OK) {
            // 10010 is the request code used for VerificationStatusActivity in
            // onSubmitIdentityEvent. An OK result there closes this screen with OK too.
            if (requestCode == 10010) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == REQUEST_CODE_FACE || requestCode == REQUEST_CODE_NATIONAL || requestCode == REQUEST_CODE_CERTIFICATE) {
                if(data != null) {
                    // The picker returns chosen paths under "select_result". The request code is
                    // passed as a string tag so the upload reply can be routed in fillImageData.
                    ArrayList<String> select = data.getStringArrayListExtra("select_result");
                    showLoading();
                    bindingModel.uploadPhoto(select, requestCode + "");
                }
            }
        }
    }

    /**
     * Routes uploaded URLs by the tag string. The face and national branches keep only the first
     * URL and show it in their image view.
     */
    private void fillImageData(String requestCode, List<String> imgList) {
        if (requestCode.equals(REQUEST_CODE_FACE + "")) {
            ownerFrontImg = imgList.get(0);
            GlideUtil.loadImage(mContext, ownerFrontImg, mBind.ivIdCardFace);

        } else if (requestCode.equals(REQUEST_CODE_NATIONAL + "")) {
            ownerContraryImg = imgList.get(0);
            GlideUtil.loadImage(mContext, ownerContraryImg, mBind.ivIdCardNational);

        } else if(requestCode.equals(REQUEST_CODE_CERTIFICATE + "")){

            // drop the "add" placeholder before appending the uploaded images
            Iterator it = certificateList.iterator();
            // Only the first non-http entry is removed; break stops the loop right after the
            // removal.
            while (it.hasNext()) {
                MediaImageBean s = (MediaImageBean) it.next();
                if (!s.getUrl().contains("http")) {
                    certificateList.remove(s);
                    break;
                }
            }

            // Example: two images plus the placeholder, then three uploads. The placeholder is
            // dropped (2), the uploads are appended (5), and since 5 < 6 a new placeholder makes 6
            // cells.
            for (String url : imgList) {
                MediaImageBean mediaImageBean = new MediaImageBean();
                mediaImageBean.setUrl(url);
                mediaImageBean.setType(0);
                certificateList.add(mediaImageBean);
            }
            // Re-adds the add cell only while there is room. When the list reaches six images, no
            // placeholder is shown.
            if (certificateList.size() < MAX_IMAGE) {
                MediaImageBean mediaImageBean = new MediaImageBean();
                mediaImageBean.setType(0);
                mediaImageBean.setUrl("res://mca/2131623971");
                certificateList.add(mediaImageBean);
            }

            certificateGridAdapter.setNewData(certificateList);
        }
    }

    @Override
    public void onBackPressed() {
        hideLoading();
        // From the submit panel, back returns to the identity panel instead of closing.
        if (modelAction == MODEL_SUBMIT) {
            modelAction = MODEL_IDENTITY;
            switchModelAnim();
            dismissSoftKeyboard(this);
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOwnerRelationshipEvent(OwnerRelationshipEvent event) {

        // Ignores relationship replies meant for other screens. In case 2 the list is loaded, the
        // sheet is built and the submit panel opens.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    // The list reference is replaced with the event's data, and the new sheet's
                    // adapter uses that list.
                    linkOwnerBeanList = (List<LinkOwnerBean>) event.getData();
                    initRelationshipSheet(linkOwnerBeanList);
                    modelAction = MODEL_SUBMIT;
                    switchModelAnim();
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPhotoEvent(UploadPhotoEvent event) {

        // Unlike the other handlers, this one does not compare the tag with TAG. The tag carries
        // the request code string that fillImageData matches.
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                fillImageData(event.getRequestTag(), (List<String>) event.getData());
                break;
            case 3:
                hideLoading();
                // Upload failures only warn. The image fields and the grid stay as they were.
                showToastyWarning(event.getMessage());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitIdentityEvent(SubmitIdentityEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    // Null data is handled as a direct success: a toast, then after 3000 ms a
                    // BindingFinishEvent is posted and the screen closes. Non-null data opens the
                    // status screen with the code, reason and audit id.
                    if (event.getData() == null) {
                        showToastySuccess(getString(R.string.common_btn_submit_success_text));
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            EventBus.getDefault().post(new BindingFinishEvent(false));
                            finish();
                        }, 3000);
                    } else {
                        // Its OK result comes back to onActivityResult under 10010 and closes this
                        // screen.
                        jumpActivity(VerificationStatusActivity.makeRouterBuilder(address, event.getData().getCode(), event.getData().getReason(), event.getData().getAuditId()), 10010);
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    /**
     * Closes the screen on any BindingFinishEvent delivered here, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so ticks no longer touch the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
