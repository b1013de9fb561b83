/*
 * Binds news items to rows with a title, a rounded cover image, a date and an optional location.
 * The date and location depend on the type given at construction: the community type shows the raw
 * publish time and the location, and any other type shows a date-only format.
 */
package com.evlenor.tsz.module.home.main.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.framework.commonutils.TimeUtils;
import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.communal.utils.CommunalConstants;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    private Context context;
    private int count;
    /**
     * Stays 0 when the two-argument constructor is used, so those rows take the non-community
     * branch unless CommunalConstants.communityId equals 0.
     */
    private int type;

    public HomeNewsAdapter(Context context, @Nullable List<NewsBean> data) {
        super(R.layout.main_home_news_item, data);
        this.context = context;
        count = data == null ? 0 : data.size();
    }

    public HomeNewsAdapter(Context context, int type, List<NewsBean> data) {
        super(R.layout.main_home_news_item, data);
        this.context = context;
        this.type = type;
        // Unlike the other constructor, this one needs non-null data.
        count = data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvNewsTitle, item.getNewsTitle());
        // The corner radius is 2dp converted to pixels for the screen density.
        GlideUtil.loadRoundCircleImage(context, item.getPictureCover(), DensityUtils.dip2px(context,2.0F),(ImageView) helper.getView(R.id.ivNewsPic));
        if (type == CommunalConstants.communityId) {
            helper.setText(R.id.tvNewsDate, item.getPublishTime());
            helper.setVisible(R.id.tvAddress, true);
            helper.setText(R.id.tvAddress, item.getLocation());
        } else {
            helper.setText(R.id.tvNewsDate, TimeUtils.StringHour2String(item.getPublishTime(), TimeUtils.getDefaultFormatNoTime()));
            helper.setGone(R.id.tvAddress, false);
        }
    }

}
