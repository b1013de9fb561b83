// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the library is not served
// by any registry the build can reach. A view shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
