/*
 * Lets the user pick a property in three steps, region ("house") then building then room, within a
 * community whose city, name and id arrive as router extras. Each step has its own RecyclerView.
 * Tapping an item records the chosen bean, extends the address banner, advances modelAction,
 * animates the list swap and asks BindingModel for the next level's list. Lists come back as
 * GetPropertyListEvent on the main thread and are applied only if the tag matches and the step
 * they were requested for is still current. Picking a room saves the whole selection through
 * HouseVerificationMMKV and opens the verification screen; an OK result from it closes this screen
 * with OK.
 */
package com.evlenor.tsz.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainHomeBindingPropertySelectActivityBinding;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.evlenor.tsz.module.home.binding.event.BindingFinishEvent;
import com.evlenor.tsz.module.home.binding.event.GetPropertyListEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseVerificationMMKV;
import com.evlenor.tsz.module.home.binding.view.adapter.PropertyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/binding/PropertySelectActivity")
public class PropertySelectActivity extends BaseActivity {
    protected static final String TAG = PropertySelectActivity.class.getSimpleName();

    /**
     * Step identifiers: modelAction holds one of them, and each PropertyAdapter is given one.
     */
    public static final int MODEL_BINDING_ROOM = 0x99997;
    public static final int MODEL_BINDING_BUILD = 0x99998;
    public static final int MODEL_BINDING_HOUSE = 0x99999;
    static final int ANIM_TIME = 3000;
    /**
     * modelAction is the step on screen and starts at the region level; requestedAction is the
     * step that was current when the last list request went out, and fillInData compares the two.
     */
    int modelAction = MODEL_BINDING_HOUSE;
    int requestedAction = MODEL_BINDING_HOUSE;


    /**
     * Extra keys written by makeRouterBuilder and read back in initIntent.
     */
    public static final String
            CURRENT_CITY = "CURRENT_CITY",
            CURRENT_COMM_NAME = "CURRENT_COMM_NAME",
            CURRENT_COMM_ID = "CURRENT_COMM_ID";

    String city = "", estate = "", commId = "";
    String finalLocation = "";
    /**
     * Names of the chosen region, building and room, appended in that order to finalLocation for
     * the banner.
     */
    String houseName, buildName, roomName;
    /**
     * Chooses the slide direction in switchModelAnim; onBackPressed sets it to true and every
     * forward tap resets it to false.
     */
    boolean isBack = false;

    PropertyBean currentHouseBean, currentBuildBean, currentRoomBean;
    /**
     * These lists start empty and are replaced, not filled, by fillInData, which hands the new
     * list to the matching adapter.
     */
    List<PropertyBean> houseList = new ArrayList<>();
    List<PropertyBean> buildList = new ArrayList<>();
    List<PropertyBean> roomList = new ArrayList<>();

    MainHomeBindingPropertySelectActivityBinding mBind;
    PropertyAdapter houseAdapter, buildAdapter, roomAdapter;

    BindingModel bindingModel;

    /**
     * Callers navigate with the returned Postcard; the three values become the extras that
     * initIntent reads.
     */
    public static Postcard makeRouterBuilder(String city, String estate, String commId) {
        return ARouter.getInstance().build("/home/binding/PropertySelectActivity")
                .withString(CURRENT_CITY, city)
                .withString(CURRENT_COMM_NAME, estate)
                .withString(CURRENT_COMM_ID, commId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_property_select_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_binding_property_select_house_title_text));

