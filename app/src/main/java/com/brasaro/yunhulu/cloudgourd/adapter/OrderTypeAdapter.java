package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;

import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;

import java.util.List;

/**
 * The entries of a list's type or status drop-down.
 */
public class OrderTypeAdapter extends FilterAdapter {

    public OrderTypeAdapter(Context context, List<OrderTypeBean> list) {
        super(context, list);
    }
}
