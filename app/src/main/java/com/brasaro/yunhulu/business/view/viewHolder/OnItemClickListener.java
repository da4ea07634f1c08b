/*
 * Callback for a tap on a list item, given the tapped view and its position.
 */
package com.brasaro.yunhulu.business.view.viewHolder;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, int position);
}
