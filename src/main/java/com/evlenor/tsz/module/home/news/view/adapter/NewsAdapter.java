/*
 * Binds NewsBean items into news rows. Each row shows the title, the publish time reformatted as a
 * date without time, and a rounded cover image when a URL exists. Each row view carries its bean
 * as its tag.
 */
package com.evlenor.tsz.module.home.news.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.framework.commonutils.TimeUtils;
import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private Context context;
    private int count;

    public NewsAdapter(Context context, @Nullable List<NewsBean> data) {
        super(R.layout.main_home_news_news_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvNewsTitle, item.getNewsTitle());
        // TimeUtils converts the publish time string into the default date format without time of
        // day.
        helper.setText(R.id.tvNewsDate, TimeUtils.StringHour2String(item.getPublishTime(), TimeUtils.getDefaultFormatNoTime()));
        // A cover URL is loaded with 4 dp rounded corners. Otherwise the image is cleared so a
        // recycled row does not keep an earlier cover.
        if (!TextUtils.isEmpty(item.getPictureCover())) {
            GlideUtil.loadRoundCircleImage(context, item.getPictureCover(), DensityUtils.dip2px(context, 4), helper.getView(R.id.ivNewsPic));
        } else {
            ((android.widget.ImageView) helper.getView(R.id.ivNewsPic)).setImageDrawable(null);
        }

    }
}
