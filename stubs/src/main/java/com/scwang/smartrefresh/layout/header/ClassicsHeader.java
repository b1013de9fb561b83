// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the library is not served
// by any registry the build can reach. The classic header: a spinner and a line of text telling the state
// (pull, release, refreshing); wrapped as a footer it tells the load-more states. Built in code,
// since the stubs module has no resources.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Builds the header in code from a hidden spinner and one title line, and onStateChanged sets the
 * spinner and title for each refresh or load state. Unlike the library's ClassicsHeader, this stub
 * has no arrow image and no last-update time line, and it reads no styled attributes from attrs.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        int size = height / 3;
        setMinimumHeight(height);
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = size / 2;
        addView(mProgressView, progressParams);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        boolean working = newState == RefreshState.Refreshing || newState == RefreshState.Loading;
        mProgressView.setVisibility(working ? View.VISIBLE : View.GONE);
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case PullUpToLoad:
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
        }
    }
}
