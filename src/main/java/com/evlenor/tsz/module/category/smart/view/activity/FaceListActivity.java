/*
 * Lists the face members of a room and routes a tapped member either to the setup tips or to the
 * detail screen, depending on whether face setup is open for that member. Room, community and
 * address come from router extras, and FaceModel requests are sent with this screen's TAG; their
 * replies come back as event-bus events on the main thread. A bottom-sheet room picker can be
 * built from a GetHouseListEvent. Picking a room stores its ids and queries its open status, and a
 * status of 1 reloads the member list for that room. A FefreshFaceMemberEvent reloads members for
 * the current roomId.
 */
package com.evlenor.tsz.module.category.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.framework.commonutils.ToastUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.CategoryFaceListActivityBinding;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;
import com.evlenor.tsz.module.category.smart.bean.FaceStatusBean;
import com.evlenor.tsz.module.category.smart.event.FefreshFaceMemberEvent;
import com.evlenor.tsz.module.category.smart.event.GetFaceMemberEvent;
import com.evlenor.tsz.module.category.smart.event.GetOpenStatusEvent;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.evlenor.tsz.module.category.smart.view.adapter.FaceMemberAdapter;
import com.evlenor.tsz.module.category.smart.view.adapter.HouseSheetAdapter;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must match the path built in makeRouterBuilder.
 */
