/*
 * Captures a face photo, uploads it, then registers it as the face of the member passed in the
 * launch intent, for the given room. onCreate reads the intent extras and requests camera and
 * storage permissions, and a grant starts a CameraPreview. A capture locks the controls and starts
 * FaceModel.formatUpload. The upload result event starts FaceModel.addFace, and the add-face
 * result opens the detail screen. Each request carries TAG, and the EventBus handlers act only on
 * results with that tag. Either failure returns the screen to live capture through releaseUI, and
 * hasTake tracks whether a photo is waiting on that chain.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.widget.dialog.TipDialog;
import com.evlenor.tsz.databinding.CategorySmartFaceSetupActivityBinding;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;
import com.evlenor.tsz.module.category.smart.event.AddFaceEvent;
import com.evlenor.tsz.module.category.smart.event.FefreshFaceMemberEvent;
import com.evlenor.tsz.module.category.smart.event.FormatUploadEvent;
import com.evlenor.tsz.module.category.smart.event.GetOpenStatusEvent;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.evlenor.tsz.module.category.smart.view.widget.camera.CameraListener;
import com.evlenor.tsz.module.category.smart.view.widget.camera.CameraPreview;
import com.evlenor.tsz.module.category.smart.view.widget.camera.CircleCameraLayout;
import com.evlenor.tsz.module.category.smart.view.widget.camera.DrawFacesView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人脸识别设置页
 *
 */
