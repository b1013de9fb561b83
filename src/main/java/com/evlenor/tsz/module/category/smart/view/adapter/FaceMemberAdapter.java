/*
 * Binds FaceMemberBean entries to face-member rows that show the residence type and name, and
 * picks one of two status views for each row from the bean's face flag.
 */
package com.evlenor.tsz.module.category.smart.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FaceMemberAdapter extends BaseQuickAdapter<FaceMemberBean, BaseViewHolder> {

    private Context context;

    private final int LIVE_OWNER = 0;
    private final int LIVE_FAMILY = 1;

    private int count;

    public FaceMemberAdapter(Context context, @Nullable List<FaceMemberBean> data) {
        super(R.layout.main_category_smart_face_list_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int listCount) {
        this.count = listCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceMemberBean item) {
        helper.itemView.setTag(item);

        helper.setText(R.id.tvLiveTypeName, item.getLiveType());
        helper.setText(R.id.tvName, item.getName());

        // Exactly one of llUnSetup and tvSetup is visible. Both are set on every bind, because
        // recycled rows would otherwise keep the previous row's choice.
        if (item.isSetFaceOpen()) {
            helper.setVisible(R.id.llUnSetup, true);
            helper.setVisible(R.id.tvSetup, false);
        } else {
            helper.setVisible(R.id.llUnSetup, false);
            helper.setVisible(R.id.tvSetup, true);
        }

    }
}
