/*
 * Shows one customer patent service order. After reading the order number from the launching
 * intent, it uses the stored token to request the order detail, the contract state and the
 * processing steps. Each success callback fills its own views, and failures toast the server
 * message. The contract flag from the contract request decides which screen a tap on the contract
 * row opens. Returning with the signing result code refreshes the contract state and step list.
 */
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

public class CustomerPatentServiceOrderDetailActivity extends GourdBaseActivity {

    /**
     * Request code used to launch the contract screen. onActivityResult checks it together with
     * the signing result code.
     */
    public static int REQUEST_CODE = 1;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;

    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;

    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;


    private OrderProcessAdapter mAdapter;

    private String mOrderNumber;
    /**
     * Data flag from the latest contract response. It stays false until one arrives, so an early
     * tap goes to the contract detail screen.
     */
    private boolean mSignedContract;

    /**
     * Replaced by each successful step response; the item click handler reads from it by position.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_service_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        // Requests go out before initView hides the contract row, and only the contract callback
        // can show that row again.
        getBundle();
        initView();
    }

    private void getBundle() {

        // Passed unchanged to all three requests.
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

        // The set-meal and classify rows are hidden here, and no code in this class shows them
        // again.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
        rlLineContract.setVisibility(View.GONE);
    }

    private void getOrderDetail() {
        PatentServiceNetWork.CustomerOrderDetail(StringUtils.toString(PreferencesUtils.get("token", ""))
                , mOrderNumber, new SuccessCallBack<PatentServiceOrderBean>() {
                    @Override
                    public void onSuccess(PatentServiceOrderBean response) {
                        // The title uses the body field, and the trademark name and number come
                        // from extended columns 1 and 2.
                        tvTitleName.setText(response.getData().getBody());
                        // Any channel other than exactly wx or alipay shows the fixed
                        // offline-payment label.
                        if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                            tvPayType.setText(getString(R.string.wechat));
                        } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                            tvPayType.setText(getString(R.string.alipay));
                        } else {
                            tvPayType.setText("线下支付");
                        }
                        tvTradeMarkName.setText(response.getData().getExtendColumn1());
                        tvTradeMarkNumber.setText(response.getData().getExtendColumn2());

                        tvOrderNumber.setText(response.getData().getOrderid());
                        // The creation time is shown as a year-month-day date.
                        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));

                        tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                        // The comparison is exact, so any difference strikes through the listed
                        // amount. That amount is rounded up, so 500.5 shows as 501.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            tvTotalPrice.setVisibility(View.VISIBLE);
                        }

                        // The payable amount is rounded up to a whole number, so 299.1 becomes
                        // 300, shown after the currency sign string.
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
     * Sets mSignedContract and the contract row's visibility and label from the response.
     */
    private void isShowContract() {
        PayNetWork.IsShowContract(mOrderNumber, StringUtils.toString(PreferencesUtils.get("token", ""))
                , new SuccessCallBack<IsShowContractBean>() {
                    @Override
                    public void onSuccess(IsShowContractBean response) {
                        mSignedContract = response.isData();
                        // The row is hidden again only when the message exactly matches the
                        // server's no-contract-needed text.
                        rlLineContract.setVisibility(View.VISIBLE);
                        if (response.getMsg().equals("此订单不需签订合同")) {
                            rlLineContract.setVisibility(View.GONE);
                        } else {
                            // True data shows not_signed in red and sends a tap to the trademark
                            // service contract screen. False data shows signed in gray and sends a
                            // tap to contract detail.
                            if (response.isData()) {
                                tvSigned.setText(getString(R.string.not_signed));
                                tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                            } else {
                                tvSigned.setText(getString(R.string.signed));
                                tvSigned.setTextColor(getResources().getColor(R.color.gray));
                            }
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
        switch (v.getId()) {
            case R.id.rl_line_contract:
                // Only this branch waits for a result, so onActivityResult can refresh after
                // signing.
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
                break;
        }
    }

    /**
     * Loads the steps, passing "100" and "1" as the two extra string arguments.
     */
    private void getOrderProcess() {
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", ""))
                , mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {
                        // The old list is cleared, then the field is pointed at the response's
                        // list, which goes to a new adapter.
                        mOrderProcess.clear();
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
     * Builds a fresh adapter on each reload. Tapping an item opens the picture screen with that
     * item's image URL, looked up in mOrderProcess by position.
     */
    private void initList() {
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request code and SignElectronicContractActivity's result code both
        // match.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            // The order number is read back from the result data. The detail request is not
            // repeated, so the price and status views keep their earlier values.
            mOrderNumber = data.getStringExtra("OrderNumber");
            isShowContract();
            getOrderProcess();
        }
    }
}
