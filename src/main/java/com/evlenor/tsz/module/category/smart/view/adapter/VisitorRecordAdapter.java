/*
 * Binds VisitorBean entries to visitor-authorisation rows showing formatted creation time, room, a
 * shortened name with a masked phone, share and visit-again buttons, and a selection checkbox.
 * Selection mode works through the setCheckStatus overloads and setBoxSelected, which update beans
 * and then trigger a rebind. Button taps are forwarded, with the row's layout position at tap
 * time, to optional listeners registered through setOnShareClick and setOnVisitorClick.
 */
package com.evlenor.tsz.module.category.smart.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlenor.framework.commonutils.TimeUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {

    private Context context;

    private int count;

    /**
     * Sets both flags on every bean and refreshes the whole list once, for example (true, false)
     * shows empty checkboxes.
     */
    public void setCheckStatus(boolean isShow, boolean isSelected) {
        for (VisitorBean bean : mData) {
            bean.setShow(isShow);
            bean.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes visibility only, keeping existing selections.
     */
    public void setCheckStatus(boolean isShow) {
        for (VisitorBean bean : mData) {
            bean.setShow(isShow);
        }
        notifyDataSetChanged();
    }

    /**
     * position indexes mData directly and must be in range.
     */
    public void setBoxSelected(boolean isSelected, int position) {
        VisitorBean recordInfo = mData.get(position);
        recordInfo.setSelected(isSelected);
        notifyItemChanged(position);
    }

    /**
     * Receives the tapped view and the row's layout position at tap time.
     */
    public interface OnShareClickInterface {
        void onShareClick(View v, int index);
    }

    private OnShareClickInterface onShareClickInterface;

    public void setOnShareClick(OnShareClickInterface onShareClickInterface) {
        this.onShareClickInterface = onShareClickInterface;
    }

    /**
     * Same contract as the share callback, for the visit-again button.
     */
    public interface OnVisitorClickInterface {
        void onVisitorClick(View v, int index);
    }

    private OnVisitorClickInterface onVisitorClickInterface;

    public void setOnVisitorClick(OnVisitorClickInterface onVisitorClickInterface) {
        this.onVisitorClickInterface = onVisitorClickInterface;
    }

    public VisitorRecordAdapter(Context context, @Nullable List<VisitorBean> data) {
        super(R.layout.main_category_visitor_record_item, data);
        this.context = context;
        count = data == null ? 0 : data.size();
    }

    public void setListCount(int listCount) {
        this.count = listCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean item) {
        helper.itemView.setTag(item);

        // createdTime is reformatted with the month-day-and-time pattern supplied by TimeUtils.
        helper.setText(R.id.tvTime,
                TimeUtils.StringHour2String(item.getCreatedTime(), TimeUtils.getMonthDayAndTimeFormat()));
        helper.setText(R.id.tvRoom, item.getRoomAddress());

        String visitorName = item.getVisitorName();
        // Names longer than 6 characters are cut: "abcdefgh" becomes "abcdef...". Length counts
        // Java chars, not visible glyphs.
        if (!TextUtils.isEmpty(visitorName) && visitorName.length() > 6) {
            visitorName = visitorName.substring(0, 6) + "...";
        }
        if (!TextUtils.isEmpty(item.getVisitorPhoneNo())) {
            // Masking turns "12345678901" into "123****8901"; shorter numbers do not match and are
            // shown unchanged.
            String telStr =
                    item.getVisitorPhoneNo().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

            helper.setText(R.id.tvNameNumber, visitorName + "  " + telStr);
        } else {
            // Without a phone the row shows the possibly shortened name alone.
            helper.setText(R.id.tvNameNumber, visitorName);
        }

        //share
        helper.setOnClickListener(R.id.tvShare, v -> {
            // The null check makes the listener optional. The position is read when the tap
            // happens, so it is current even if rows moved after binding.
            if (onShareClickInterface != null) {
                onShareClickInterface.onShareClick(v, helper.getLayoutPosition());
            }
        });

        //visitor again
        helper.setOnClickListener(R.id.tvAdd, v -> {
            // Same pattern as share: optional listener, position read at tap time.
            if (onVisitorClickInterface != null) {
                onVisitorClickInterface.onVisitorClick(v, helper.getLayoutPosition());
            }
        });

        // Set on every bind because rows are recycled; the checked state below is refreshed for
        // the same reason.
        int visible = !item.isShow() ? View.GONE : View.VISIBLE;
        View checkbox = helper.getView(R.id.cb_select);
        checkbox.setVisibility(visible);
        helper.setChecked(R.id.cb_select, item.isSelected());
    }
}
