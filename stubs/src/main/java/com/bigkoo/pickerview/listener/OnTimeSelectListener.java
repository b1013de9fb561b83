// Stand-in for Android-PickerView (com.bigkoo.pickerview): the library is not served by any registry
// the build can reach. Receives the date confirmed in a TimePickerView (v is the
// clicked view when the picker was opened from one, here always null).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
