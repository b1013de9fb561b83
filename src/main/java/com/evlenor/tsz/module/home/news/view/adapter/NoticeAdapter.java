/*
 * Binds NewsBean items into notice rows. Each row shows the title, the publish date and time, and
 * a cover or default image. Each row view carries its bean as its tag, which NoticeActivity's
 * click listener reads to find the H5 URL.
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

public class NoticeAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private Context context;
    private int count;

    /**
     * The data list is used directly as the adapter's backing list; NoticeActivity passes its own
     * noticeList here.
     */
    public NoticeAdapter(Context context, @Nullable List<NewsBean> data) {
        super(R.layout.main_home_news_notice_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvTitle, item.getNewsTitle());
        // Unlike the news rows, notices show the publish time in the full date-and-time format.
        helper.setText(R.id.tvDateTime, TimeUtils.StringAll2String(item.getPublishTime(), TimeUtils.getDefaultFormatAll()));
        // The default image is hidden only when a cover URL exists; the cover is then loaded with
        // 4 dp rounded corners. A recycled row without a cover gets the default image back.
        if (!TextUtils.isEmpty(item.getPictureCover())) {
            helper.setVisible(R.id.ivDefault, false);
            GlideUtil.loadRoundCircleImage(context, item.getPictureCover(), DensityUtils.dip2px(context, 4), helper.getView(R.id.ivImage));
        } else {
            helper.setVisible(R.id.ivDefault, true);
            ((android.widget.ImageView) helper.getView(R.id.ivImage)).setImageDrawable(null);
        }

    }
}