        // initUI must run first: initIntent starts the first list request, and its result is
        // routed into adapters that only initUI creates.
        initUI();
        initIntent();

    }


    private void initIntent() {
        city = getIntent().getStringExtra(CURRENT_CITY);
        estate = getIntent().getStringExtra(CURRENT_COMM_NAME);
        commId = getIntent().getStringExtra(CURRENT_COMM_ID);

        // If an extra is missing, getStringExtra gives null and Java string concatenation writes
        // it as "null" in the banner.
        finalLocation = city + " " + estate;
        mBind.tvFinalAddress.setText(finalLocation);
        mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_house_title_text));


        // Level "4" with only commId fetches the region list; the tap handlers later use "5" with
        // the region serial number and "6" with the region and building serial numbers.
        initData("4", commId, "", "");

    }


    private void initUI() {
        LinearLayoutManager houseLayoutManager = new LinearLayoutManager(mContext);
        houseLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvHouse.setLayoutManager(houseLayoutManager);

        LinearLayoutManager buildLayoutManager = new LinearLayoutManager(mContext);
        buildLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvBuild.setLayoutManager(buildLayoutManager);

        LinearLayoutManager roomLayoutManager = new LinearLayoutManager(mContext);
        roomLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvRoom.setLayoutManager(roomLayoutManager);

        houseAdapter = new PropertyAdapter(mContext, houseList, MODEL_BINDING_HOUSE);
        mBind.rvHouse.setAdapter(houseAdapter);

        buildAdapter = new PropertyAdapter(mContext, buildList, MODEL_BINDING_BUILD);
        mBind.rvBuild.setAdapter(buildAdapter);

        roomAdapter = new PropertyAdapter(mContext, roomList, MODEL_BINDING_ROOM);
        mBind.rvRoom.setAdapter(roomAdapter);


        houseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object countTag = view.getTag();
            // Only a PropertyBean stored as the row view's tag counts as a selection; any other
            // tap is ignored.
            if (countTag == null || !(countTag instanceof PropertyBean)) {
                return;
            }
            currentHouseBean = (PropertyBean) countTag;
            mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_build_title_text));
            setHeaderTitle(getString(R.string.main_home_binding_property_select_build_title_text));
            houseName = currentHouseBean.getRegionName();
            // The pieces are joined with no separator after the estate, so city "A", estate "B"
            // and region "R1" give "A BR1".
            mBind.tvFinalAddress.setText(finalLocation + houseName);
            isBack = false;
            // modelAction must change before switchModelAnim and initData: the animation picks the
            // building branch from it, and initData copies it into requestedAction.
            modelAction = MODEL_BINDING_BUILD;
            switchModelAnim();
            initData("5", commId, currentHouseBean.getRegionSNum(), "");
        });

        buildAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object countTag = view.getTag();
            if (countTag == null || !(countTag instanceof PropertyBean)) {
                return;
            }
            currentBuildBean = (PropertyBean) countTag;
            mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_room_title_text));
            setHeaderTitle(getString(R.string.main_home_binding_property_select_room_title_text));
            buildName = currentBuildBean.getBuildName();
            mBind.tvFinalAddress.setText(finalLocation + houseName + buildName);
            isBack = false;
            modelAction = MODEL_BINDING_ROOM;
            switchModelAnim();
            // The room request needs both serial numbers, so currentHouseBean from the earlier tap
            // must still be set.
            initData("6", commId, currentHouseBean.getRegionSNum(), currentBuildBean.getBuildSNum());
        });

        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object countTag = view.getTag();
            if (countTag == null || !(countTag instanceof PropertyBean)) {
                return;
            }
            // The room tap does not change modelAction; it ends the selection instead of loading
            // another level.
            currentRoomBean = (PropertyBean) countTag;
            roomName = currentRoomBean.getRoomName();
            mBind.tvFinalAddress.setText(finalLocation + houseName + buildName + roomName);


            HouseBean houseBean = new HouseBean();
            houseBean.setCommId(commId);
            houseBean.setCommName(estate);
            houseBean.setCity(city);
            houseBean.setRegionId(currentHouseBean.getRegionID());
            houseBean.setRegionNum(currentHouseBean.getRegionSNum());
            houseBean.setRegionName(currentHouseBean.getRegionName());
            houseBean.setBuildId(currentBuildBean.getBuildID());
            houseBean.setBuildSNum(currentBuildBean.getBuildSNum());
            houseBean.setBuildName(currentBuildBean.getBuildName());
            houseBean.setRoomId(currentRoomBean.getRoomID());
            houseBean.setRoomName(currentRoomBean.getRoomName());
            // The full selection goes into storage rather than the Postcard;
            // PropertyVerificationActivity reads it back in its initIntent.
            HouseVerificationMMKV.saveHouseVerification(houseBean);

            // Only the room name travels as an extra. Request code 0x271A is the one
            // onActivityResult checks.
            jumpActivity(PropertyVerificationActivity.makeRouterBuilder(roomName), 0x271A);
        });

    }

    /**
     * Shows the spinner, which the event handler or onBackPressed hides. Snapshots the current
     * step into requestedAction, creates the model once with the application context, and tags the
     * request with TAG so the event handler can recognise the reply.
     */
    private void initData(String level, String commId, String regionSnum, String buildSnum) {
        showLoading();
        requestedAction = modelAction;
        if (null == bindingModel) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        bindingModel.getPropertyList(level, "", commId, regionSnum, buildSnum, TAG);
    }

    /**
     * Shows the list for the current step and hides the one being left. isBack sets the
     * makeOutAnimation direction (true slides to the right). Only the back branches reset the hint
     * and header title, because the forward taps set them themselves. The room step has no back
     * branch, since it is only reached going forward.
     */
    private void switchModelAnim() {
        if (modelAction == MODEL_BINDING_HOUSE) {
            if (isBack) {
                mBind.rvBuild.setVisibility(View.GONE);
                mBind.rvHouse.setVisibility(View.VISIBLE);
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.rvHouse.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_house_title_text));
                setHeaderTitle(getString(R.string.main_home_binding_property_select_house_title_text));
            } else {
                mBind.rvBuild.setVisibility(View.GONE);
                mBind.rvHouse.setVisibility(View.VISIBLE);
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.rvHouse.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            }
        } else if (modelAction == MODEL_BINDING_BUILD) {
            if (isBack) {
                mBind.rvRoom.setVisibility(View.GONE);
                mBind.rvBuild.setVisibility(View.VISIBLE);
                mBind.rvRoom.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, true));

                mBind.tvSelectHint.setText(getString(R.string.main_home_binding_property_select_build_title_text));
                setHeaderTitle(getString(R.string.main_home_binding_property_select_build_title_text));
            } else {
                mBind.rvHouse.setVisibility(View.GONE);
                mBind.rvBuild.setVisibility(View.VISIBLE);
                mBind.rvHouse.setAnimation(AnimationUtils.makeOutAnimation(this, false));
                mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            }
        } else if (modelAction == MODEL_BINDING_ROOM) {
            mBind.rvBuild.setVisibility(View.GONE);
            mBind.rvRoom.setVisibility(View.VISIBLE);
            mBind.rvBuild.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            mBind.rvRoom.setAnimation(AnimationUtils.makeOutAnimation(this, false));
        }
    }

    /**
     * Steps back one level without fetching the list again, because the previous list is still in
     * its adapter; at the region level the screen closes. Moving modelAction away makes any reply
     * still in flight fail the check in fillInData.
     */
    @Override
    public void onBackPressed() {
        hideLoading();
        isBack = true;
        if (modelAction == MODEL_BINDING_ROOM) {
            modelAction = MODEL_BINDING_BUILD;
            switchModelAnim();
        } else if (modelAction == MODEL_BINDING_BUILD) {
            modelAction = MODEL_BINDING_HOUSE;
            switchModelAnim();
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x271A matches the launch of the verification screen; its OK result is passed on to this
        // screen's caller.
        if (resultCode == RESULT_OK && requestCode == 0x271A) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * EventBus dispatches by parameter type, so this handler and the next can share a name. A
     * BindingFinishEvent closes the screen whatever its tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(GetPropertyListEvent event) {
        // Replies to requests made under another tag are ignored.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }
        // 2: data loaded, 3: request failed
        switch (event.getWhat()) {
            case 2:
                // The payload is cast unchecked; a list of PropertyBean is expected for this
                // request.
                fillInData((List<PropertyBean>) event.getData());
                hideLoading();
                break;


            case 3:
                hideLoading();
                showToastyWarning(event.getMessage());
                break;
        }

    }

    private void fillInData(List<PropertyBean> _houseList) {
        // Example: the user taps a region (requestedAction becomes BUILD) and presses back before
        // the reply arrives (modelAction becomes HOUSE); the building list is then dropped instead
        // of replacing the region list.
        if (requestedAction != modelAction) {
            return;
        }
        if (modelAction == MODEL_BINDING_HOUSE) {
            houseList = _houseList;
            // Each adapter gets the new size and then the list itself; the same pair of calls is
            // repeated for each level.
            houseAdapter.setListCount(houseList.size());
            houseAdapter.setNewData(houseList);
        } else if (modelAction == MODEL_BINDING_BUILD) {
            buildList = _houseList;
            buildAdapter.setListCount(buildList.size());
            buildAdapter.setNewData(buildList);
        } else if (modelAction == MODEL_BINDING_ROOM) {
            roomList = _houseList;
            roomAdapter.setListCount(roomList.size());
            roomAdapter.setNewData(roomList);
        }
    }

}
