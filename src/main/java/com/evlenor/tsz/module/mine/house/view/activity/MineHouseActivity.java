/*
 * Shows the user's bound houses with the house in use pinned first, and lets the user switch to
 * another house, unbind one, or open estate selection to add one. Loading is a chain of EventBus
 * responses. initData asks BindingModel for the house list. A non-empty GetHouseListEvent then
 * triggers a request for the in-use house, and that result calls fillData to rebuild the list the
 * adapter shows. Every BindingModel request passes TAG, and the handlers drop responses carrying
 * another tag. A successful switch or unbind reloads the list and posts a refresh event tagged for
 * HomeFragment.
 */
package com.evlenor.tsz.module.mine.house.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.widget.dialog.TipDialog;
import com.evlenor.tsz.databinding.MineHouseActivityBinding;
import com.evlenor.tsz.module.category.main.event.ActionRefreshEvent;
import com.evlenor.tsz.module.home.HomeFragment;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;
import com.evlenor.tsz.module.home.binding.event.BindingFinishEvent;
import com.evlenor.tsz.module.home.binding.event.ChangeHouseEvent;
import com.evlenor.tsz.module.home.binding.event.GetHouseListEvent;
import com.evlenor.tsz.module.home.binding.event.GetUsingHouseEvent;
import com.evlenor.tsz.module.home.binding.event.UnBindHouseEvent;
import com.evlenor.tsz.module.home.binding.model.BindingModel;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.binding.view.activity.EstateSelectActivity;
import com.evlenor.tsz.module.mine.house.view.adapter.HouseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的房屋
 */
@Route(path = "/mine/house/MineHouseActivity")
public class MineHouseActivity extends BaseActivity {

  /**
   * Used as the request tag for every BindingModel call and as the filter on incoming responses
   * and refresh events.
   */
  public static final String TAG = "MineHouseActivity";

  public static Postcard makeRouterBuilder() {
    return ARouter.getInstance()
        .build("/mine/house/MineHouseActivity");
  }

