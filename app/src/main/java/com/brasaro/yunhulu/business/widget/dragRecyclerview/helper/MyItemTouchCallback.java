package com.brasaro.yunhulu.business.widget.dragRecyclerview.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-to-reorder for a grid or list: the adapter moves its items as the dragged one passes
 * others, and the drag listener hears when the drag ends. Drags start from startDrag only.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    /** An adapter whose items can be moved. */
    public interface ItemTouchAdapter {
        /** Moves the item; false when the target slot takes no item. */
        boolean onMove(int fromPosition, int toPosition);
    }

    public interface OnDragListener {
        void onFinishDrag();
    }

    private final ItemTouchAdapter mAdapter;
    private OnDragListener mDragListener;

    public MyItemTouchCallback(ItemTouchAdapter adapter) {
        mAdapter = adapter;
    }

    public MyItemTouchCallback setOnDragListener(OnDragListener listener) {
        mDragListener = listener;
        return this;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return mAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mDragListener != null) {
            mDragListener.onFinishDrag();
        }
    }
}
