package com.aspsine.irecyclerview;

/**
 * Stand-in for IRecyclerView's refresh listener: the list was pulled down to refresh.
 */
public interface OnRefreshListener {

    void onRefresh();
}
