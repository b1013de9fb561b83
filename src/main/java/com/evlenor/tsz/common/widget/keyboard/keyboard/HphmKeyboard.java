/*
 * Drives an on-screen KeyboardView that types into one EditText and chooses between a province
 * layout and a letter/digit layout by the cursor position. onKey edits the EditText's text
 * directly at the cursor and then picks the layout again from the new cursor position.
 * showKeyboard and hideKeyboard only change the view's visibility.
 */
package com.evlenor.tsz.common.widget.keyboard.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.evlenor.tsz.R;

/**
 * 车牌号键盘：第一位为省份简称，之后为字母和数字；可手动切换，删除键删光标前一位，完成键收起
 */
public class HphmKeyboard implements KeyboardView.OnKeyboardActionListener {

    /** 切换省份/字母数字键盘 */
    public static final int KEYCODE_SWITCH = -2;
    /** 完成 */
    public static final int KEYCODE_DONE = -3;
    /** 删除 */
    public static final int KEYCODE_DELETE = -5;

    private final KeyboardView keyboardView;
    private final EditText editText;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;

    public HphmKeyboard(Context context, KeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        // Both layouts are built once and swapped by reference; the switch key compares the
        // current keyboard against these same instances.
        provinceKeyboard = new Keyboard(context, R.xml.keyboard_hphm_province);
        letterKeyboard = new Keyboard(context, R.xml.keyboard_hphm_letter);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        selectKeyboard();
    }

    /**
     * 光标在第一位时用省份键盘，否则用字母数字键盘
     */
    private void selectKeyboard() {
        // getSelectionStart returns -1 when the field has no selection. Clamping to 0 treats that
        // as the first position, which selects the province layout.
        int start = Math.max(editText.getSelectionStart(), 0);
        keyboardView.setKeyboard(start == 0 ? provinceKeyboard : letterKeyboard);
    }

    public void showKeyboard() {
        selectKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        if (primaryCode == KEYCODE_DELETE) {
            if (editable != null && start > 0) {
                // Removes the one character before the cursor. With the cursor at 0 there is
                // nothing before it, so only the layout is refreshed.
                editable.delete(start - 1, start);
            }
            selectKeyboard();
        } else if (primaryCode == KEYCODE_DONE) {
            hideKeyboard();
        } else if (primaryCode == KEYCODE_SWITCH) {
            // A manual switch flips between the two layouts whatever the cursor position; the next
            // key that edits text picks the layout by cursor again.
            keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? letterKeyboard : provinceKeyboard);
        } else if (editable != null) {
            // Any other code is taken as a single character and inserted at the cursor; for
            // example, code 65 inserts "A".
            editable.insert(start, Character.toString((char) primaryCode));
            selectKeyboard();
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
