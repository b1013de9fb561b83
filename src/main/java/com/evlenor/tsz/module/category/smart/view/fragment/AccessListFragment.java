/*
 * Shows paged access records for the room id passed in the arguments and lets the user pick rows
 * and delete them. Pages are requested through FaceModel with this class's TAG. Results come back
 * as GetAccessRecordEvent on the main thread, where the adapter is filled or extended and
 * accessEndRow advances. deleteDataList holds the selection and is kept in step with the adapter's
 * row flags by item clicks, select-all and checkbox toggling. Deletion runs through a confirm
 * dialog and FaceViewModel, and the host is told through OnRecordOperateListener, which must be
 * set before the first page arrives because it is called without a null check.
 */
package com.evlenor.tsz.module.category.smart.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.business.base.ViewModelProviders;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.dialog.LoadingDialog;
import com.evlenor.tsz.common.widget.dialog.TipDialog;
import com.evlenor.tsz.common.widget.taosty.Toasty;
import com.evlenor.tsz.databinding.MainCategoryAccessRecordFragmentBinding;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.evlenor.tsz.module.category.smart.bean.VisitorListBean;
import com.evlenor.tsz.module.category.smart.event.GetAccessRecordEvent;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.evlenor.tsz.module.category.smart.view.adapter.AccessRecordAdapter;
import com.evlenor.tsz.module.category.smart.vm.FaceViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessListFragment extends Fragment {
    public static final String TAG = AccessListFragment.class.getSimpleName();

    MainCategoryAccessRecordFragmentBinding mBind;
    /**
     * Delay before the refresh or load-more indicator is closed; the indicator is stopped by this
     * timer, not by the arrival of the response.
     */
    final int REFRESH_LOAD_TIME = 1500;
    AccessRecordAdapter adapter;
    private Context context;
    FaceModel faceModel;
    /**
     * Rows asked for per page, sent as a string.
     */
    final String PAGE_SIZE = "10";
    VisitorListBean accessListBean;
    private boolean isCheckBoxShow;
    LoadingDialog loadingDialog;
    /**
     * Rows currently selected for deletion; cleared when a first page replaces the list, when a
     * case-3 event arrives, when checkbox mode toggles, and after a successful delete.
     */
    List<VisitorBean> deleteDataList = new ArrayList<>();
    private TipDialog deleteDialog;
    /**
     * Ids the confirm button will send, overwritten by each showDeleteDialog call.
     */
    private List<String> pendingDeleteIds;
    /**
     * Start row of the next page; "0" marks a first-page load, which replaces the list instead of
     * appending to it.
     */
    String accessEndRow = "0";
    private OnRecordOperateListener onRecordOperateListener;


    public void setOnRecordOperateListener(OnRecordOperateListener onRecordOperateListener) {
        this.onRecordOperateListener = onRecordOperateListener;
    }

    public AccessListFragment() {
    }

    /**
     * Stores the room id under "roomId", which initData reads back for every page request.
     */
    public static AccessListFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        AccessListFragment fragment = new AccessListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is guarded so a repeated onCreateView does not register twice;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_category_access_record_fragment, container, false);
        context = mBind.getRoot().getContext();
        faceModel = new FaceModel(context.getApplicationContext());
        return mBind.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Valid only after initUI has created the adapter in onActivityCreated.
     */
    public int getDataCount() {
        return adapter.getItemCount();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    /**
     * Sets up pull-to-refresh paging and the list; autoRefresh then starts the first load through
     * the refresh listener.
     */
    private void initUI() {
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())), -1, -2);

        //刷新
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to "0" before the request makes the returned page replace the list in
            // onGetAccessRecordEvent.
            accessEndRow = "0";
            initData(accessEndRow);
            new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
        });

        //加载更多
        mBind.refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            new Handler().postDelayed(() -> refreshlayout.finishLoadMore(), REFRESH_LOAD_TIME);
            // Requests from the end row reported by the last non-empty page; if that page reported
            // "10", the next request starts at "10".
            initData(accessEndRow);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AccessRecordAdapter(context, new ArrayList<>());
        mBind.recyclerView.setAdapter(adapter);
        // Fires the refresh listener above, so the first page loads without a user gesture.
        mBind.refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void initData(String pageStartRow) {
        // The TAG passed here comes back on the event, and onGetAccessRecordEvent ignores events
        // carrying any other tag.
        faceModel.getAccessRecord(getArguments().getString("roomId"),pageStartRow, PAGE_SIZE,TAG);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccessRecordEvent(GetAccessRecordEvent event) {
        // Only events tagged with this class's TAG are handled; others of the same type are
        // ignored.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                // Value 1 shows the loading dialog, 2 carries a page, and 3 resets the selection
                // state.
                case 1:
                    showLoading();
                    break;
                case 2:
                    accessListBean = event.getData();
                    if (accessListBean != null && accessListBean.getList() != null && accessListBean.getList().size() != 0) {
                        // accessEndRow still holds the requested start row here, so "0" means a
                        // first page, and the selection and rows are replaced rather than
                        // appended.
                        if (accessEndRow.equals("0")) {
                            deleteDataList.clear();
                            adapter.getData().clear();
                            adapter.setNewData(accessListBean.getList());
                        } else {
                            adapter.addData(accessListBean.getList());
                        }
                        // Updated only after a non-empty page, so an empty load-more leaves the
                        // cursor where it was.
                        accessEndRow = accessListBean.getEndRow();
                        mBind.llEmpty.setVisibility(View.GONE);
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        // New rows arrive unselected, so the host's select-all box is cleared.
                        onRecordOperateListener.onAllSelectedIsCheck(false);
                    } else {
                        // An empty load-more page leaves the existing rows in place. An empty first
                        // page clears them. The empty view appears only when no rows remain.
                        if (accessEndRow.equals("0")) {
                            deleteDataList.clear();
                            adapter.setNewData(new ArrayList<>());
                        }
                        if (adapter.getData().isEmpty()) {
                            mBind.llEmpty.setVisibility(View.VISIBLE);
                            mBind.recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // Reapplies the current checkbox mode so newly shown rows match it.
                    adapter.setCheckStatus(isCheckBoxShow);
                    hideLoading();
                    break;
                case 3:
                    // Drops the selection and unchecks every row while keeping checkbox mode as it
                    // is; the empty view appears if no rows remain.
                    deleteDataList.clear();
                    adapter.setCheckStatus(isCheckBoxShow, false);
                    onRecordOperateListener.onAllSelectedIsCheck(false);
                    if (adapter.getData().isEmpty()) {
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                        mBind.recyclerView.setVisibility(View.GONE);
                    }
                    hideLoading();
                    break;

            }
        }
    }

    /**
     * row点击
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter adapter shadows the field, and this.adapter is used to change the row
        // flag. The flag is flipped first, then read back to decide whether the row joins or
        // leaves deleteDataList.
        VisitorBean bean = (VisitorBean) adapter.getItem(position);
        this.adapter.setBoxSelected(!bean.isSelected(), position);
        if (this.adapter.getData().get(position).isSelected()) {
            deleteDataList.add(bean);
        } else {
            deleteDataList.remove(bean);
        }
        //判断当前是否全选
        if (deleteDataList.size() == adapter.getData().size()) {
            onRecordOperateListener.onAllSelectedIsCheck(true);
        } else {
            onRecordOperateListener.onAllSelectedIsCheck(false);
        }

    }

    /**
     * Turning checkbox mode on or off always unchecks every row and empties the selection.
     */
    public void setCheckBoxVisible(boolean isVisible) {
        this.isCheckBoxShow = isVisible;
        adapter.setCheckStatus(isVisible, false);
        deleteDataList.clear();
    }

    public void goDeleteData() {
        // With nothing selected, a warning toast is shown and no dialog opens.
        if (deleteDataList.size() == 0) {
            Toasty.warning(context, "请先至少选中一项想要删除的记录", Toast.LENGTH_SHORT, true).show();
            return;
        }
        List<String> deleteIds = new ArrayList<>();
        // Ids follow selection order, meaning the order rows were clicked or added by select-all.
        for (int i = 0; i < deleteDataList.size(); i++) {
            deleteIds.add(deleteDataList.get(i).getId());
        }
        showDeleteDialog(deleteIds);
    }

    /**
     * 全选
     *
     * @param isAllSelected
     */
    public void setAllSelected(boolean isAllSelected) {
        // Passing true also shows the checkboxes while every row's flag is set or cleared.
        adapter.setCheckStatus(true, isAllSelected);
        if (isAllSelected) {
            if (deleteDataList.size() > 0) {
                // Clearing before addAll keeps rows from being listed twice when some were already
                // selected.
                deleteDataList.clear();
            }
            deleteDataList.addAll(adapter.getData());
        } else {
            deleteDataList.clear();
        }
    }

    public void showDeleteDialog(List<String> deleteIds) {
        // The dialog may be reused, so the ensure button reads the ids passed by the latest call.
        pendingDeleteIds = deleteIds;
        // Both buttons null the field, so a dialog is built anew after each answer; only a dialog
        // not yet answered is reused.
        if (deleteDialog == null) {
            deleteDialog = new TipDialog.Builder(context)
                    .setTitle("")
                    .setMessage("是否确认删除通行记录？")
                    .setCancelCickListener(v -> {
                        v.dismiss();
                        deleteDialog = null;
                    })
                    .setEnsureClickListener(v -> {
                        v.dismiss();
                        deleteDialog = null;
                        deleteRequest(pendingDeleteIds);
                    }).build();
        }
        deleteDialog.show();
    }

    public void deleteRequest(List<String> deleteIds) {
        showLoading();
        // The ViewModel is scoped to this fragment, and observing with the view's lifecycle owner
        // stops callbacks once the view is destroyed.
        FaceViewModel viewModel = ViewModelProviders.of(this).get(FaceViewModel.class);
        viewModel.deleteAccessRecord(deleteIds).observe(getViewLifecycleOwner(), baseResponseBean -> {
            // Only code 200 removes rows; on any other code the selection and checkbox mode stay
            // as they were.
            if (200 == baseResponseBean.getCode()) {
                //请求成功 删除本地数据
                adapter.getData().removeAll(deleteDataList);
                adapter.notifyDataSetChanged();
                isCheckBoxShow = false;
                deleteDataList.clear();
                adapter.setCheckStatus(isCheckBoxShow, false);
                onRecordOperateListener.onDeleteIsComplete();
            }
            // Runs on every response, so the empty view also appears if the list was already
            // empty.
            if (adapter.getItemCount() == 0) {
                mBind.llEmpty.setVisibility(View.VISIBLE);
                mBind.recyclerView.setVisibility(View.GONE);
            }

            hideLoading();
        });

    }

    /**
     * The dialog is created once and reused. It is not shown while the activity is finishing or
     * when it is already visible. requireActivity throws if the fragment is no longer attached.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!requireActivity().isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
