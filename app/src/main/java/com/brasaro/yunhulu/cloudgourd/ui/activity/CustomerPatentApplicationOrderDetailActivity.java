/*
 * Shows one customer patent application order. On creation it reads the order number from the
 * launching intent and, with the stored token, sends three requests: the order detail, whether a
 * contract row applies, and the processing steps. Each success callback fills its own views, and
 * each failure shows the server message as a toast. The contract flag from the contract request
 * decides which screen a tap on the contract row opens. Coming back from the electronic contract
 * screen with the signing result code reloads the contract state and step list, using the order
 * number sent back.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.IsShowContractBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPatentApplicationOrderDetailActivity extends GourdBaseActivity {

    /**
     * Request code for the electronic contract screen. onActivityResult acts only when both this
     * code and the signing result code match. It is public and not final, so a change here affects
     * both the launch and the check.
     */
    public static int REQUEST_CODE = 1;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_officer_price)
    TextView tvOfficerPrice;
    @BindView(R.id.tv_Reduction_type)
    TextView tvReductionType;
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

    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;

    @BindView(R.id.tv_patent_number)
    TextView tvPatentNumber;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;

    private OrderProcessAdapter mAdapter;

    private String mOrderNumber;
    /**
     * Copy of the data flag from the latest contract response. It stays false until that response
     * arrives, so a tap before then opens the contract detail screen.
     */
    private boolean mSignedContract;

    /**
     * List shown by the step adapter. Each successful step request points this field at the
     * response's list, and the item click handler reads from whatever list it holds at click time.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_application_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        // The requests start here, before initView. initView hides the contract row, so the row
        // only appears when the contract callback runs after that.
        getBundle();
        initView();

    }

    private void getBundle() {

        // Passed unchanged to all three requests; it is null when the launching intent has no such
        // extra.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        isShowContract();
        getOrderProcess();

    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));

        // onClick handles this row's id.
        rlLineContract.setOnClickListener(this);

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);

        // Stays hidden until the contract response shows it.
        rlLineContract.setVisibility(View.GONE);
    }

    private void getOrderDetail() {
        PayNetWork.CustomerPatentOrderDetail(StringUtils.toString(PreferencesUtils.get("token", ""))
                , mOrderNumber, new SuccessCallBack<PatentOrderDetailBean>() {
                    @Override
                    public void onSuccess(PatentOrderDetailBean response) {
                        // Title and business name come from the subject and body fields. The set
                        // meal, reduction type and officer price come from contract data columns
                        // 02, 03 and 08.
                        tvTitleName.setText(response.getData().getSubject());
                        tvBusinessName.setText(response.getData().getBody());
                        tvSetMealSelected.setText(response.getData().getContractData().getColumn02());
                        tvReductionType.setText(response.getData().getContractData().getColumn03());
                        // The officer price is padded with leading spaces and followed by the yuan
                        // string.
                        tvOfficerPrice.setText("        " + response.getData().getContractData().getColumn08() + getString(R.string.yuan));
                        // Any channel other than exactly wx or alipay, an empty one included,
                        // shows the fixed offline-payment label.
                        if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                            tvPayType.setText(getString(R.string.wechat));
                        } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                            tvPayType.setText(getString(R.string.alipay));
                        } else {
                            tvPayType.setText("线下支付");
                        }
                        tvOrderNumber.setText(response.getData().getOrderid());
                        // The creation time is formatted as a year-month-day date by the shared
                        // date helper.
                        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                        // The comparison is exact, so any difference between the actual and listed
                        // amounts shows the listed amount struck through. That amount is rounded
                        // up to a whole number, so 1999.2 shows as 2000.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            tvTotalPrice.setVisibility(View.VISIBLE);
                        }

                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            tvTotalPrice.setVisibility(View.VISIBLE);
                        }
                        // The payable price is rounded up the same way: 99.01 becomes 100, shown
                        // after the currency sign string.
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
     * Asks the server whether this order has a contract row, then sets mSignedContract, the row's
     * visibility and its status label.
     */
    private void isShowContract() {
        PayNetWork.IsShowContract(mOrderNumber, StringUtils.toString(PreferencesUtils.get("token", ""))
                , new SuccessCallBack<IsShowContractBean>() {
                    @Override
                    public void onSuccess(IsShowContractBean response) {
                        Log.e("GsonS",new Gson().toJson(response));
                        mSignedContract = response.isData();
                        // The row is shown first and hidden again only when the message exactly
                        // matches the server's no-contract-needed text; any other message keeps it
                        // visible.
                        rlLineContract.setVisibility(View.VISIBLE);
                        if (response.getMsg().equals("此订单不需签订合同")) {
                            rlLineContract.setVisibility(View.GONE);
                        } else {
                            // True data shows the not_signed string in red, and onClick then opens
                            // the electronic contract screen. False data shows the signed string
                            // in gray and leads to the contract detail screen.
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
                // Only this branch expects a result, which lets onActivityResult refresh the page
                // after signing; the other branch starts without one.
                if (mSignedContract) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, PatentApplicationElectronicContractActivity.class);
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
     * Loads the processing steps, passing "100" and "1" as the two extra string arguments, and
     * rebuilds the list on success.
     */
    private void getOrderProcess() {
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", ""))
                , mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {
                        // The old list is emptied, then the field is pointed at the response's
                        // list, which feeds a new adapter.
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

    private void initList() {
        // A new adapter is built on every reload instead of the old one being updated.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The position indexes mOrderProcess, the same list the adapter was given. That
                // item's image URL is passed to the picture screen.
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            // The order number is read back from the result data, so the returned intent must
            // carry it. The detail request is not repeated here.
            mOrderNumber = data.getStringExtra("OrderNumber");
            isShowContract();
            getOrderProcess();
        }
    }
}
