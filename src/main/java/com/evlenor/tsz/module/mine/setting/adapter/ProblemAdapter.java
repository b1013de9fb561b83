/*
 * Binds a list of ProblemBean items to rows of the problem item layout, showing each title. Each
 * row view is tagged with its item so code holding the view can read it back through getTag.
 */
package com.evlenor.tsz.module.mine.setting.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.communal.bean.ProblemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<ProblemBean, BaseViewHolder> {
    private int count;
    private Context context;

    public ProblemAdapter(Context context, @Nullable List<ProblemBean> data) {
        super(R.layout.mine_setting_problem_item,data);
        this.context = context;
        // The count starts as the list size, or 0 for a null list, and setListCount can replace
        // it.
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvProblemTitle,item.getTitle());
    }
}
