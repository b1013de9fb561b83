// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the library is not served
// by any registry the build can reach. Both listeners in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
