/*
 * Builds a bottom-anchored dialog in code: a bar with cancel, title and confirm above a
 * SinglePicker. SingleBuilder gathers the data, title, sizes and listeners, and the private
 * constructor reads them once to lay out the views, so changing the builder later does not affect
 * a built dialog. Scroll changes reach the picker's change listener as they happen, while the pick
 * listener hears only the item selected when confirm is tapped.
 */
package com.evlenor.tsz.common.widget.wheel.lasted;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.wheel.model.Data;

import java.util.List;

/**
 * 底部单列滚轮选择框：取消 / 标题 / 确定，确定时回调当前选中项
 */
public class SinglePickerDialog extends Dialog {

    public interface OnPickListener {
        void onPicked(SinglePicker picker, Data data);
    }

    private final SinglePicker picker;

    /**
     * The builder's activity is the dialog's context and the source of density and resources, so
     * it must be set.
     */
    private SinglePickerDialog(@NonNull SingleBuilder builder) {
        super(builder.activity, R.style.TipsDialogStyle);
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        bar.setPadding(pad, 0, pad, 0);
        TextView tvCancel = barText(activity, activity.getString(R.string.common_dialog_cancel_text), R.color.main_deep_color);
        TextView tvTitle = barText(activity, builder.title, R.color.main_deep_color);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvEnsure = barText(activity, activity.getString(R.string.common_dialog_ensure_text), R.color.colorPrimary);
        int barHeight = (int) (48 * density);
        // Cancel and confirm wrap their text, and the title takes the remaining width through
        // weight 1, so the title sits centred between them.
        bar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(tvEnsure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        root.addView(bar);

        picker = new SinglePicker(activity);
        // A null data list is accepted; the picker then shows one blank row.
        picker.setData(builder.data);
        picker.setItemTextSize(builder.itemTextSize);
        picker.setOnChangedListener(builder.onChangedListener);
        // A row is estimated as the text size times density plus itemSpace pixels, and the wheel
        // is five rows tall but never below 180dp. At density 3 with size 18 and space 0, a row is
        // 54px and five rows are 270px, so 540px (180dp) is used. With space 60, a row is 114px
        // and the height is 570px.
        int rowHeight = (int) (builder.itemTextSize * density) + builder.itemSpace;
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(rowHeight * 5, (int) (180 * density))));

        tvCancel.setOnClickListener(v -> dismiss());
        tvEnsure.setOnClickListener(v -> {
            // Confirm reports only when a listener is set and data exists; the dialog closes
            // either way.
            if (builder.onPickListener != null && picker.getSelectedData() != null) {
                builder.onPickListener.onPicked(picker, picker.getSelectedData());
            }
            dismiss();
        });
        setContentView(root);
        // Touching outside closes the dialog just as cancel does, without calling the pick
        // listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The window is anchored to the bottom of the screen and stretched to full width, with
            // its height following the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barText(Activity activity, String text, int colorRes) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(ContextCompat.getColor(activity, colorRes));
        return tv;
    }

    public void setDefaultById(String id) {
        picker.setDefaultById(id);
    }

    public SinglePicker getPicker() {
        return picker;
    }

    public static class SingleBuilder {
        private final Activity activity;
        private List<? extends Data> data;
        /**
         * The title defaults to empty, itemSpace to 0 and itemTextSize to 18sp, so a builder given
         * only an activity still produces a usable dialog.
         */
        private String title = "";
        private int itemSpace;
        private int itemTextSize = 18;
        private SinglePicker.OnChangedListener onChangedListener;
        private OnPickListener onPickListener;

        public SingleBuilder(Activity activity) {
            this.activity = activity;
        }

        public SingleBuilder setData(List<? extends Data> data) {
            this.data = data;
            return this;
        }

        public SingleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 行间距，像素
         */
        public SingleBuilder setItemSpace(int itemSpace) {
            this.itemSpace = itemSpace;
            return this;
        }

        /**
         * 文字大小，sp
         */
        public SingleBuilder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public SingleBuilder setOnChangedListener(SinglePicker.OnChangedListener onChangedListener) {
            this.onChangedListener = onChangedListener;
            return this;
        }

        public SingleBuilder setOnPickListener(OnPickListener onPickListener) {
            this.onPickListener = onPickListener;
            return this;
        }

        public SinglePickerDialog build() {
            return new SinglePickerDialog(this);
        }
    }
}
