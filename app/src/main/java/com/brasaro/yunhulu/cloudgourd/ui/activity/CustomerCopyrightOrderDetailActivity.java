package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.IsShowContractBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentServiceNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerCopyrightOrderDetailActivity extends GourdBaseActivity {

    /**
     * Passed to startActivityForResult for the contract-signing screen and checked again in
     * onActivityResult, so only that screen's result triggers a refresh.
     */
    public static int REQUEST_CODE = 1;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    //订单编号
    private String mOrderNumber;
    private OrderProcessAdapter mAdapter;
    /**
     * Replaced wholesale by the server list in getOrderProcess; item clicks index into this same
     * list to find the image to open.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    //为 true 时表示合同尚未签订
    private boolean mSignedContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because getBundle starts the requests whose callbacks
        // write into the bound views.
        getBundle();
        initView();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        isShowContract();
        getOrderProcess();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);

        // Set-meal and classify rows are never made visible anywhere in this class; the contract
        // row stays hidden until isShowContract's success shows it.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
        rlLineContract.setVisibility(View.GONE);
    }

    private void getOrderDetail() {
        // The token comes from preferences with an empty-string default and goes through
        // StringUtils.toString before being sent.
        PatentServiceNetWork.CustomerOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<PatentServiceOrderBean>() {
            @Override
            public void onSuccess(PatentServiceOrderBean response) {
                tvTitleName.setText(response.getData().getBody());
                // Only the channels "wx" and "alipay" map to named payment labels; any other value
                // falls through to the offline-payment text.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayType.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayType.setText(getString(R.string.alipay));
                } else
                    tvPayType.setText("线下支付");
                tvTradeMarkName.setText(response.getData().getExtendColumn1());
                tvTradeMarkNumber.setText(response.getData().getExtendColumn2());
                tvOrderNumber.setText(response.getData().getOrderid());
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                // When the paid amount differs from the listed amount, the listed amount is
                // rounded up and shown struck through. For example, amount 99.5 with actual 80
                // shows a struck "100" beside the price.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText((new Double(Math.ceil(response.getData().getAmount()))).intValue() + "");
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                // The actual amount is rounded up before truncating to int, so 79.2 displays as
                // the rmb string followed by 80.
                int amount = (new Double(Math.ceil(response.getData().getActualAmount()))).intValue();
                tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });

    }

    /**
     * 判断是否显示合同栏
     */
    private void isShowContract() {
        PayNetWork.IsShowContract(mOrderNumber, StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<IsShowContractBean>() {
            @Override
            public void onSuccess(IsShowContractBean response) {
                // Stored before the message check. Per the field's comment, true means the
                // contract is not yet signed, and onClick uses it to pick the destination screen.
                mSignedContract = response.isData();
                rlLineContract.setVisibility(View.VISIBLE);
                // The message text takes precedence over the flag: when the server says the order
                // needs no contract, the row is hidden again regardless of isData.
                if (response.getMsg().equals("此订单不需签订合同")) {
                    rlLineContract.setVisibility(View.GONE);
                } else if (response.isData()) {
                    tvSigned.setText(getString(R.string.not_signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    tvSigned.setText(getString(R.string.signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));

                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the contract row registers this activity as its listener in initView.
        switch (v.getId()) {
            case R.id.rl_line_contract:
                // An unsigned contract opens the electronic contract screen for a result so that
                // signing can refresh this page; a signed one opens the read-only contract detail
                // without expecting a result.
                if (mSignedContract) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, TMServiceElectronicContractActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, ContractDetailActivity.class);
                    startActivity(intent);
                }
        }
    }

    /**
     * 获取用户订单流程
     */
    private void getOrderProcess() {
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                mOrderProcess.clear();
                // The field is pointed at the response list rather than filled, so initList must
                // build a new adapter over it for the change to be displayed.
                mOrderProcess = response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * 初始化订单流程列表
     */
    private void initList() {
        // A new adapter and click listener are created on every successful process fetch,
        // including the refetch after returning from signing.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The position from the adapter indexes the same list the adapter was built with,
                // and that item's image URL is handed to the picture screen.
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the signing screen's result code and this activity's request code must match. The
        // returned intent then supplies the order number used for the two refetches.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE) {
            if (requestCode == REQUEST_CODE) {
                mOrderNumber = data.getStringExtra("OrderNumber");
                isShowContract();
                getOrderProcess();
            }
        }
    }
}
