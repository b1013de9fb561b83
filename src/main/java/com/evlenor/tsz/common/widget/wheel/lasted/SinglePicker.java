/*
 * Wraps NumberPicker to show a list of Data by its text. It keeps its own copy of the list, so the
 * picker's index maps straight to an item. setData rebuilds the displayed strings and the value
 * range, and getSelectedData, the change listener and setDefaultById all translate between that
 * index and the list.
 */
package com.evlenor.tsz.common.widget.wheel.lasted;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.evlenor.tsz.common.widget.wheel.model.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮（基于系统 NumberPicker），显示 Data 的文字
 */
public class SinglePicker extends NumberPicker {

    public interface OnChangedListener {
        void onChanged(SinglePicker picker, Data data);
    }

    private final List<Data> data = new ArrayList<>();

    public SinglePicker(Context context) {
        super(context);
        // Blocking descendant focus keeps the inner text field from taking focus, so the wheel can
        // only be scrolled, not typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List<? extends Data> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The array always holds at least one entry. Three items give the range 0..2, while an
        // empty list gives a single blank row with the range 0..0.
        String[] texts = new String[Math.max(data.size(), 1)];
        for (int i = 0; i < data.size(); i++) {
            texts[i] = data.get(i).getText();
        }
        if (data.isEmpty()) {
            texts[0] = "";
        }
        // 先置空再改范围，避免旧的显示数组长度不够
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    /**
     * 文字大小，单位 sp（系统 API 29 起支持）
     */
    public void setItemTextSize(int sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setTextSize takes pixels, so sp is converted first; for example, 18sp at a scale of
            // 3 is 54px. Below API 29 the size is left unchanged.
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    public void setOnChangedListener(OnChangedListener listener) {
        // The listener receives the item at the new value, looked up through getSelectedData
        // rather than from newVal.
        setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onChanged(this, getSelectedData()));
    }

    /**
     * 选中 id 相同的一项，找不到时不变
     */
    public void setDefaultById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                setValue(i);
                return;
            }
        }
    }

    public Data getSelectedData() {
        // Returns null for empty data, even though a blank row is showing.
        return data.isEmpty() ? null : data.get(getValue());
    }
}
