/*
 * Shows one face member's details for a room, using the member object and room id passed in as
 * router extras. setData fills the name, the creation-time and setup-time lines and the setup
 * button, then asks FaceModel for the member's info under this screen's TAG. The reply arrives as
 * a GetMemberInfoEvent on the main thread, which loads the member's face picture into the header
 * view as a circle. onNewIntent re-reads both extras and runs setData again, so the same instance
 * can switch to another member.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.business.view.libraiy.imageselector.utils.ImageUtil;
import com.evlenor.framework.commonutils.TimeUtils;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.framework.glide.transform.GlideCircleTransform;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.CategorySmartFaceDetailActivityBinding;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;
import com.evlenor.tsz.module.category.smart.event.GetMemberInfoEvent;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This path must stay identical to the string built in makeRouterBuilder, or navigation will not
 * find this screen.
 */
@Route(path = "/category/FaceDetailActivity")
public class FaceDetailActivity extends BaseActivity {
    /**
     * Passed as the request tag to FaceModel and compared in the event handler, so replies made
     * for other screens are ignored here.
     */
    protected static final String TAG = "FaceDetailActivity";
    CategorySmartFaceDetailActivityBinding mBind;
    FaceModel faceModel;
    String roomId;
    FaceMemberBean faceMemberBean;

    public static final String ROOM_ID = "ROOM_ID";
    public static final String FACE_MEMBER = "FACE_MEMBER";


    /**
     * The keys used here must match the ones read back in initUIData and onNewIntent; the member
     * travels as a Serializable extra.
     */
    public static Postcard makeRouterBuilder(FaceMemberBean faceMemberBean,String roomId) {
        return ARouter.getInstance()
                .build("/category/FaceDetailActivity")
                .withSerializable(FACE_MEMBER,faceMemberBean)
                .withString(ROOM_ID, roomId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_face_detail_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.category_smart_face_list_title_text));
        // Must come after mBind is assigned, because setData writes straight into the bound views.
        initUIData();
    }

    private void initUIData() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra(ROOM_ID);
        // Null when the extra is absent; setData then only creates the model and leaves every view
        // untouched.
        faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        setData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        roomId = intent.getStringExtra(ROOM_ID);
        faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        setData();
    }

    private void setData() {
        // Created once and reused, so repeated setData calls from onNewIntent share one model.
        if(faceModel==null){
            faceModel = new FaceModel(mContext.getApplicationContext());
        }
        if(faceMemberBean!=null){
            // The request is sent before the views are filled; its result comes back later through
            // onGetMemberInfoEvent, matched by TAG.
            faceModel.getMemberInfo(roomId,faceMemberBean.getMobilePhone(),TAG);
            mBind.tvFaceName.setText(faceMemberBean.getName());
            // When the creation time is empty, the text view keeps whatever it showed before. The
            // format string receives both the member's name and the date formatted without time.
            if(faceMemberBean.getCreateTime()!=null&&!TextUtils.isEmpty(faceMemberBean.getCreateTime())){
                mBind.tvFaceTime.setText(String.format(getString(R.string.category_smart_face_detail_time_text), faceMemberBean.getName(), TimeUtils.StringHour2String(faceMemberBean.getCreateTime(), TimeUtils.getDefaultFormatNoTime())));
            }
            if(faceMemberBean.getCanResetDay()!=null&&!TextUtils.isEmpty(faceMemberBean.getCanResetDay())){
                // Uses the day converter rather than the hour converter used for the creation
                // time.
                mBind.tvSetupTime.setText(String.format(getString(R.string.category_smart_face_detail_setup_time_text),  TimeUtils.StringDay2String(faceMemberBean.getCanResetDay(), TimeUtils.getDefaultFormatNoTime())));
            }
            // Three outcomes: face setup open and resettable gives an enabled blue button and
            // hides the setup time. Open but not resettable, or not open at all, both give a
            // disabled light button and show the setup time.
            if (faceMemberBean.isSetFaceOpen()){
                if(faceMemberBean.isCanReset()){
                    mBind.tvSetup.setEnabled(true);
                    mBind.tvSetup.setBackgroundResource(R.drawable.common_btn_blue_selector);
                    // The lambda reads the faceMemberBean and roomId fields when the click
                    // happens, so after onNewIntent it opens the tips for the newer member.
                    mBind.tvSetup.setOnClickListener(v -> {
                            jumpActivity(FaceSetupTipsActivity.makeRouterBuilder(faceMemberBean,roomId));
                    });
                    mBind.tvSetupTime.setVisibility(View.GONE);
                }else {
                    mBind.tvSetup.setEnabled(false);
                    mBind.tvSetup.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                    mBind.tvSetupTime.setVisibility(View.VISIBLE);
                }
            }else{
                mBind.tvSetup.setEnabled(false);
                mBind.tvSetup.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                mBind.tvSetupTime.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Delivered on the main thread, which allows the bound views and Glide to be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMemberInfoEvent(GetMemberInfoEvent event){
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2://请求网络成功
                    hideLoading();
                    FaceMemberBean info = event.getData();
                    // A null or empty URL falls back to the default user icon instead of loading
                    // anything.
                    if(!TextUtils.isEmpty(info.getFaceUrl())){
                        // These options are applied after the first apply call, so where both set
                        // the same option, such as the disk cache strategy, these later values
                        // take precedence.
                        RequestOptions options = new RequestOptions().centerCrop().circleCrop()
                                .placeholder(R.color.white)
                                .error(R.color.white)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        options.transform(new GlideCircleTransform());
                        Glide.with(mContext).asBitmap()
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .load(info.getFaceUrl())
                                .apply(options)
                                .into(new SimpleTarget<Bitmap>(720, 1080) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        // Scale down oversized bitmaps before display
                                        if(width>4096||height>4096){
                                            Bitmap newbitmap = ImageUtil.zoomBitmap(bitmap,4096,4096);
                                            mBind.ivFaceHeader.setImageBitmap(newbitmap);
                                        }else {
                                            mBind.ivFaceHeader.setImageBitmap(bitmap);
                                        }

                                    }

                                });
                    }else{
                        mBind.ivFaceHeader.setImageResource(R.mipmap.mine_ic_user);
                    }
                    break;
                // Case 1 is ignored; the loading state is left as it is.
                case 1:
                    break;
                // Ends the loading state and shows the event's message as a long toast.
                case 3:
                    hideLoading();
                    ToastUtils.showLong(mContext, event.getMessage());
                    break;
            }
        }
    }
}
