// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the library is not served
// by any registry the build can reach. Lets any view (the app wraps a ClassicsHeader) stand as the footer;
// state changes reach the wrapped view when it is a header.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshFooterWrapper implements RefreshFooter {
    private final View mWrappedView;

    public RefreshFooterWrapper(View wrapped) {
        this.mWrappedView = wrapped;
    }

    @Override
    public View getView() {
        return mWrappedView;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mWrappedView instanceof RefreshHeader) {
            ((RefreshHeader) mWrappedView).onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
