/*
 * Lists one level of property choices, with the name text taken from getRegionName, getBuildName
 * or getRoomName depending on buildType. buildType is fixed at construction. The divider under the
 * row at count minus one is hidden, where count is the initial list size or the value setListCount
 * last set.
 */
package com.evlenor.tsz.module.home.binding.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PropertyAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder> {
    private Context context;
    private int count;
    private int buildType;

    public PropertyAdapter(Context context, @Nullable List<PropertyBean> data, int buildType) {
        super(R.layout.main_home_binding_property_item, data);
        this.context = context;

        this.count = data == null ? 0 : data.size();
        this.buildType = buildType;
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBean bean) {
        helper.itemView.setTag(bean);

        // 区域 / 楼栋 / 房间
        if(buildType == 629145) {
            helper.setText(R.id.tvName, bean.getRegionName());
        } else if(buildType == 629144) {
            helper.setText(R.id.tvName, bean.getBuildName());
        } else if(buildType == 629143) {
            helper.setText(R.id.tvName, bean.getRoomName());
        }

        // With count 4, only position 3 hides its divider.
        if(helper.getLayoutPosition() == count - 1) {
            helper.setVisible(R.id.viewLine, false);
        } else {
            helper.setVisible(R.id.viewLine, true);
        }
    }
}
