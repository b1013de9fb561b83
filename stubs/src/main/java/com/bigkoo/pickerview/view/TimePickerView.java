// Stand-in for Android-PickerView (com.bigkoo.pickerview): the library is not served by any registry
// the build can reach. A dialog holding the platform DatePicker (year, month, day, within the
// builder's range, starting at today) with 取消 and 确定; 确定 hands the chosen day to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private AlertDialog dialog;
    private DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** Shows the picker; the listener gets the chosen day and no view. */
    public void show() {
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar selected = Calendar.getInstance();
        if (startDate != null && selected.before(startDate)) {
            selected = (Calendar) startDate.clone();
        }
        if (endDate != null && selected.after(endDate)) {
            selected = (Calendar) endDate.clone();
        }
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(context)
                .setView(datePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .create();
        dialog.show();
    }
}
