package com.aspsine.irecyclerview;

/**
 * Stand-in for IRecyclerView's load-more listener: the list was scrolled to its end.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
