/*
 * Lists houses in a bottom sheet, one row per HouseBean with the region, building and room names
 * joined, and hides the divider under the last row using a stored item count.
 */
package com.evlenor.tsz.module.category.smart.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HouseSheetAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    private Context context;

    private int count;

    public HouseSheetAdapter(Context context, @Nullable List<HouseBean> data) {
        super(R.layout.main_category_smart_traffic_bottom_sheet_item, data);
        this.context = context;
        count = data == null ? 0 : data.size();
    }

    /**
     * Call this whenever the list is replaced; the divider logic relies on count.
     */
    public void setListCount(int listCount) {
        this.count = listCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        helper.itemView.setTag(item);

        // Parts are joined with no separator, so "A", "3" and "101" give "A3101".
        String name = item.getRegionName() + item.getBuildName() + item.getRoomName();
        helper.setText(R.id.tvName, name);

        // count has to equal the list size for this to hide the last divider. With count 4, only
        // position 3 loses its line, and a stale count hides it on the wrong row.
        if (helper.getLayoutPosition() == this.count - 1) {
            helper.setVisible(R.id.viewLine, false);
        } else {
            helper.setVisible(R.id.viewLine, true);
        }
    }
}
