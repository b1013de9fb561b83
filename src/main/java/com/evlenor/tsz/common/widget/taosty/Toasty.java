/*
 * Builds Toasts whose view is a rounded, colored pill in place of the default look. Success, error
 * and warning differ only in the icon glyph and color they pass to custom. The returned Toast is
 * not shown, so the caller must call show() on it.
 */
package com.evlenor.tsz.common.widget.taosty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带颜色和图标的 Toast：成功绿色 ✓、失败红色 ✕、警告橙色 !
 */
public class Toasty {

    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int ERROR_COLOR = Color.parseColor("#D32F2F");
    private static final int WARNING_COLOR = Color.parseColor("#E65100");

    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        return custom(context, message, "✓", SUCCESS_COLOR, duration, withIcon);
    }

    public static Toast error(Context context, String message, int duration, boolean withIcon) {
        return custom(context, message, "✕", ERROR_COLOR, duration, withIcon);
    }

    public static Toast warning(Context context, String message, int duration, boolean withIcon) {
        return custom(context, message, "!", WARNING_COLOR, duration, withIcon);
    }

    @SuppressWarnings("deprecation")
    private static Toast custom(Context context, String message, String icon, int color, int duration, boolean withIcon) {
        // Everything is built from the application context, so the toast does not hold on to the
        // caller's activity.
        Context app = context.getApplicationContext();
        Toast toast = Toast.makeText(app, message, duration);
        float density = app.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout layout = new LinearLayout(app);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding comes from one 12dp unit: at density 2, pad is 24px, giving 36px on the left and
        // right and 24px on the top and bottom.
        layout.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        layout.setBackground(background);

        // The icon is a separate white TextView placed before the message, with half a pad of
        // space to its right (12px at density 2).
        if (withIcon) {
            TextView iconView = new TextView(app);
            iconView.setText(icon);
            iconView.setTextColor(Color.WHITE);
            iconView.setTextSize(18);
            iconView.setPadding(0, 0, pad / 2, 0);
            layout.addView(iconView);
        }
        TextView textView = new TextView(app);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        layout.addView(textView);

        // The custom view replaces the one from makeText, which still supplies the duration.
        toast.setView(layout);
        return toast;
    }
}
