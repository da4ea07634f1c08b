package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for IRecyclerView: a RecyclerView whose rows are, in order, the refresh header, the
 * header views, the adapter's items, the load-more footer (from the loadMoreFooterLayout
 * attribute) and the footer views. Pulling down at the top refreshes; reaching the end loads more.
 */
public class IRecyclerView extends RecyclerView {

    private static final int REFRESH_HEADER = -1;
    private static final int HEADER = -2;
    private static final int LOAD_MORE_FOOTER = -3;
    private static final int FOOTER = -4;
    private static final int ROWS_BEFORE = 2;

    private final LinearLayout mRefreshHeaderContainer;
    private final LinearLayout mHeaderContainer;
    private final LinearLayout mLoadMoreFooterContainer;
    private final LinearLayout mFooterContainer;
    private View mRefreshHeaderView;
    private View mLoadMoreFooterView;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private float mDownY = -1;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeaderContainer = container(context);
        mHeaderContainer = container(context);
        mLoadMoreFooterContainer = container(context);
        mFooterContainer = container(context);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("loadMoreFooterLayout".equals(attrs.getAttributeName(i))) {
                mLoadMoreFooterView = LayoutInflater.from(context)
                        .inflate(attrs.getAttributeResourceValue(i, 0), mLoadMoreFooterContainer, false);
                mLoadMoreFooterContainer.addView(mLoadMoreFooterView);
            }
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && mOnLoadMoreListener != null && !canScrollVertically(1)) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private static LinearLayout container(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return container;
    }

    public LinearLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    public LinearLayout getFooterContainer() {
        return mFooterContainer;
    }

    public void addHeaderView(View view) {
        mHeaderContainer.addView(view);
    }

    public void addFooterView(View view) {
        mFooterContainer.addView(view);
    }

    public void setRefreshHeaderView(View view) {
        mRefreshHeaderContainer.removeAllViews();
        mRefreshHeaderView = view;
        mRefreshHeaderContainer.addView(view);
        view.setVisibility(GONE);
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** true shows the refresh header and asks the listener to refresh; false hides it. */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshHeaderView != null) {
            mRefreshHeaderView.setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (refreshing && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /** The finger-down is seen here whatever child takes it; a pull then reaches onTouchEvent. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = canScrollVertically(-1) ? -1 : e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // A pull counts only when the finger is lifted more than 80 dp below where it went
            // down with the list already at its top, and the refresh header then simply turns
            // visible; in the IRecyclerView library the header instead grows with the pull while
            // the finger is still moving.
            if (mDownY >= 0 && e.getY() - mDownY > getResources().getDisplayMetrics().density * 80) {
                setRefreshing(true);
            }
            mDownY = -1;
        }
        return super.onTouchEvent(e);
    }

    public void setIAdapter(final Adapter adapter) {
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                getAdapter().notifyItemRangeChanged(positionStart + ROWS_BEFORE, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                getAdapter().notifyItemRangeInserted(positionStart + ROWS_BEFORE, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                getAdapter().notifyItemRangeRemoved(positionStart + ROWS_BEFORE, itemCount);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 4;
            }

            @Override
            public int getItemViewType(int position) {
                int item = position - ROWS_BEFORE;
                if (position == 0) {
                    return REFRESH_HEADER;
                } else if (position == 1) {
                    return HEADER;
                } else if (item < adapter.getItemCount()) {
                    return adapter.getItemViewType(item);
                }
                return item == adapter.getItemCount() ? LOAD_MORE_FOOTER : FOOTER;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View fixed = viewType == REFRESH_HEADER ? mRefreshHeaderContainer : viewType == HEADER ? mHeaderContainer
                        : viewType == LOAD_MORE_FOOTER ? mLoadMoreFooterContainer : viewType == FOOTER ? mFooterContainer : null;
                if (fixed == null) {
                    return adapter.onCreateViewHolder(parent, viewType);
                }
                if (fixed.getParent() != null) {
                    ((ViewGroup) fixed.getParent()).removeView(fixed);
                }
                return new ViewHolder(fixed) {
                };
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                int item = position - ROWS_BEFORE;
                if (item >= 0 && item < adapter.getItemCount()) {
                    adapter.onBindViewHolder(holder, item);
                }
            }
        });
    }
}
