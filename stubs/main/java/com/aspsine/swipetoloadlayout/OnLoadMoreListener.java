// Stand-in for the SwipeToLoadLayout library's load-more listener (not served anywhere).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
