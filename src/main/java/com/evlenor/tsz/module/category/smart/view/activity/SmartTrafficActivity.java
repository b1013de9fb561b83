/*
 * Smart access screen for the house currently chosen on the home screen. It shows that house's
 * location and loads the bound house list into a bottom-sheet picker. For the current room it
 * queries the face unlock status and the phone Bluetooth unlock permission, which enable or
 * disable the face entry and the open-door button. currentCommId and currentRoomId change with
 * each picker choice and are used for face-list navigation and for the refresh after a face is
 * added. Network results arrive as EventBus events filtered by TAG.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrezo.talkback.api.TorrezoTalkbackApi;
import com.torrezo.talkback.listener.OnOpenDoorListener;
import com.torrezo.talkback.module.OpenDoorResult;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.CategorySmartTrafficActivityBinding;
import com.evlenor.tsz.module.category.smart.bean.BluetoothAuth;
import com.evlenor.tsz.module.category.smart.bean.FaceStatusBean;
import com.evlenor.tsz.module.category.smart.event.FefreshFaceMemberEvent;
import com.evlenor.tsz.module.category.smart.event.GetBluetoothAuthEvent;
import com.evlenor.tsz.module.category.smart.event.GetOpenStatusEvent;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.evlenor.tsz.module.category.smart.view.adapter.HouseSheetAdapter;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能出行
 *
 */