@Route(path = "/category/FaceSetupActivity")
public class FaceSetupActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Also used as the request tag for every FaceModel call, so each handler below drops results
	 * that answer other screens' requests.
	 */
	protected static final String TAG = "FaceSetupActivity";

	FaceModel faceModel;

	/**
	 * Extra keys written by makeRouterBuilder and read by initData; FaceSetupTipsActivity uses the
	 * same key strings, so the two screens can pass these values to each other.
	 */
	public static final String ROOM_ID = "ROOM_ID";
	public static final String FACE_MEMBER = "FACE_MEMBER";

	CategorySmartFaceSetupActivityBinding mBind;

	private CircleCameraLayout circleCameraLayout;
	private CameraPreview cameraPreview;

	private ImageView imageView;
	private TextView result;
	private DrawFacesView facesView;

	/**
	 * Set once all requested permissions are granted; onResume restarts the camera only after this
	 * is true.
	 */
	private boolean hasPermissions;
	/**
	 * Becomes true after the first onResume that has permission; startCamera uses it to decide
	 * whether to call startView.
	 */
	private boolean resume = false;
	/**
	 * True from a non-empty capture until releaseUI, and makes the back button return to live
	 * preview instead of closing the screen.
	 */
	private boolean hasTake = false;

	FaceMemberBean faceMemberBean;
	String name;
	String phone;
	String roomId;
	/**
	 * File URL from a successful upload, handed to addFace.
	 */
	String uploadFileUrl = "";
	private TipDialog uploadTipDialog;

	public static Postcard makeRouterBuilder(FaceMemberBean faceMemberBean,
			String roomId) {
		return ARouter.getInstance()
				.build("/category/FaceSetupActivity")
				.withSerializable(FACE_MEMBER, faceMemberBean)
				.withString(ROOM_ID, roomId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBind = DataBindingUtil.inflate(getLayoutInflater(),
				R.layout.category_smart_face_setup_activity,
				null, false);
		setCenterView(mBind.getRoot(),
				getString(R.string.category_smart_face_list_title_text));
		// initUI must run before initData, which writes into the binding, and initPermission runs
		// last because a grant calls startCamera, which needs circleCameraLayout from initUI.
		faceModel = new FaceModel(mContext.getApplicationContext());
		initUI();
		initData();
		initPermission();
	}

	private void initPermission() {
		// RxPermissions emits a single true only when all three permissions are granted. On a
		// refusal, confirm requests them again through a recursive call, and cancel closes the
		// screen.
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions
				.request(Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(granted -> {
					if (granted) {
						hasPermissions = true;
						startCamera();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("拍照需要允许权限, 是否再次开启?").setTitle("提示").setPositiveButton("确认", (dialog, which) -> {
							initPermission();
							dialog.dismiss();
						}).setNegativeButton("取消", (dialog, which) -> {
							dialog.dismiss();
							finish();
						});
						AlertDialog mDialog = builder.create();
						mDialog.show();
					}
				});
	}

	private void initUI() {
		facesView = findViewById(R.id.drawFacesView);
		// Looked up by id, not taken from the binding, and used by startCamera and onDestroy.
		circleCameraLayout = findViewById(R.id.circleCameraLayout);
		mBind.ivSwitch.setOnClickListener(this);
		mBind.tvShoot.setOnClickListener(this);
		mBind.tvStandard.setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		roomId = intent.getStringExtra(ROOM_ID);
		faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
		// With no member in the intent, name and phone stay null and the name label keeps its
		// layout text.
		if (faceMemberBean != null) {
			phone = faceMemberBean.getMobilePhone();
			name = faceMemberBean.getName();
			mBind.tvFaceName
					.setText(String.format(getString(R.string.category_smart_face_setup_name_hint_text),
							name));
		}
	}

	private void startCamera() {
		// Called from the permission grant and from every onResume once permission is held, so any
		// earlier preview is released before a new one is built.
		if (cameraPreview != null) {
			cameraPreview.releaseCamera();
		}
		cameraPreview = new CameraPreview(this);
		circleCameraLayout.setCameraPreview(cameraPreview);
		// Trace: the first calls run with hasPermissions true and resume still false, so startView
		// is skipped; resume turns true only after the first onResume's startCamera returns, so
		// later resumes call it.
		if (!hasPermissions || resume) {
			circleCameraLayout.startView();
		}
		cameraPreview.setCameraListener(new CameraListener() {
			@Override
			public void onCaptured(String path) {
				// An empty path only shows a toast and leaves the controls enabled, so the user
				// can shoot again. A real path freezes the preview and disables switch and shoot,
				// which blocks a second capture during the upload.
				if (!TextUtils.isEmpty(path)) {
					hasTake = true;
					cameraPreview.stopPreview();
					mBind.ivSwitch.setEnabled(false);
					mBind.tvShoot.setEnabled(false);
					ToastUtils.showLong(mContext,
							getString(R.string.category_smart_face_setup_upload_text));
					mBind.viewOval
							.setBackgroundResource(R.drawable.category_smart_face_empty_green_oval_shape);
					faceModel.formatUpload("jpg", path, TAG);
					Log.i(TAG, "onCaptured: path" + path);
					// The loading stays up through the upload and the addFace call, and only the
					// add-face result or an upload failure hides it.
					showLoading();
				} else {
					Toast.makeText(mContext, "拍照失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivSwitch:
			cameraPreview.switchCamera();
			break;
		case R.id.tvShoot:
			cameraPreview.captureImage();
			break;
		case R.id.tvStandard:
			ARouter.getInstance().build("/category/FaceSpecificationActivity").navigation();
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (hasPermissions) {
			startCamera();
			resume = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cameraPreview != null) {
			cameraPreview.releaseCamera();
		}
		circleCameraLayout.release();
	}

	@Override
	public void onBackPressed() {
		// While a photo is pending, back discards it and resumes the preview; otherwise back
		// leaves the screen.
		if (hasTake) {
			releaseUI();
		} else {
			finish();
		}
	}

	private void releaseUI() {
		// Shared reset used by back press and by both failure paths: restarts the preview, clears
		// hasTake, re-enables the controls and restores the plain oval.
		cameraPreview.startPreview();
		hasTake = false;
		mBind.ivSwitch.setEnabled(true);
		mBind.tvShoot.setEnabled(true);
		mBind.viewOval.setBackgroundResource(R.drawable.category_smart_face_empty_oval_shape);
	}

	public void showUploadFailDialog() {
		// Built once on first failure and reused. Touching outside does not close it, and its only
		// button dismisses it.
		if (uploadTipDialog == null) {
			uploadTipDialog = new TipDialog.Builder(mContext)
					.setEnsureText(getString(R.string.common_dialog_ok_text))
					.setTitle(getString(R.string.category_smart_face_setup_upload_fail_dialog_title_text))
					.setMessage(getString(R.string.category_smart_face_setup_upload_fail_dialog_message_text))
					.setMessageColor(ContextCompat.getColor(mContext,
							R.color.main_gray_color))
					.setCanCancelOutside(false).sethideCancelButton(true)
					.setEnsureClickListener(dialog -> dialog.dismiss())
					.build();
		}
		uploadTipDialog.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetOpenStatusEvent(GetOpenStatusEvent event) {
		if (event.getRequestTag().equals(TAG)) {
			switch (event.getWhat()) {
			case 2:
				break;
			default:
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFormatUploadEvent(FormatUploadEvent event) {
		if (event.getRequestTag().equals(TAG)) {
			switch (event.getWhat()) {
			case 2:
				// The loading stays visible because addFace is chained straight away. The member
				// id comes from the intent bean, together with the name, phone and room read in
				// initData.
				uploadFileUrl = event.getData().getFileUrl();
				faceModel
						.addFace(name, phone, uploadFileUrl, roomId, faceMemberBean.getId(), TAG);
				break;
			case 3:
				// A failed upload hides the loading, shows the fail dialog and resets to live
				// capture so the user can retry.
				hideLoading();
				showUploadFailDialog();
				// 图片上传失败时恢复拍照界面
				releaseUI();
				break;
			default:
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddFaceEvent(AddFaceEvent event) {
		if (event.getRequestTag().equals(TAG)) {
			switch (event.getWhat()) {
			case 2:
				hideLoading();
				ToastUtils.showLong(mContext,
						getString(R.string.category_smart_face_setup_upload_success_text));
				// Opens the detail screen with the result data and posts a refresh event, which
				// makes SmartTrafficActivity query the open status again. This screen then
				// finishes.
				jumpActivity(FaceDetailActivity.makeRouterBuilder(event.getData(), roomId));
				EventBus.getDefault()
						.post(new FefreshFaceMemberEvent());
				finish();
				break;
			case 3:
				hideLoading();
				// A rejected face asks the user to place their face in the frame with good light,
				// then returns to live capture.
				ToastUtils.showLong(mContext, "请将人脸移入框内并保持光线充足");
				releaseUI();
				break;
			default:
				break;
			}
		}
	}
}
