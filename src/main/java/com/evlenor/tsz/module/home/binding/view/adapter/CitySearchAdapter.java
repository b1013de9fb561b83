/*
 * Lists city names from PropertyBean items and hides the divider under the last row. The last row
 * is found by comparing the layout position with count, which is the initial list size or the
 * value setListCount last set.
 */
package com.evlenor.tsz.module.home.binding.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder> {
    private Context context;
    private int count;

    public CitySearchAdapter(Context context, @Nullable List<PropertyBean> data) {
        super(R.layout.main_home_binding_city_search_item, data);
        this.context = context;

        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBean bean) {
        helper.itemView.setTag(bean);

        helper.setText(R.id.tvCity, bean.getCity());

        // With count 5, only position 4 hides its line. If count is not updated after the data
        // changes, a different row loses its divider.
        if(helper.getLayoutPosition() == count - 1) {
            helper.setVisible(R.id.viewLine, false);
        } else {
            helper.setVisible(R.id.viewLine, true);
        }
    }
}