@Route(path = "/category/FaceListActivity")
public class FaceListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the request tag for every FaceModel call here, and compared in each tagged handler
     * to drop replies meant for other screens.
     */
    protected static final String TAG = "FaceListActivity";

    CategoryFaceListActivityBinding mBind;
    FaceModel faceModel;
    BindingModel bindingModel;
    /**
     * Starts empty and is handed to the adapter; a successful member reply swaps in a new list
     * reference.
     */
    List<FaceMemberBean> faceMemberBeanList = new ArrayList<>();
    FaceMemberAdapter faceMemberAdapter;

    public static final String COMM_ID = "COMM_ID";
    public static final String ROOM_ID = "ROOM_ID";
    public static final String ADDRESS = "ADDRESS";
    public static final String SHOW_LIST = "SHOW_LIST";

    String commId;
    String roomId;
    String intentAddress;
    boolean isShowList = false;

    /**
     * Holds the last house list received. Its room list feeds the bottom sheet.
     */
    HouseStatusBean houseStatusBean;
    HouseSheetAdapter houseSheetAdapter;
    /**
     * Stays null until a non-empty house list arrives, so tapping the location before then does
     * nothing.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Only COMM_ID, ROOM_ID and ADDRESS are put on the postcard; the keys must match those read in
     * initIntent.
     */
    public static Postcard makeRouterBuilder(String commId, String roomId, String address) {
        return ARouter.getInstance()
                .build("/category/FaceListActivity")
                .withString(COMM_ID, commId)
                .withString(ROOM_ID, roomId)
                .withString(ADDRESS, address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_face_list_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.category_smart_face_list_title_text));
        // The fields must be set first: initData shows intentAddress and loads members for roomId,
        // and the item click in initUI passes roomId on.
        initIntent();
        initUI();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        commId = intent.getStringExtra(COMM_ID);
        roomId = intent.getStringExtra(ROOM_ID);
        intentAddress = intent.getStringExtra(ADDRESS);
    }

    private void initUI() {
        mBind.tvLocation.setOnClickListener(this);
        mBind.tvFaceHint.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(layoutManager);
        faceMemberAdapter = new FaceMemberAdapter(mContext, faceMemberBeanList);
        mBind.recyclerView.setAdapter(faceMemberAdapter);
        faceMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only a tag that is a FaceMemberBean leads anywhere; a null tag or a tag of another
            // type ignores the click.
            Object object = view.getTag();
            if (object != null && object instanceof FaceMemberBean) {
                FaceMemberBean faceMemberBean = (FaceMemberBean) object;
                // Not open goes to the setup tips. Open goes to the detail screen. Both receive
                // the roomId current at click time.
                if (faceMemberBean.isSetFaceOpen() == false) {
                    jumpActivity(FaceSetupTipsActivity.makeRouterBuilder(faceMemberBean, roomId));
                } else {
                    jumpActivity(FaceDetailActivity.makeRouterBuilder(faceMemberBean, roomId));
                }

            }
        });
    }

    private void initData() {
        // Stays visible until a member reply with code 2 or 3 hides it.
        showLoading();
        mBind.tvLocation.setText(intentAddress);
        mBind.ivArrow.setVisibility(View.GONE);
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        if (faceModel == null) {
            faceModel = new FaceModel(mContext.getApplicationContext());
        }
        // The first load uses the room from the intent directly, without an open-status check.
        faceModel.getFaceMember(roomId, TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLocation:
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
                break;

        }
    }

    /**
     * Builds a fresh adapter and dialog each time a non-empty house list arrives, replacing any
     * earlier sheet.
     */
    private void initRelationshipSheet(final List<HouseBean> listData) {
        houseSheetAdapter = new HouseSheetAdapter(mContext, listData);
        houseSheetAdapter.setListCount(listData.size());
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View viewBottomSheet = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(viewBottomSheet);
        // Found through the dialog after setContentView, so the lookup hits the inflated sheet
        // layout.
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(houseSheetAdapter);
        // The position indexes listData, the list this sheet was built from, not houseStatusBean.
        houseSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseBean houseBean = listData.get(position);
            // The commId and roomId fields are overwritten, so later reloads, including refresh
            // events and member taps, use the chosen room.
            commId = houseBean.getCommId();
            roomId = houseBean.getRoomId();
            // The three parts are joined with no separator, so region "A", building "B1" and room
            // "101" display as "AB1101".
            mBind.tvLocation.setText(houseBean.getRegionName() + houseBean.getBuildName() + houseBean.getRoomName());
            // The member list is not reloaded here; onGetOpenStatusEvent decides that from the
            // status it receives.
            faceModel.getOpenStatus(commId, roomId, TAG);
            bottomSheetDialog.cancel();
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2://请求网络成功
                    houseStatusBean = (HouseStatusBean) event.getData();
                    // An empty room list leaves any earlier sheet, or none, in place.
                    if (houseStatusBean.getRoomList().size() > 0) {
                        initRelationshipSheet(houseStatusBean.getRoomList());
                    }
                    break;
                case 1:
                    break;
                case 3:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenStatusEvent(GetOpenStatusEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2://请求网络成功
                    FaceStatusBean faceStatusBean = (FaceStatusBean) event.getData();
                    // Status 0 shows the hint panel with the brief text, greyed and not clickable,
                    // with its arrow invisible but still taking space. Status 1 shows the list and
                    // reloads members. Any other status changes nothing.
                    if (faceStatusBean.getStatus() == 0) {
                        mBind.llFace.setVisibility(View.VISIBLE);
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.tvFaceHint.setText(faceStatusBean.getBrief());
                        mBind.tvFaceHint.setTextColor(ContextCompat.getColor(mContext, R.color.category_smart_traffic_face_hint_text_color));
                        mBind.tvFaceHint.setEnabled(false);
                        mBind.ivFaceArrow.setVisibility(View.INVISIBLE);
                    } else if (faceStatusBean.getStatus() == 1) {
                        mBind.llFace.setVisibility(View.GONE);
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        // Loads members for the roomId just chosen in the sheet.
                        faceModel.getFaceMember(roomId, TAG);
                    }
                    break;
                case 1:
                    break;
                case 3:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(GetFaceMemberEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2://请求网络成功
                    hideLoading();
                    mBind.llFace.setVisibility(View.GONE);
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    // The field is replaced by the reply's list, and the adapter is given that
                    // same list.
                    faceMemberBeanList = (List<FaceMemberBean>) event.getData();
                    faceMemberAdapter.setNewData(faceMemberBeanList);
                    break;
                case 1:
                    break;
                case 3:
                    hideLoading();
                    ToastUtils.showLong(mContext, event.getMessage());
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(FefreshFaceMemberEvent event) {
        faceModel.getFaceMember(roomId, TAG);
    }


}