  MineHouseActivityBinding mBind;
  HouseAdapter adapter;
  BindingModel bindingModel;
  /**
   * Set from the last successful GetUsingHouseEvent; fillData always places it at index 0.
   */
  HouseBean usingHouseBean;
  /**
   * The house whose unbind button was tapped last; the dialog's confirm button reads it at click
   * time.
   */
  HouseBean selectHouseBean;
  TipDialog unBindDialog;
  /**
   * Raw room list from the last non-empty house list response, before the in-use house is moved to
   * the front.
   */
  List<HouseBean> houseBeanList;
  /**
   * The same instance is passed to the adapter, so it is cleared and refilled in place rather than
   * replaced.
   */
  List<HouseBean> finalHouseBeanList = new ArrayList<>();
  /**
   * Adapter position of the last unbind tap; 0 means the in-use house was chosen, and it stays -1
   * until the first tap.
   */
  int currentPosition = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_house_activity, null,
        false);
    setCenterView(mBind.getRoot(),
        getString(R.string.mine_house_title_text));
    // initUI must run first because the responses started by initData call adapter.setNewData.
    initUI();
    initData();
  }

  private void initUI() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mBind.recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new HouseAdapter(mContext, finalHouseBeanList);
    mBind.recyclerView.setAdapter(adapter);
    // The HouseBean is read from the view tag that HouseAdapter.convert sets on each row.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Object object = view.getTag();
      if (object != null && object instanceof HouseBean) {
        // 第一项为当前使用的房屋
        if (position == 0) {
          return;
        }
        HouseBean item = (HouseBean) object;
        showLoading();
        // The reply arrives as a ChangeHouseEvent carrying TAG, so the loading indicator is hidden
        // there.
        bindingModel.changeHouse(item.getId() + "", TAG);
      }
    });
    adapter.setOnUnbindClick((v, position) -> {
      // Positions index finalHouseBeanList directly because the adapter displays that same list in
      // the same order.
      selectHouseBean = finalHouseBeanList.get(position);
      currentPosition = position;
      showUnBindDialog();
    });
    mBind.llHouseAdd.setOnClickListener(v -> {
      // A successful binding there posts BindingFinishEvent, which closes this screen.
      jumpActivity(
          EstateSelectActivity.makeRouterBuilder(""));
    });
  }

  private void initData() {
    showLoading();
    // Created once with the application context and reused by later reloads and by the click
    // handlers.
    if (bindingModel == null) {
      bindingModel = new BindingModel(mContext.getApplicationContext());
    }
    bindingModel.getHouseList(TAG);
  }

  /**
   * Rebuilds the list with the in-use house first and skips its duplicate by id, for example ids
   * 3, 5, 7 with 5 in use become 5, 3, 7; usingHouseBean must be set before this runs.
   */
  private void fillData() {
    finalHouseBeanList.clear();
    finalHouseBeanList.add(usingHouseBean);

    for (HouseBean houseBean : houseBeanList) {
      if (houseBean.getId() != usingHouseBean.getId()) {
        finalHouseBeanList.add(houseBean);
      }
    }
    adapter.setNewData(finalHouseBeanList);
    hideLoading();
  }

  /**
   * 展示解绑确认弹窗
   */
  private void showUnBindDialog() {
    // Built once and reused, and because selectHouseBean is read only when confirm is pressed,
    // each showing unbinds the most recently tapped house.
    if (unBindDialog == null) {
      unBindDialog = new TipDialog.Builder(mContext)
          .setCancelText(getString(R.string.common_dialog_cancel_text))
          .setEnsureText(getString(R.string.common_dialog_ok_text))
          .setMessage(getString(R.string.mine_house_unbind_tips_text))
          .setCanCancelOutside(true)
          .setCancelCickListener(dialog -> {
            dialog.dismiss();
          })
          .setEnsureClickListener(dialog -> {
            if (selectHouseBean != null) {
              bindingModel.unBindHouse(selectHouseBean.getId(), TAG);
            }
            dialog.dismiss();
          }).build();
    }
    unBindDialog.show();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onActionRefreshEvent(ActionRefreshEvent event) {
    // Only refresh events addressed to this screen trigger a reload.
    if (event.getTag().equals(TAG)) {
      initData();
    }
  }

  // 请求状态：1 请求中，2 成功，3 失败
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetHouseListEvent(GetHouseListEvent event) {
    if (event.getRequestTag().equals(TAG)) {
      switch (event.getWhat()) {
        case 1:
          break;
        case 2:
          // With no rooms the list is cleared and loading stops without asking for the in-use
          // house; otherwise the loading indicator stays up until fillData hides it.
          if (((HouseStatusBean) event.getData()).getRoomList().size() > 0) {
            houseBeanList = ((HouseStatusBean) event.getData()).getRoomList();
            bindingModel.getUsingHouse(TAG, false);
          } else {
            hideLoading();
            finalHouseBeanList.clear();
            adapter.setNewData(finalHouseBeanList);
          }
          break;
        case 3:
          hideLoading();
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
    if (event.getRequestTag().equals(TAG)) {
      switch (event.getWhat()) {
        case 1:
          break;
        case 2:
          usingHouseBean = event.getData();
          fillData();
          break;
        case 3:
          hideLoading();
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeHouseEvent(ChangeHouseEvent event) {
    if (event.getRequestTag().equals(TAG)) {
      switch (event.getWhat()) {
        case 1:
          break;
        case 2:
          // The new house is saved locally before the list reloads and the home screen is told to
          // refresh.
          HouseUsingMMKV.saveHouse(event.getData());
          initData();
          EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG));
          break;
        case 3:
          hideLoading();
          showToastyFail(event.getMessage());
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUnBindHouseEvent(UnBindHouseEvent event) {
    if (event.getRequestTag().equals(TAG)) {
      switch (event.getWhat()) {
        case 1:
          break;
        case 2:
          initData();
          showToastySuccess(event.getMessage());
          // Position 0 is the in-use house, so unbinding it also clears the locally saved house.
          if (currentPosition == 0) {
            HouseUsingMMKV.clean();
          }
          EventBus.getDefault().post(new ActionRefreshEvent(HomeFragment.TAG));
          break;
        case 3:
          hideLoading();
          showToastyFail(event.getMessage());
          break;
      }
    }
  }

  /**
   * Closes this screen when a binding flow finishes; unlike the other handlers this one does no
   * tag check.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetPropertyListEvent(BindingFinishEvent event) {
    finish();
  }

}