@Route(path = "/category/SmartTrafficActivity")
public class SmartTrafficActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = "SmartTrafficActivity";

	BindingModel bindingModel;
	FaceModel faceModel;

	boolean isShowList = false;
	boolean hasDismiss = false;

	CategorySmartTrafficActivityBinding mBind;

	/**
	 * Stays null until a house-list result with at least one room arrives, so until then taps on
	 * the location do nothing.
	 */
	BottomSheetDialog bottomSheetDialog;
	HouseStatusBean houseStatusBean;
	HouseSheetAdapter houseSheetAdapter;
	String currentCommId;
	String currentRoomId;
	/**
	 * Last Bluetooth auth result, which decides whether the open-door controls are enabled.
	 */
	BluetoothAuth auth;

	public static Postcard makeRouterBuilder() {
		return ARouter.getInstance().build("/category/SmartTrafficActivity");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_traffic_activity,
				null, false);
		setCenterView(mBind.getRoot(), getString(R.string.category_smart_traffic_title));
		initUI();
		initData();
	}

	private void initUI() {
		mBind.rlLocation.setOnClickListener(this);
		mBind.tvLocation.setOnClickListener(this);
		mBind.tvFaceHint.setOnClickListener(this);
		mBind.rlFaceHint.setOnClickListener(this);
		mBind.ivOpenMobile.setOnClickListener(this);
		mBind.llOpenMobile.setOnClickListener(this);
	}

	/**
	 * The loading shown here is hidden by an open-status or Bluetooth-auth result, either data or
	 * error. The house-list result does not hide it.
	 */
	private void initData() {
		showLoading();
		// 获取首页当前所选房屋
		HouseBean house = HouseUsingMMKV.getHouse();
		// The three parts are joined with no separator, e.g. region "A", building "3", room "101"
		// give "A3101".
		String location = house.getRegionName() + house.getBuildName() + house.getRoomName();
		mBind.tvLocation.setText(location);
		// The models are created only when missing.
		if (bindingModel == null) {
			bindingModel = new BindingModel(mContext.getApplicationContext());
		}
		if (faceModel == null) {
			faceModel = new FaceModel(mContext.getApplicationContext());
		}
		// 获取绑定房屋列表
		bindingModel.getHouseList(TAG);
		// The ids are set before the two queries so both use the same room, and later clicks and
		// refreshes reuse them.
		currentCommId = house.getCommId();
		currentRoomId = house.getRoomId();
		// 获取开锁状态
		faceModel.getOpenStatus(currentCommId, currentRoomId, TAG);
		// 获取手机开门权限，有权限时再取门禁凭证
		faceModel.getBluetoothAuth(currentRoomId, TAG);
	}

	private void openDoor() {
		// The SDK callback hides the loading and shows either a success toast or the SDK's own
		// error message, and the result code and message are also logged.
		showLoading();
		// 调用开门sdk
		TorrezoTalkbackApi.INSTANCE.openDoor(new OnOpenDoorListener() {
			@Override
			public void onOpenDoorResult(OpenDoorResult result) {
				hideLoading();
				Log.d("智能通行", MessageFormat.format("蓝牙开门：errorCode = {0} , errorMsg = {1}", result.getErrorCode(), result.getErrorMsg()));
				if (result.isSuccess()) {
					// 开门成功
					Toast.makeText(mContext, "开门成功", Toast.LENGTH_SHORT).show();
				} else {
					// 开门失败，显示失败原因
					Toast.makeText(mContext, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Each action is bound to both a text view and its container, so a tap on either does
			// the same thing.
			case R.id.tvLocation:
			case R.id.rlLocation:
				if (bottomSheetDialog != null) {
					bottomSheetDialog.show();
				}
				break;
			case R.id.tvFaceHint:
			case R.id.rlFaceHint:
				// Passes the current ids and the location text as shown. The face entry is
				// disabled while the status is 0, so this runs only for an enabled entry.
				jumpActivity(FaceListActivity.makeRouterBuilder(currentCommId, currentRoomId,
						mBind.tvLocation.getText().toString()));
				break;
			case R.id.ivOpenMobile:
			case R.id.llOpenMobile:
				// Reachable only while the auth status is 1, since any other status disables both
				// views.
				openDoor();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initRelationshipSheet(List<HouseBean> roomList) {
		// Each call builds a new adapter and dialog, replacing the old ones.
		houseSheetAdapter = new HouseSheetAdapter(mContext, roomList);
		houseSheetAdapter.setListCount(roomList.size());
		bottomSheetDialog = new BottomSheetDialog(mContext);
		@SuppressLint("InflateParams") View sheetView = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
		bottomSheetDialog.setContentView(sheetView);
		RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(houseSheetAdapter);
		houseSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
			// 获取到点击的房屋信息
			HouseBean bean = roomList.get(position);
			currentCommId = bean.getCommId();
			currentRoomId = bean.getRoomId();
			String location = bean.getRegionName() + bean.getBuildName() + bean.getRoomName();
			mBind.tvLocation.setText(location);
			// 获取开锁状态
			faceModel.getOpenStatus(currentCommId, currentRoomId, TAG);
			faceModel.getBluetoothAuth(currentRoomId, TAG);
			bottomSheetDialog.cancel();
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetHouseListEvent(GetHouseListEvent event) {
		if (event.getRequestTag().equals(TAG)) {
			switch (event.getWhat()) {
				case 1:
					break;
				case 2:
					houseStatusBean = event.getData();
					// An empty room list leaves the sheet as it was, or null on the first load.
					if (houseStatusBean.getRoomList().size() > 0) {
						initRelationshipSheet(houseStatusBean.getRoomList());
					}
					break;
				default:
					break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetOpenStatusEvent(GetOpenStatusEvent event) {
		if (event.getRequestTag().equals(TAG)) {
			switch (event.getWhat()) {
				case 1:
					break;
				case 2:
					hideLoading();
					// Status 0 greys the hint and disables it, and INVISIBLE hides the arrow but
					// keeps its space. Status 1 shows the server brief with a clickable entry. Any
					// other value shows the row but keeps its previous state.
					mBind.llFace.setVisibility(View.VISIBLE);
					FaceStatusBean data = event.getData();
					if (data.getStatus() == 0) {
						// 提供文字提示，点击没有跳转
						mBind.tvFaceHint.setText(R.string.category_smart_traffic_face_un_open_text);
						mBind.tvFaceHint.setTextColor(ContextCompat.getColor(mContext,
								R.color.category_smart_traffic_face_hint_text_color));
						mBind.tvFaceHint.setEnabled(false);
						mBind.rlFaceHint.setEnabled(false);
						mBind.ivFaceArrow.setVisibility(View.INVISIBLE);
					} else if (data.getStatus() == 1) {
						// 允许点击跳转
						mBind.tvFaceHint.setText(data.getBrief());
						mBind.tvFaceHint.setTextColor(ContextCompat.getColor(mContext,
								R.color.main_deep_color));
						mBind.tvFaceHint.setEnabled(true);
						mBind.rlFaceHint.setEnabled(true);
						mBind.ivFaceArrow.setVisibility(View.VISIBLE);
					}
					break;
				case 3:
					hideLoading();
					// A failure hides the loading and shows the event message.
					ToastUtils.showLong(mContext, event.getMessage());
					break;
				default:
					break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetFaceMemberEvent(FefreshFaceMemberEvent event) {
		// Not filtered by tag, so any refresh post, such as the one FaceSetupActivity sends after
		// adding a face, queries the open status again for the current room.
		faceModel.getOpenStatus(currentCommId, currentRoomId, TAG);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetBluetoothAuthEvent(GetBluetoothAuthEvent event) {
		if (event.getRequestTag().equals(TAG)) {
			switch (event.getWhat()) {
				case 1:
					break;
				case 2:
					hideLoading();
					auth = event.getData();
					// Only status 1 enables phone unlock with the coloured icon; any other value
					// greys it out and disables both views.
					if (auth.getStatus() == 1) {
						mBind.ivOpenMobile.setImageResource(R.mipmap.category_smart_traffic_open_mobile);
						mBind.tvOpenMobile
								.setText(R.string.category_smart_traffic_mobile_tips_text);
						mBind.ivOpenMobile.setEnabled(true);
						mBind.llOpenMobile.setEnabled(true);
					} else {
						mBind.ivOpenMobile
								.setImageResource(R.mipmap.category_smart_traffic_open_mobile_gray);
						mBind.tvOpenMobile
								.setText(R.string.category_smart_traffic_mobile_gray_tips_text);
						mBind.ivOpenMobile.setEnabled(false);
						mBind.llOpenMobile.setEnabled(false);
					}
					break;
				case 3:
					hideLoading();
					// A failure leaves the open-door controls as they were and shows the event
					// message.
					ToastUtils.showLong(mContext, event.getMessage());
					break;
				default:
					break;
			}
		}
	}
}
