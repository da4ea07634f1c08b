/*
 * Shows one order using the same layout as the registration-order screen, with the set-meal and
 * classification rows hidden. onCreate binds the views, then getBundle reads "OrderNumber" and
 * starts the detail, contract-status and step requests before initView sets up the list and hides
 * the rows. Each callback fills only its own views. The flag stored by isShowContract decides
 * whether the contract row opens an electronic-contract screen for a result or a contract view. A
 * matching result reloads the contract flag and the steps.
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
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerTMServiceOrderDetailActivity extends GourdBaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;

    private OrderProcessAdapter mAdapter;
    private String mOrderNumber;
    /**
     * Holds the last isShowContract value. The contract row is visible only after that call
     * succeeds, so onClick never acts on the initial false.
     */
    private boolean mSignedContract;
    /**
     * Request code for the electronic-contract screen, checked in onActivityResult before
     * refreshing.
     */
    public static int REQUEST_CODE = 1;

    /**
     * Replaced by every successful getOrderProcess. Item clicks index into whichever list the
     * current adapter was built on.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as the registration detail screen, so rows this order does not use are
        // hidden in initView.
        setContentView(R.layout.activity_tm_register_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // getBundle runs before initView, so the requests are already started while the views are
        // being configured.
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
        // The set-meal and classification rows are hidden and never filled here. Only the contract
        // row is shown again later, by isShowContract.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
        rlLineContract.setVisibility(View.GONE);
    }

    private void getOrderDetail() {
        PayNetWork.CustomerTMServiceOrderDetail(StringUtils.toString(PreferencesUtils.get("token","")), mOrderNumber,new SuccessCallBack<TMServiceDetailBean>() {
            @Override
            public void onSuccess(TMServiceDetailBean response) {
                // The title uses the body field, and there is no subject here.
                tvTitleName.setText(response.getData().getBody());
                // "wx" and "alipay" map to localized labels. Any other channel shows the fixed
                // label.
                if(StringUtils.toString(response.getData().getChannel()).equals("wx")){
                    tvPayType.setText(getString(R.string.wechat));
                }else if(StringUtils.toString(response.getData().getChannel()).equals("alipay")){
                    tvPayType.setText(getString(R.string.alipay));
                }else{
                    tvPayType.setText("线下支付");
                }
                // Both extend columns are written as returned, with no blank or "null" filtering.
                tvTradeMarkName.setText(response.getData().getExtendColumn1());
                tvTradeMarkNumber.setText(response.getData().getExtendColumn2());
                tvOrderNumber.setText(response.getData().getOrderid());
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd",response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                // An exact comparison. If the paid and listed amounts differ, the listed amount is
                // rounded up and struck through. For example, 150.5 is shown as "151".
                if(response.getData().getActualAmount()!=response.getData().getAmount()){
                    tvTotalPrice.setText(""+(new Double(Math.ceil(response.getData().getAmount())).intValue()));
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }

                // The paid amount is rounded up before display. For example, 199.01 is shown as
                // 200 after the currency string.
                int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void isShowContract(){
        PayNetWork.IsShowContract(mOrderNumber, StringUtils.toString(PreferencesUtils.get("token","")),new SuccessCallBack<IsShowContractBean>() {
            @Override
            public void onSuccess(IsShowContractBean response) {
                // True shows the not-signed text in red and sends clicks to the
                // electronic-contract screen. False shows the signed text in gray and opens the
                // contract view.
                mSignedContract = response.isData();
                rlLineContract.setVisibility(View.VISIBLE);
                if(response.isData()){
                    tvSigned.setText(getString(R.string.not_signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                }else{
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
        switch (v.getId()){
            case R.id.rl_line_contract:
                // Only the signing path is started for a result, because that is what
                // onActivityResult waits for.
                if(mSignedContract){
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber",mOrderNumber);
                    intent.setClass(this,TMServiceElectronicContractActivity.class);
                    startActivityForResult(intent,REQUEST_CODE);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber",mOrderNumber);
                    intent.setClass(this,ContractDetailActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void getOrderProcess(){
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token","")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                // Each success swaps in the new list and rebuilds the adapter through initList.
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

    private void initList(){
        mAdapter = new OrderProcessAdapter(getApplication(),mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // A tapped step opens the picture screen with that step's image URL.
                intent.putExtra("ImageUrl",mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(),PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requires this screen's request code and SignElectronicContractActivity's result code.
        // Then the order number is read back from data, and the contract status and steps are
        // reloaded, but not the order detail.
        if(resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE){
            mOrderNumber = data.getStringExtra("OrderNumber");
            isShowContract();
            getOrderProcess();
        }
    }
}
