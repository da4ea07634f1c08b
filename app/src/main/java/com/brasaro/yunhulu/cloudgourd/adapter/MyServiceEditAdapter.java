package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.view.View;

import com.brasaro.yunhulu.business.widget.dragRecyclerview.helper.MyItemTouchCallback;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

/**
 * The chosen services while editing: each but the fixed last entry has a minus, reported to the
 * item listener, and can be dragged to another slot before the last entry. It shows the list it
 * is given as that list changes.
 */
public class MyServiceEditAdapter extends MyServiceAdapter implements MyItemTouchCallback.ItemTouchAdapter {

    public MyServiceEditAdapter(Context context, List<MyServiceBean> list, int count) {
        super(context, list, count);
    }

    @Override
    protected View clickTarget(ViewHolder holder, int position) {
        holder.ivMinus.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
        return holder.ivMinus;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        if (fromPosition == mList.size() - 1 || toPosition == mList.size() - 1) {
            return false;
        }
        mList.add(toPosition, mList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
