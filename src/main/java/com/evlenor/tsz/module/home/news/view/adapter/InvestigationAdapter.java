/*
 * Binds InvestigationBean items into questionnaire rows that show the name, a status text and
 * colour, and the end date. Each row view carries its bean as its tag.
 */
package com.evlenor.tsz.module.home.news.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.news.bean.InvestigationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvestigationAdapter extends BaseQuickAdapter<InvestigationBean, BaseViewHolder> {

    private Context context;
    private int count;

    public InvestigationAdapter(Context context, @Nullable List<InvestigationBean> data) {
        super(R.layout.main_home_news_investigation_item, data);
        this.context = context;
        this.count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder helper, InvestigationBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvTitle, item.getQuestionnaireName());

        // Expiry is checked first. An expired questionnaire shows the timeout text in gray and
        // hides the date, even if it was answered.
        if (item.isExpired()) {
            //已过期
            helper.setText(R.id.tvStatus, helper.itemView.getContext().getString(R.string.main_home_news_investigation_timeout_text));
            helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(helper.itemView.getContext(), R.color.main_gray_color));
            helper.setVisible(R.id.tvDate, false);
        } else {
            helper.setVisible(R.id.tvDate, true);
            // For a current questionnaire, answered shows the finished text in gray, and
            // unanswered shows the not-started text in the primary colour.
            if (item.isAnswered()) {
                //已答题
                helper.setText(R.id.tvStatus, helper.itemView.getContext().getString(R.string.main_home_news_investigation_finished_text));
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(helper.itemView.getContext(), R.color.main_gray_color));
            } else {
                //未答题
                helper.setText(R.id.tvStatus, helper.itemView.getContext().getString(R.string.main_home_news_investigation_un_start_text));
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(helper.itemView.getContext(), R.color.colorPrimary));
            }
            // The date row is filled only in this branch, because expired rows hide it.
            helper.setText(R.id.tvDate, String.format(helper.itemView.getContext().getString(R.string.main_home_news_investigation_time_text), item.getEndTime()));
        }

    }
}
