/*
 * Lists the applyRole of each LinkOwnerBean as one row. The divider is hidden under the row at
 * count minus one, where count is the initial list size unless setListCount replaces it.
 */
package com.evlenor.tsz.module.home.binding.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.binding.bean.LinkOwnerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RelationShipAdapter extends BaseQuickAdapter<LinkOwnerBean, BaseViewHolder> {

    private Context context;
    private int count;

    public RelationShipAdapter(Context context, @Nullable List<LinkOwnerBean> data) {
        super(R.layout.main_home_binding_manual_review_bottom_sheet_item, data);
        this.context = context;

        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkOwnerBean bean) {
        helper.itemView.setTag(bean);

        helper.setText(R.id.tvName, bean.getApplyRole());

        // With 2 roles, only position 1 drops its line.
        if(helper.getLayoutPosition() == count - 1) {
            helper.setVisible(R.id.viewLine, false);
        } else {
            helper.setVisible(R.id.viewLine, true);
        }
    }
}
