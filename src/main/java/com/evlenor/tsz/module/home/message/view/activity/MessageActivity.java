package com.evlenor.tsz.module.home.message.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.common.router.RouterActionJump;
import com.evlenor.tsz.common.widget.dialog.TipDialog;
import com.evlenor.tsz.databinding.MainHomeMessageListActivityBinding;
import com.evlenor.tsz.module.category.main.event.RefreshMessageStatusEvent;
import com.evlenor.tsz.module.home.message.bean.MessageBean;
import com.evlenor.tsz.module.home.message.bean.MessageListBean;
import com.evlenor.tsz.module.home.message.event.GetMessageListEvent;
import com.evlenor.tsz.module.home.message.event.SetReadEvent;
import com.evlenor.tsz.module.home.message.model.MessageModel;
import com.evlenor.tsz.module.home.message.view.adapter.MessageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/message/MessageActivity")
public class MessageActivity extends BaseActivity {

    static final String NEWS_TITLE = "NEWS_TITLE";
    static final String NEWS_TYPE = "NEWS_TYPE";
    protected static final String TAG = "MessageActivity";

    MainHomeMessageListActivityBinding mBind;
    MessageAdapter adapter;

    final String PAGE_SIZE = "10";
    final int REFRESH_LOAD_TIME = 1500;

    /**
     * 跳转消息Activity,静态方法
     */
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance()
                .build("/home/message/MessageActivity");
    }

    int currentPosition = -1;
    MessageBean currentMessageBean;
    TipDialog readDialog;

    String endRow = "0";
    MessageListBean messageListBean;
    List<MessageBean> messageList = new ArrayList<>();

    MessageModel messageModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout
                .main_home_message_list_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_message_title_text));
        messageModel = new MessageModel(mContext.getApplicationContext());
        initUI();
    }

    private void initUI() {
        setHeaderRightIcon(R.mipmap.home_message_ic_all, item -> {
            showReadDialog();
            return false;
        });

        //RefreshLayout
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader
                (mContext)), -1, -2);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                endRow = "0";
                initData(endRow);
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(),
                        REFRESH_LOAD_TIME);
                initData(endRow);
            }
        });

        //RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(layoutManager);

        //Adapter
        adapter = new MessageAdapter(mContext, messageList);
        mBind.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof MessageBean) {
                    MessageBean messageBean = (MessageBean) tag;
                    RouterActionJump.actionJump(MessageActivity.this, null, messageBean
                                    .getAndroidActivity(), 0, messageBean.getClientType(),
                            messageBean.getNavTitle(), messageBean.getH5Url(), true,
                            messageBean.getExtraParameter());
                    currentMessageBean = messageBean;
                    MessageActivity.this.currentPosition = position;
                    messageModel.setRead(currentMessageBean.getId(), false);
                }
            }
        });

        //首次刷新
        mBind.refreshLayout.autoRefresh(); // 刷新
    }

    private void initData(String endRow) {
        if (messageModel == null) {
            messageModel = new MessageModel(mContext.getApplicationContext());
        }
        messageModel.getMessageList(endRow, PAGE_SIZE, TAG);
    }

    private void showReadDialog() {
        if (readDialog == null) {
            readDialog = new TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(getString(R.string.common_dialog_ok_text))
                    .setMessage(getString(R.string.main_home_message_dialog_text))
                    .setCanCancelOutside(true)
                    .setCancelCickListener(dialog -> dialog.dismiss())
                    .setEnsureClickListener(dialog -> {
                        if (messageList != null && messageList.size() > 0) {
                            currentPosition = -1;
                            messageModel.setRead(0, true);
                        }
                        dialog.dismiss();
                    })
                    .build();
        }
        readDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("duration_home_message");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_home_message");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new RefreshMessageStatusEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageListEvent(GetMessageListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    //开始请求
                    break;
                case 2:
                    //请求成功
                    messageListBean = event.getData();

                    //从第一页开始时清空列表
                    if (endRow.equals("0")) {
                        messageList.clear();
                    }
                    endRow = messageListBean.getEndRow();
                    messageList.addAll(messageListBean.getList());
                    adapter.setNewData(messageList);

                    //显示UI
                    if (messageList.size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    //请求失败
                    if (messageList.size() == 0) {
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetReadEvent(SetReadEvent event) {
        switch (event.getWhat()) {
            case 1:
                //开始请求
                break;
            case 2:
                //请求成功
                if (currentPosition != -1) {
                    for (MessageBean messageBean : messageList) {
                        if (messageBean.getId() == currentMessageBean.getId()) {
                            messageBean.setReadStatus(true);
                            break;
                        }
                    }
                    adapter.notifyItemChanged(currentPosition);
                } else {
                    for (MessageBean messageBean : messageList) {
                        messageBean.setReadStatus(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


}
