/*
 * Watches a set of text fields and reports whether every one holds non-blank text, optionally
 * enabling a submit view to match. addAllEditText registers one shared watcher on each field and
 * runs an immediate check. After that, check runs again after every edit to any of the fields.
 */
package com.evlenor.framework.commonutils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框内容检查：所有输入框都有内容时通知可提交
 */
public class EditInfoCheckUtil {

    public interface IEditTextChangeListener {
        void textChange(boolean isHasContent);
    }

    public static class textChangeListener {
        private final TextView button;
        private final boolean defaultEnabled;
        private final IEditTextChangeListener listener;
        /**
         * Stays empty until addAllEditText is called; with no fields the loop in check finds
         * nothing empty, so it reports all filled.
         */
        private EditText[] editTexts = new EditText[0];

        /**
         * @param defaultEnabled true 时按钮始终可点击，只通过 listener 告知是否填写完整；false 时按钮随填写状态启用/禁用
         */
        public textChangeListener(TextView button, boolean defaultEnabled, IEditTextChangeListener listener) {
            this.button = button;
            this.defaultEnabled = defaultEnabled;
            this.listener = listener;
        }

        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    check();
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
            // This first check makes the button state and the listener match the fields' current
            // text before any edit happens.
            check();
            return this;
        }

        private void check() {
            boolean allFilled = true;
            for (EditText editText : editTexts) {
                // The text is trimmed, so a field holding only spaces counts as empty and stops
                // the scan early.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    allFilled = false;
                    break;
                }
            }
            if (button != null) {
                // When defaultEnabled is true the button stays enabled whatever the fields
                // contain, and only the listener learns whether they are complete.
                button.setEnabled(defaultEnabled || allFilled);
            }
            if (listener != null) {
                listener.textChange(allFilled);
            }
        }
    }
}
