// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the library is not served
// by any registry the build can reach. The states a SmartRefreshLayout passes through; its header and
// footer show them.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
