/*
 * Listens to layout passes of the activity's content child. When the visible window bottom
 * changes, it sets that child's height to the visible height if more than a quarter of the root is
 * hidden, or back to MATCH_PARENT otherwise. assistActivity must run after setContentView, because
 * the constructor reads the first child of android.R.id.content and casts its params to
 * FrameLayout.LayoutParams.
 */
package com.evlenor.tsz.module.communal.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式状态栏下 adjustResize 不生效的修正：键盘弹出时把内容区高度改为可见区域高度
 */
public class AndroidAdjustResizeBugFix {

    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at zero, so the first layout pass always runs the check.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidAdjustResizeBugFix(activity);
    }

    private AndroidAdjustResizeBugFix(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Root 2000 and visible bottom 1200 give a difference of 800, which exceeds 500, so
            // the height becomes 1200; a 100 difference counts as no keyboard.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            // Applies the new height now instead of waiting for another layout pass.
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // 全屏时内容从屏幕顶端开始，可用高度即可见区域的底边
        return r.bottom;
    }
}
