// Stand-in for the SwipeToLoadLayout library's refresh listener (not served anywhere).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
