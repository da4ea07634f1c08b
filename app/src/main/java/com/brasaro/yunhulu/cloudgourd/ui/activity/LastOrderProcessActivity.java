/*
 * Lists the latest progress step of each of the user's orders in a vertical RecyclerView, fetched
 * with the saved token. Tapping a row hands that order's code and id to OrderDetailUtils to open
 * its detail. The list taken from the response and the adapter share one List object, so a click
 * position indexes exactly the rows shown. An empty result shows the empty-state view, and an
 * adapter is still installed.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

/**
 * The latest step of each of the user's orders; a row opens its order.
 */
public class LastOrderProcessActivity extends GourdBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_order_process);
        showBackBtn();
        setTitle("订单进度");
        // Declared final so the callback can set the adapter on it once the response arrives.
        final RecyclerView rvOrderSchedule = (RecyclerView) findViewById(R.id.rv_order_schedule);
        rvOrderSchedule.setLayoutManager(new LinearLayoutManager(this));
        OrderNetWork.OrderSchedule(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                final List<OrderProcessBean.DataBean> list = response.getData();
                // showNull is called, but the code does not return, so an adapter with zero rows
                // is still set below.
                if (list.isEmpty()) {
                    showNull(null);
                }
                OrderProcessAdapter adapter = new OrderProcessAdapter(LastOrderProcessActivity.this, list);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        OrderDetailUtils.IntentOrderDetail(LastOrderProcessActivity.this,
                                list.get(position).getOrderCode(), list.get(position).getOrderid());
                    }
                });
                rvOrderSchedule.setAdapter(adapter);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * No view on this screen sends its clicks to the activity, so nothing is handled here; rows
     * use the adapter's own listener.
     */
    @Override
    public void onClick(View v) {
    }
}
