/*
 * Lists estate names, taken from PropertyBean.getCommName, and hides the divider under the row
 * whose layout position is count minus one. count starts as the initial list size, and
 * setListCount must update it when the list changes.
 */
package com.evlenor.tsz.module.home.binding.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EstateAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder> {
    private Context context;
    private int count;

    public EstateAdapter(Context context, @Nullable List<PropertyBean> data) {
        super(R.layout.main_home_binding_etaste_item, data);
        this.context = context;

        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBean bean) {
        helper.itemView.setTag(bean);

        helper.setText(R.id.tvName, bean.getCommName());

        // With 3 estates, only position 2 drops its line.
        if(helper.getLayoutPosition() == count - 1) {
            helper.setVisible(R.id.viewLine, false);
        } else {
            helper.setVisible(R.id.viewLine, true);
        }
    }
}
