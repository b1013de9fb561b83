// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the library is not served
// by any registry the build can reach. What the refresh and load-more listeners receive: the layout, to
// close the indicator when the work is done.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
