// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-runtime is not
// served): the android:text adapter that the generated bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows, so a rebind does not reset the
     * cursor or fire text watchers. Null counts as equal to empty text; styled text is compared
     * with its spans.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean unchanged;
        if (text == null) {
            unchanged = oldText == null || oldText.length() == 0;
        } else if (text instanceof Spanned) {
            unchanged = text.equals(oldText);
        } else {
            unchanged = TextUtils.equals(text, oldText);
        }
        if (!unchanged) {
            view.setText(text);
        }
    }
}
