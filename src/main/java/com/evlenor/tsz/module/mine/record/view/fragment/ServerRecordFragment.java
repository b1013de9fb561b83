/*
 * Shows one type of service record for the current house as a paged list with pull-to-refresh and
 * load-more. The type comes from the fragment arguments, and each page is requested through
 * RecordModel. Results come back as GetRecordListEvent on the main thread and are matched by a
 * request tag built from the type, so that fragments for other types ignore them. Paging uses the
 * endRow field: a refresh resets it to "0", and each non-empty page replaces it with the endRow
 * from the response. The setup order is onCreateView, then onActivityCreated, then initUI, which
 * starts the first load through autoRefresh.
 */
package com.evlenor.tsz.module.mine.record.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineRecordServerRecordFragmentBinding;
import com.evlenor.tsz.module.communal.view.activity.WebViewActivity;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.evlenor.tsz.module.home.binding.utils.HouseUsingMMKV;
import com.evlenor.tsz.module.home.message.event.SetReadEvent;
import com.evlenor.tsz.module.mine.record.bean.RecordBean;
import com.evlenor.tsz.module.mine.record.bean.RecordListBean;
import com.evlenor.tsz.module.mine.record.event.ActionGoBackRefreshEvent;
import com.evlenor.tsz.module.mine.record.event.GetRecordListEvent;
import com.evlenor.tsz.module.mine.record.model.RecordModel;
import com.evlenor.tsz.module.mine.record.view.adapter.ServerRecordAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerRecordFragment extends Fragment {
    public static final String TAG = "ServerRecordFragment";
    public static final String BUNDLE_TYPE = "type";
    MineRecordServerRecordFragmentBinding mBind;

    private Context context;
    /**
     * Delay in milliseconds before the refresh or load-more indicator is closed, counted from the
     * request and not tied to its response.
     */
    final int REFRESH_LOAD_TIME = 1500;
    RecordModel recordModel;
    RecordListBean recordListBean;
    String recordType;
    ServerRecordAdapter adapter;
    List<RecordBean> recordBeanList = new ArrayList<>();
    final String PAGE_SIZE = "10";
    /**
     * Paging cursor sent with each request; "0" marks a first-page load and tells the result
     * handler to replace the list instead of appending to it.
     */
    String endRow = "0";
    HouseBean houseBean;

    /**
     * The type stored here is read back in onActivityCreated, so the fragment should be created
     * through this method.
     */
    public static ServerRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TYPE, type);
        ServerRecordFragment fragment = new ServerRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check prevents a second registration when the view is created again for the same
        // fragment instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mBind = DataBindingUtil.inflate(inflater, R.layout.mine_record_server_record_fragment, container, false);
        context = mBind.getRoot().getContext();
        recordModel = new RecordModel(context.getApplicationContext());
        return mBind.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view keeps the handlers from touching a destroyed
        // binding.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recordType = getArguments().getString(BUNDLE_TYPE);
        // The house is read once here and its room id is sent with every page request.
        houseBean = HouseUsingMMKV.getHouse();
        initUI();
    }

    private void initUI() {

        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())), -1, -2);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The cursor must be reset before the request so that the response handler sees
                // "0" and clears the old rows.
                endRow = "0";
                initData(endRow);
                // The refresh indicator closes after the fixed delay even if the response arrives
                // earlier, later or not at all.
                new Handler().postDelayed(() -> {
                    refreshLayout.finishRefresh();
                }, REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> {
                    refreshLayout.finishLoadMore();
                }, REFRESH_LOAD_TIME);
                // Load-more sends the cursor left by the last non-empty page, which means it asks
                // for the rows after those already shown.
                initData(endRow);
            }
        });
        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that the result handler fills, and the evaluate
        // handler indexes into it.
        adapter = new ServerRecordAdapter(context, recordBeanList);
        mBind.recyclerView.setAdapter(adapter);
        // The record comes from the tag the adapter set on the row, and it is sent to
        // WebViewActivity with its H5 URL. This assumes the host activity is a BaseActivity.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object tag = view.getTag();
            if (tag != null) {
                if (tag instanceof RecordBean) {
                    RecordBean item = (RecordBean) tag;
                    String title = null;
                    switch (item.getType()) {
                        case "1":
                            title = context.getString(R.string.mine_record_server_report_text);
                            break;
                        case "2":
                            title = context.getString(R.string.mine_record_server_repair_text);
                            break;
                        case "3":
                            title = context.getString(R.string.mine_record_server_complaint_text);
                            break;
                        case "4":
                        case "5":
                            title = context.getString(R.string.mine_record_server_bill_text);
                            break;
                        // For other types the title depends on the evaluate flag, and it stays
                        // null when that flag is empty.
                        default:
                            if (!TextUtils.isEmpty(item.getEvaluate())) {
                                if (item.getEvaluate().equals("1")) {
                                    title = context.getString(R.string.mine_record_server_finish_server_evaluate_text);
                                } else {
                                    title = context.getString(R.string.mine_record_server_finish_server_detail_text);
                                }
                            }
                            break;
                    }
                    ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(title, item.getH5Url()));
                }
            }
        });
        // The position indexes recordBeanList directly. A flag of "1" opens the H5 URL with the
        // evaluate title. Any other value, or an empty flag, opens the evaluate H5 URL with the
        // detail title.
        adapter.setOnEvaluateClick((v, pos) -> {
            RecordBean item = recordBeanList.get(pos);
            if (!TextUtils.isEmpty(item.getEvaluate())) {
                if (item.getEvaluate().equals("1"))
                    ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_record_server_finish_server_evaluate_text), item.getH5Url()));
                else
                    ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_record_server_finish_server_detail_text), item.getEvaluateH5Url()));
            } else
                ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_record_server_finish_server_detail_text), item.getEvaluateH5Url()));
        });
        // The automatic refresh calls onRefresh, which loads the first page.
        mBind.refreshLayout.autoRefresh();
    }

    private void initData(String lastRow) {
        // The request tag combines TAG with the type, for example "ServerRecordFragment_2" for
        // type "2", and the result handler matches responses against it.
        recordModel.getRecordList(lastRow, recordType, PAGE_SIZE, houseBean.getRoomId(), TAG + "_" + recordType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecordListEvent(GetRecordListEvent event) {
        // Responses tagged for another type's fragment are ignored, because every instance
        // receives every event.
        if (event.getRequestTag().equals(TAG + "_" + recordType)) {
            switch (event.getWhat()) {
                // Only what == 2 carries data, and every other value is ignored.
                case 1:
                    break;
                case 2:
                    recordListBean = event.getData();
                    if (recordListBean != null && recordListBean.getList() != null && recordListBean.getList().size() != 0) {
                        // The clear must happen before endRow is overwritten on the next line,
                        // because it is the "0" value that marks this response as a first page.
                        if (endRow.equals("0")) recordBeanList.clear();
                        endRow = recordListBean.getEndRow();
                        recordBeanList.addAll(recordListBean.getList());
                        // The count is updated before the list is handed back to the adapter so
                        // that both describe the same rows.
                        adapter.setListCount(recordBeanList.size());
                        adapter.setNewData(recordBeanList);
                        mBind.llEmpty.setVisibility(View.GONE);
                        mBind.refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page clears the rows; an empty later page keeps the rows
                        // already shown. The empty view appears only when nothing has been loaded.
                        if (endRow.equals("0") && recordBeanList != null) {
                            recordBeanList.clear();
                            adapter.setListCount(0);
                            adapter.setNewData(recordBeanList);
                        }
                        if (recordBeanList == null || recordBeanList.size() == 0) {
                            mBind.llEmpty.setVisibility(View.VISIBLE);
                            mBind.refreshLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetReadEvent(SetReadEvent event) {
        // This handler receives SetReadEvent but takes no action for any value of what.
        switch (event.getWhat()) {
            case 1:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionGoBackRefreshEvent(ActionGoBackRefreshEvent event) {
        // Going back triggers a full reload from the first page through the same path as
        // pull-to-refresh.
        mBind.refreshLayout.autoRefresh();
    }

}
