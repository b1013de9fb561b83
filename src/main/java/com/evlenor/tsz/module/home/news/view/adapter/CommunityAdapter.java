/*
 * Binds NewsBean items into community rows. Each row shows the title, the end time in a formatted
 * string, and either a rounded cover or a default image. A badge image marks finished or signed-up
 * items. Each row view carries its bean as its tag.
 */
package com.evlenor.tsz.module.home.news.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evlenor.framework.commonutils.DensityUtils;
import com.evlenor.framework.glide.GlideUtil;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.news.bean.NewsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private Context context;
    private int count;

    public CommunityAdapter(Context context, @Nullable List<NewsBean> data) {
        super(R.layout.main_home_news_community_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // The bean is stored on the row view so a click listener can read it back from the view.
        helper.itemView.setTag(item);
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvDateTime, String.format(context.getString(R.string.main_home_news_community_end_time_format_text), item.getEndTime()));
        // A cover URL hides the default image and loads the cover with 4 dp rounded corners.
        // Otherwise ivImage is cleared so a recycled row does not keep an earlier cover.
        if (!TextUtils.isEmpty(item.getPictureCover())) {
            helper.setVisible(R.id.ivDefault, false);
            GlideUtil.loadRoundCircleImage(context, item.getPictureCover(), DensityUtils.dip2px(context, 4), helper.getView(R.id.ivImage));
        } else {
            helper.setVisible(R.id.ivDefault, true);
            ((android.widget.ImageView) helper.getView(R.id.ivImage)).setImageDrawable(null);
        }

        // Finished takes priority over signed up: an item with both flags set shows the finished
        // image, and an unfinished item without sign-up hides the badge.
        if (item.isEnd()) {
            //已结束
            helper.setVisible(R.id.ivSignUp, true);
            helper.setImageResource(R.id.ivSignUp, R.mipmap.main_home_news_community_finished);
        } else {
            //未结束
            if (item.isSignUp()) {
                //已报名
                helper.setVisible(R.id.ivSignUp, true);
                helper.setImageResource(R.id.ivSignUp, R.mipmap.main_home_news_community_sign_up);
            } else {
                helper.setVisible(R.id.ivSignUp, false);
            }
        }
    }
}
