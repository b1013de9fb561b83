/*
 * Lists the room's visitor records in pages, lets the user pick and delete them, and offers share
 * and edit actions on each row. Pages are requested through FaceModel tagged with TAG and arrive
 * as GetVisitorRecordEvent on the main thread, where visitorEndRow decides between replacing and
 * appending rows. deleteDataList holds the selection and is kept in line with the adapter's flags
 * by row clicks, select-all and checkbox toggling. Deletion goes through a confirm dialog and
 * FaceViewModel.deleteSignRecord. The share action opens a dialog that copies or shares the
 * record's link, the visitor action opens VisitorEditActivity, and the host learns of selection
 * and deletion through OnRecordOperateListener, which is called without a null check.
 */
package com.evlenor.tsz.module.category.smart.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import cn.jiguang.share.wechat.Wechat;

import com.evlenor.business.base.ViewModelProviders;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.widget.dialog.LoadingDialog;
import com.evlenor.tsz.common.widget.dialog.TipDialog;
import com.evlenor.tsz.common.widget.taosty.Toasty;
import com.evlenor.tsz.databinding.MainCategoryVisitorRecordFragmentBinding;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.evlenor.tsz.module.category.smart.bean.VisitorListBean;
import com.evlenor.tsz.module.category.smart.event.GetVisitorRecordEvent;
import com.evlenor.tsz.module.category.smart.model.FaceModel;
import com.evlenor.tsz.module.category.smart.view.activity.VisitorEditActivity;
import com.evlenor.tsz.module.category.smart.view.adapter.VisitorRecordAdapter;
import com.evlenor.tsz.module.category.smart.view.widget.dialog.VisitorAddSuccessDialog;
import com.evlenor.tsz.module.category.smart.vm.FaceViewModel;
import com.evlenor.tsz.module.communal.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorListFragment extends Fragment {
    public static final String TAG = VisitorListFragment.class.getSimpleName();

    MainCategoryVisitorRecordFragmentBinding mBind;
    /**
     * Fixed delay after which the refresh or load-more indicator is closed, whether or not the
     * response has arrived.
     */
    final int REFRESH_LOAD_TIME = 1500;
    VisitorRecordAdapter adapter;
    private Context context;
    FaceModel faceModel;
    /**
     * Page size sent to FaceModel as a string.
     */
    final String PAGE_SIZE = "10";
    VisitorListBean visitorListBean;
    private boolean isCheckBoxShow;
    /**
     * Holds the most recently built share dialog; its cancel button dismisses through this field.
     */
    VisitorAddSuccessDialog visitorAddSuccessDialog;
    LoadingDialog loadingDialog;
    /**
     * Selected rows awaiting deletion; emptied on first-page loads, case-3 events, checkbox mode
     * changes and successful deletes.
     */
    List<VisitorBean> deleteDataList = new ArrayList<>();
    private TipDialog deleteDialog;
    /**
     * Ids for the confirm button, replaced on every showDeleteDialog call.
     */
    private List<String> pendingDeleteIds;
    /**
     * Start row for the next request; "0" marks a first page, whose result replaces the list.
     */
    String visitorEndRow = "0";
    private OnRecordOperateListener onRecordOperateListener;


    public void setOnRecordOperateListener(OnRecordOperateListener onRecordOperateListener) {
        this.onRecordOperateListener = onRecordOperateListener;
    }

    public VisitorListFragment() {
    }

    /**
     * The room id stored under "roomId" is read back by initData for each request.
     */
    public static VisitorListFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        VisitorListFragment fragment =
                new VisitorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded so repeated view creation does not register twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_category_visitor_record_fragment, container, false);
        context = mBind.getRoot().getContext();
        faceModel = new FaceModel(context.getApplicationContext());
        return mBind.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    /**
     * Needs the adapter built by initUI, so it returns a count only after onActivityCreated.
     */
    public int getDataCount() {
        return adapter.getItemCount();
    }

    private void initUI() {
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())), -1, -2);

        //刷新
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting the cursor first makes the response count as a first page, which replaces
            // the list.
            visitorEndRow = "0";
            initData(visitorEndRow);
            new Handler().postDelayed(() ->
                    refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
        });

        //加载更多
        mBind.refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            new Handler().postDelayed(() ->
                    refreshlayout.finishLoadMore(), REFRESH_LOAD_TIME);
            // Continues from the end row reported by the last non-empty page; if that was "20",
            // the request starts at "20".
            initData(visitorEndRow);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VisitorRecordAdapter(context, new ArrayList<>());
        mBind.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        // position indexes the adapter's current data, and a null row opens no dialog.
        adapter.setOnShareClick((view, position) -> {
            VisitorBean visitorBean = adapter.getData().get(position);
            if (visitorBean != null) {
                initVisitorAddSuccessDialog(visitorBean);
            }
        });
        adapter.setOnVisitorClick((view, position) -> {
            VisitorBean visitorBean = adapter.getData().get(position);
            // jumpActivity is a BaseActivity method, so the host activity must be of that type;
            // the visitor's phone, name and plate are passed to the edit screen.
            if (visitorBean != null) {
                ((BaseActivity) getActivity()).jumpActivity(VisitorEditActivity.makeRouterBuilder(visitorBean.getVisitorPhoneNo(),visitorBean.getVisitorName(),visitorBean.getVisitorPlateNo()));
            }
        });


        // Called after all listeners are attached; it triggers the refresh listener and so the
        // first page request.
        mBind.refreshLayout.autoRefresh();
    }

    private void initData(String pageStartRow) {
        // TAG travels with the request and comes back on the event, where it filters out events
        // for other tags.
        faceModel.getVisitorRecord(getArguments().getString("roomId"), pageStartRow, PAGE_SIZE, TAG);
    }

    /**
     * A new dialog is built for every share click and replaces the field.
     */
    private void initVisitorAddSuccessDialog(VisitorBean visitorBean) {
        visitorAddSuccessDialog = new VisitorAddSuccessDialog.Builder(getActivity())
                .setVisitorBean(visitorBean)
                .setCanCancelOutside(false)
                .setCancelCickListener(v -> {
                    visitorAddSuccessDialog.dismiss();
                })
                .setSmsClickListener(v -> {
                    // Copies the link to the clipboard as plain text with no label, or warns when
                    // the record has no link.
                    if (!TextUtils.isEmpty(visitorBean.getShareH5Url())) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, visitorBean.getShareH5Url()));
                        Toasty.success(context, "复制访客链接成功", Toast.LENGTH_SHORT, true).show();
                    } else {
                        Toasty.warning(context, "当前访客链接为空", Toast.LENGTH_SHORT, true).show();
                    }
                })
                .setWechatClickListener(v -> {
                    // Without a link no share starts; otherwise the link goes to WeChat through
                    // ShareUtils, with the visitor title string and the link as the only non-empty
                    // text values.
                    if (TextUtils.isEmpty(visitorBean.getShareH5Url())) {
                        Toasty.warning(context, "当前访客链接为空", Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    ShareUtils.getInstance(getActivity()).shareH5(Wechat.Name
                            , getString(R.string.main_category_visitor_title_text)
                            , ""
                            , visitorBean.getShareH5Url(), "", null);
                })
                .build();
        visitorAddSuccessDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVisitorRecordEvent(GetVisitorRecordEvent event) {
        // Other events of this type with a different tag are ignored.
        if (event.getRequestTag().equals(TAG)) {
            // Value 1 shows loading, 2 delivers a page, and 3 clears the selection and unchecks
            // rows.
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    visitorListBean = event.getData();
                    if (visitorListBean != null && visitorListBean.getList() != null && visitorListBean.getList().size() != 0) {
                        // visitorEndRow still holds the requested start row here, so "0"
                        // identifies a first page to replace rather than extend.
                        if (visitorEndRow.equals("0")) {
                            deleteDataList.clear();
                            adapter.getData().clear();
                            adapter.setNewData(visitorListBean.getList());
                        } else {
                            adapter.addData(visitorListBean.getList());
                        }
                        // Advanced only by non-empty pages; an empty load-more keeps the cursor.
                        visitorEndRow = visitorListBean.getEndRow();
                        mBind.llEmpty.setVisibility(View.GONE);
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        // New rows start unselected, so the host's select-all indicator is reset.
                        onRecordOperateListener.onAllSelectedIsCheck(false);
                    } else {
                        // An empty load-more page leaves the existing rows in place. An empty first
                        // page clears them. The empty view appears only when no rows remain.
                        if (visitorEndRow.equals("0")) {
                            deleteDataList.clear();
                            adapter.setNewData(new ArrayList<>());
                        }
                        if (adapter.getData().isEmpty()) {
                            mBind.llEmpty.setVisibility(View.VISIBLE);
                            mBind.recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // Applies the current checkbox mode to whatever rows are now shown.
                    adapter.setCheckStatus(isCheckBoxShow);
                    hideLoading();
                    break;
                case 3:
                    // Keeps checkbox mode but empties the selection and unchecks all rows; the
                    // empty view is shown when nothing is left.
                    deleteDataList.clear();
                    adapter.setCheckStatus(isCheckBoxShow, false);
                    onRecordOperateListener.onAllSelectedIsCheck(false);
                    if (adapter.getData().size() == 0) {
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
        // The adapter parameter shadows the field. The row's flag is flipped through this.adapter
        // and then read back to add the row to, or remove it from, deleteDataList.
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
     * Any change of checkbox mode unchecks all rows and empties the selection.
     */
    public void setCheckBoxVisible(boolean isVisible) {
        this.isCheckBoxShow = isVisible;
        adapter.setCheckStatus(isVisible, false);
        deleteDataList.clear();
    }

    public void goDeleteData() {
        // An empty selection gets a warning toast and no dialog.
        if (deleteDataList.size() == 0) {
            Toasty.warning(context, "请先至少选中一项想要删除的记录", Toast.LENGTH_SHORT, true).show();
            return;
        }
        List<String> deleteIds = new ArrayList<>();
        // Ids are taken in selection order.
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
        // Passing true here also puts the adapter into checkbox mode while every row is marked or
        // unmarked.
        adapter.setCheckStatus(true, isAllSelected);
        if (isAllSelected) {
            // Clearing first prevents duplicates when part of the list was already selected.
            if (deleteDataList.size() > 0) {
                deleteDataList.clear();
            }
            deleteDataList.addAll(adapter.getData());
        } else {
            deleteDataList.clear();
        }
    }

    public void showDeleteDialog(List<String> deleteIds) {
        // The confirm button sends the ids passed by the most recent call, even when the dialog
        // is reused.
        pendingDeleteIds = deleteIds;
        // Either button sets the field to null, so each new confirm round builds a fresh dialog;
        // only an unanswered dialog is reused.
        if (deleteDialog == null) {
            deleteDialog = new TipDialog.Builder(context)
                    .setTitle("")
                    .setMessage("是否确认删除邀请记录？")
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

    public void deleteRequest(List<String> signIds) {
        showLoading();
        // Scoped to this fragment; observing with the view lifecycle owner ends updates when the
        // view goes away.
        FaceViewModel viewModel = ViewModelProviders.of(this).get(FaceViewModel.class);
        viewModel.deleteSignRecord(signIds).observe(getViewLifecycleOwner(), baseResponseBean -> {
            // On a code other than 200 nothing is removed, and the selection and checkbox mode
            // remain.
            if (200 == baseResponseBean.getCode()) {
                //请求成功 删除本地数据
                adapter.getData().removeAll(deleteDataList);
                adapter.notifyDataSetChanged();
                isCheckBoxShow = false;
                deleteDataList.clear();
                adapter.setCheckStatus(isCheckBoxShow, false);
                onRecordOperateListener.onDeleteIsComplete();
            }
            hideLoading();
            // Checked on every response, success or not.
            if (adapter.getItemCount() == 0) {
                mBind.llEmpty.setVisibility(View.VISIBLE);
                mBind.recyclerView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds one dialog lazily and shows it only if the activity is not finishing and the dialog
     * is not already visible; requireActivity throws when the fragment is detached.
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
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
