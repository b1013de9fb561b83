/*
 * Binds each GuideBean's title into a guide row and stores the bean on the row view as its tag, so
 * a click listener can read it back.
 */
package com.evlenor.tsz.module.home.news.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.news.bean.GuideBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GuideAdapter extends BaseQuickAdapter<GuideBean, BaseViewHolder> {

    private Context context;
    private int count;

    public GuideAdapter(Context context, @Nullable List<GuideBean> data) {
        super(R.layout.main_home_news_guide_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder helper, GuideBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvNewsTitle, item.getTitle());
    }
}
