/*
 * Binds VisitorBean entries to entry-record rows that show access time, room and a masked visitor
 * phone, plus a checkbox driven by each bean's show and selected flags. The hosting list toggles
 * selection mode through the setCheckStatus overloads and single rows through setBoxSelected. Each
 * of these changes the beans first and then asks RecyclerView to rebind.
 */
package com.evlenor.tsz.module.category.smart.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.smart.bean.VisitorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccessRecordAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {

    private Context context;

    private int count;

    public AccessRecordAdapter(Context context, @Nullable List<VisitorBean> data) {
        super(R.layout.main_category_access_record_item, data);

        this.context = context;
        count = data == null ? 0 : data.size();
    }

    /**
     * Sets both flags on every bean, then triggers one full refresh. For example, (false, false)
     * hides all checkboxes and clears every selection.
     */
    public void setCheckStatus(boolean isShow, boolean isSelected) {
        for (VisitorBean bean : mData) {
            bean.setShow(isShow);
            bean.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes visibility only; selections made earlier survive.
     */
    public void setCheckStatus(boolean isShow) {
        for (VisitorBean bean : mData) {
            bean.setShow(isShow);
        }
        notifyDataSetChanged();
    }

    /**
     * Indexes mData directly, so position must be a valid index into the data list.
     */
    public void setBoxSelected(boolean isSelected, int position) {
        VisitorBean recordInfo = mData.get(position);
        recordInfo.setSelected(isSelected);
        notifyItemChanged(position);
    }

    public void setListCount(int listCount) {
        this.count = listCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean item) {
        // The tag lets code that holds only the row view reach its bean.
        helper.itemView.setTag(item);

        helper.setText(R.id.tvTime, item.getAccessTime() + "   进入");

        helper.setText(R.id.tvRoom, item.getRoomAddress());

        // Masking turns "12345678901" into "123****8901"; a number with fewer than 11 digits has
        // no match and stays as it is. With no phone the whole line is blank, including the name.
        if (!TextUtils.isEmpty(item.getVisitorPhoneNo())) {
            String telStr =
                    item.getVisitorPhoneNo().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            helper.setText(R.id.tvNameNumber, item.getVisitorName() + "  " + telStr);
        } else {
            helper.setText(R.id.tvNameNumber, "");
        }

        // Rows are recycled, so visibility and checked state are both set on every bind; otherwise
        // a reused row would keep the previous bean's state.
        int visible = item.isShow() ? View.VISIBLE : View.GONE;
        View checkbox = helper.getView(R.id.cb_select);
        checkbox.setVisibility(visible);
        helper.setChecked(R.id.cb_select, item.isSelected());
    }
}
