/*
 * Binds each RecordBean to one row of the service record list, showing its type, content, date and
 * a status that depends on both the record type and its status code. Each bind resets the fields
 * it may change, then fills them in two passes: a status pass skipped for type "4", then a type
 * pass that shows bill rows as a money amount with a payment result. The evaluate button's clicks
 * are passed to a listener that the owning screen registers through setOnEvaluateClick, together
 * with the row's current layout position.
 */
package com.evlenor.tsz.module.mine.record.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evlenor.framework.commonutils.TimeUtils;
import com.evlenor.tsz.R;
import com.evlenor.tsz.module.mine.record.bean.RecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServerRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    private int count;
    private Context context;
    private OnEvaluateClickInterface evaluateClickInterface;
    /**
     * Receives evaluate-button clicks with the clicked view and the row's layout position at click
     * time, which the caller can use to index the list it passed in.
     */
    public interface OnEvaluateClickInterface {
        void onEvaluateClick(View v, int pos);
    }

    public void setOnEvaluateClick(OnEvaluateClickInterface evaluateClickInterface) {
        this.evaluateClickInterface = evaluateClickInterface;
    }

    public ServerRecordAdapter(Context context, @Nullable List<RecordBean> data) {
        super(R.layout.mine_record_server_record_item, data);
        this.context = context;
        // The count starts as the initial list size, or 0 when the list is null, and is replaced
        // through setListCount.
        count = data == null ? 0 : data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // The fragment's item click handler reads this tag back from the clicked row to find which
        // record was tapped.
        helper.itemView.setTag(item);

        helper.setText(R.id.tvContent, item.getContent());
        // The date is cleared first so that a row without a usable time shows nothing.
        helper.setText(R.id.tvDateTime, "");

        // Type "4" rows skip the order time and every status field here; their date is filled from
        // the work time in the bill branch below.
        if (!item.getType().equals("4")) {
            if (!TextUtils.isEmpty(item.getOrderTime())) {
                // The order time is reformatted with TimeUtils into its month, day and time format
                // before it is shown.
                String dateTime = TimeUtils.StringHour2String(item.getOrderTime(), TimeUtils.getMonthDayAndTimeFormat());
                helper.setText(R.id.tvDateTime, dateTime);
            }
            // The colour, texts and evaluate button are reset on every bind because the holder is
            // recycled and may still carry another row's state.
            helper.setTextColor(R.id.tvProgress, ContextCompat.getColor(mContext, R.color.main_gray_color));
            helper.setText(R.id.tvStatus, "");
            helper.setText(R.id.tvProgress, "");
            helper.setVisible(R.id.tvWaitEvaluate, false);
            // An empty or unknown status leaves the status and progress texts empty, as cleared
            // above.
            if (!TextUtils.isEmpty(item.getStatus())) {
                switch (item.getStatus()) {
                    case "1":
                        //状态:1创建 4处理中 5处理完 2派单3接单
                        helper.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_create_text));
                        helper.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_create_sub_text));
                        break;
                    case "2":
                        helper.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_dispatch_text));
                        helper.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_dispatch_sub_text));
                        break;
                    case "3":
                        helper.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_accept_text));
                        helper.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_accept_sub_text));
                        break;
                    case "4":
                        helper.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_processing_text));
                        helper.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_processing_sub_text));
                        break;
                    // Completed records show the evaluate button and no progress text.
                    case "5":
                        helper.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_completed_text));
                        helper.setVisible(R.id.tvWaitEvaluate, true);
                        // When the evaluate flag is empty, the button stays visible and its text
                        // is not set here.
                        if (!TextUtils.isEmpty(item.getEvaluate())) {
                            if (item.getEvaluate().equals("1")) {
                                helper.setVisible(R.id.tvWaitEvaluate, false);
                                helper.setText(R.id.tvWaitEvaluate, context.getString(R.string.mine_record_server_finish_evaluate_text));
                            } else {
                                helper.setVisible(R.id.tvWaitEvaluate, true);
                                helper.setText(R.id.tvWaitEvaluate, context.getString(R.string.mine_record_server_wait_evaluate_text));
                            }
                        }
                        break;
                }
            }
        }

        // Status is made visible again because bill rows hide it and a recycled holder may still
        // carry that state.
        helper.setVisible(R.id.tvStatus, true);
        // Types "1" to "3" show the content text and hide the money, types "4" and "5" do the
        // reverse, and any other type leaves the type text, content and money views as they were.
        switch (item.getType()) {
            case "1":
                helper.setText(R.id.tvType, context.getString(R.string.mine_record_server_report_text));
                helper.setVisible(R.id.tvContent, true);
                helper.setVisible(R.id.tvMoney, false);
                break;
            case "2":
                helper.setText(R.id.tvType, context.getString(R.string.mine_record_server_repair_text));
                helper.setVisible(R.id.tvContent, true);
                helper.setVisible(R.id.tvMoney, false);
                break;
            case "3":
                helper.setText(R.id.tvType, context.getString(R.string.mine_record_server_complaint_text));
                helper.setVisible(R.id.tvContent, true);
                helper.setVisible(R.id.tvMoney, false);
                break;
            case "4":
            case "5":
                helper.setText(R.id.tvType, context.getString(R.string.mine_record_server_bill_text));
                helper.setVisible(R.id.tvMoney, true);
                // Bill rows also hide the evaluate button, even when the status pass above made it
                // visible.
                helper.setVisible(R.id.tvStatus, false);
                helper.setVisible(R.id.tvWaitEvaluate, false);
                helper.setVisible(R.id.tvContent, false);
                // The record's content is placed into the money format string as the amount.
                helper.setText(R.id.tvMoney, String.format(context.getString(R.string.mine_record_server_money_text), item.getContent()));
                //0缴费失败 1缴费成功
                if (item.getPayStatus().equals("1"))
                    helper.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_pay_success_text));
                else helper.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_pay_fail_text));
                // For bills, the work time replaces any order time set earlier, so a type "5" row
                // with both shows the work time.
                if (!TextUtils.isEmpty(item.getWorkTime())) {
                    String dateTime = TimeUtils.StringHour2String(item.getWorkTime(), TimeUtils.getMonthDayAndTimeFormat());
                    helper.setText(R.id.tvDateTime, dateTime);
                }
                break;
        }
        // The listener is attached again on every bind, and the position is read only at click
        // time, so it follows later inserts and removals.
        helper.setOnClickListener(R.id.tvWaitEvaluate, v -> {
            if (evaluateClickInterface != null)
                evaluateClickInterface.onEvaluateClick(v, helper.getLayoutPosition());
        });
    }
}
