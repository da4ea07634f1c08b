package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ReadyPayBillAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;

import java.util.List;

/**
 * The annual-fee bills picked for agency payment ("List", with their ids in "Id", of "Type" and
 * "EnterpriseId") and their total.
 */
public class AnnualFeePayActivity extends GourdBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_pay);
        showBackBtn();
        setTitle("年费代缴");
        List<AnnualFeePatentListBean.DataBean.RowsBean> list =
                (List<AnnualFeePatentListBean.DataBean.RowsBean>) getIntent().getSerializableExtra("List");
        int total = 0;
        for (AnnualFeePatentListBean.DataBean.RowsBean bean : list) {
            total = total + (int) bean.getAnnualFee() + (int) bean.getLateFee();
        }
        ((TextView) findViewById(R.id.tv_total_price)).setText(getString(R.string.rmb) + total);
        RecyclerView rvBill = (RecyclerView) findViewById(R.id.rv_bill);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(new ReadyPayBillAdapter(this, list, true));
    }

    @Override
    public void onClick(View v) {
    }
}
