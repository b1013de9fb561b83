/*
 * Guide screen shown before face capture. It reads the member and room id from its intent, both at
 * creation and when reused through onNewIntent, and makes the go-to-setup button open
 * FaceSetupActivity with the same two values.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.CategorySmartFaceSetupTipsActivityBinding;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;

/**
 * 添加人脸引导页
 *
 */
@Route(path = "/category/FaceSetupTipsActivity")
public class FaceSetupTipsActivity extends BaseActivity {

	protected static final String TAG = "FaceSetupTipsActivity";

	CategorySmartFaceSetupTipsActivityBinding mBind;

	public static final String ROOM_ID = "ROOM_ID";
	public static final String FACE_MEMBER = "FACE_MEMBER";

	FaceMemberBean faceMemberBean;

	String roomId;

	public static Postcard makeRouterBuilder(FaceMemberBean faceMemberBean,
			String roomId) {
		return ARouter.getInstance()
				.build("/category/FaceSetupTipsActivity")
				.withSerializable(FACE_MEMBER, faceMemberBean)
				.withString(ROOM_ID, roomId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBind = DataBindingUtil.inflate(getLayoutInflater(),
				R.layout.category_smart_face_setup_tips_activity,
				null, false);
		setCenterView(mBind.getRoot(),
				getString(R.string.category_smart_face_list_title_text));
		initUIData();
	}

	private void initUIData() {
		Intent intent = getIntent();
		roomId = intent.getStringExtra(ROOM_ID);
		// The same key strings as FaceSetupActivity's, so the values are passed on unchanged.
		faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
		setData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance re-reads the extras so the button opens setup for the latest member
		// and room.
		roomId = intent.getStringExtra(ROOM_ID);
		faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
		setData();
	}

	private void setData() {
		if (faceMemberBean != null) {
			// The lambda reads the fields when clicked, so it uses the latest member and room.
			// With a null member no listener is set, so the button does nothing.
			mBind.tvGoToSetup.setOnClickListener(view -> jumpActivity(
					FaceSetupActivity.makeRouterBuilder(faceMemberBean, roomId)));
		}
	}
}
