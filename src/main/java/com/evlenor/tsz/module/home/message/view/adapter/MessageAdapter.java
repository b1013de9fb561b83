/*
 * Binds each MessageBean to one row of the home message list. The bean becomes the row view's tag,
 * and its title and content go into text views. The time is reformatted with the default format
 * for the date view. The unread marker shows only while the read status is false.
 */
package com.evlenor.tsz.module.home.message.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evlenor.framework.commonutils.TimeUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.message.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private Context context;

    /**
     * Starts at the size of the list given to the constructor, or zero when that list is null, and
     * setListCount replaces it.
     */
    private int count;

    public MessageAdapter(Context context, @Nullable List<MessageBean> data) {
        super(R.layout.main_home_message_list_item, data);
        this.context = context;
        count = data == null ? 0 : data.size();
    }

    public void setListCount(int listCount) {
        this.count = listCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        helper.itemView.setTag(item);
        helper.setText(R.id.tvMessageTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        // When the time is null or empty, the date view is cleared for this row.
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tvDateTime, TimeUtils.StringHour2String(item.getTime(), TimeUtils.getDefaultFormat()));
        } else {
            helper.setText(R.id.tvDateTime, "");
        }

        // In this adapter library setVisible switches between visible and invisible rather than
        // gone, so a read row keeps the marker's space empty.
        helper.setVisible(R.id.tvUnRead, !item.isReadStatus());
    }
}
