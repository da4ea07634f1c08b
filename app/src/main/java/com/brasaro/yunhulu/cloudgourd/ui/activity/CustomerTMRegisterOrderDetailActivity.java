/*
 * Shows one order: it reads the order number from the launching intent, fetches the order detail,
 * the contract status and the processing steps, and fills the layout from each response. onCreate
 * binds the views, then getBundle starts all three requests before initView sets up the step list
 * and hides the contract row. Each success callback writes only to its own views. isShowContract
 * also stores the flag that onClick uses to choose between signing the contract and viewing it.
 * Coming back from signing with its result code reloads the contract status and the steps for the
 * order number sent back.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerTMRegisterOrderDetailActivity extends GourdBaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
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
    @BindView(R.id.tv_classify)
    TextView tvClassify;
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

    private OrderProcessAdapter mAdapter;
    private String mOrderNumber;
    /**
     * Last value returned by isShowContract. The contract row stays hidden until that call
     * succeeds, so a click always sees a value that came from the server.
     */
    private boolean mSignedContract;
    /**
     * Request code used when the signing screen is started. onActivityResult refreshes only when a
     * result comes back under this code.
     */
    public static int REQUEST_CODE = 1;

    /**
     * Rows of the step list. Each successful getOrderProcess replaces this field, and item clicks
     * index into it by position, so it must be the same list the current adapter was built on.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_register_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // getBundle runs before initView, so the three requests are already under way while the
        // list and the contract row are being set up.
        getBundle();
        initView();
    }

    private void getBundle() {
        // The launching screen must supply this key. Its value goes to every request and is passed
        // on to both contract screens.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        isShowContract();
        getOrderProcess();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        // The activity itself is the click listener, and onClick below handles only this row.
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        rlLineContract.setVisibility(View.GONE);
    }

    private void getOrderDetail() {
        // The token is read from preferences with "" as the default and passed together with the
        // order number.
        PayNetWork.CustomerOrderDetail(StringUtils.toString(PreferencesUtils.get("token","")), mOrderNumber,new SuccessCallBack<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean response) {
                Log.e("Gson1",new Gson().toJson(response));
                tvTitleName.setText(response.getData().getSubject());
                tvSetMealSelected.setText(response.getData().getBody());
                // The classification text is the first detail's field name and a dash, followed by
                // every detail's type name joined by full-width commas. The loop adds a comma
                // after each name, and substring removes the last one. For example, field "A" with
                // types "x" and "y" gives "A-x，y".
                String classify = response.getData().getDetail().get(0).getFieldName() + "-";
                String classifyString = "";
                for (int i = 0 ; i < response.getData().getDetail().size(); i ++){
                    classifyString = classifyString + response.getData().getDetail().get(i).getTypeName() + "，";
                }
                tvClassify.setText(classify+classifyString.substring(0,classifyString.length()-1));
                // Channel "wx" and channel "alipay" get localized labels. Any other value shows
                // the fixed label below.
                if(StringUtils.toString(response.getData().getChannel()).equals("wx")){
                    tvPayType.setText(getString(R.string.wechat));
                }else if(StringUtils.toString(response.getData().getChannel()).equals("alipay")){
                    tvPayType.setText(getString(R.string.alipay));
                }else{
                    tvPayType.setText("线下支付");
                }
                // Blank values and the literal text "null" are skipped, so the label keeps the
                // text it already has from the layout.
                if (response.getData().getExtendColumn1()!=null && !TextUtils.isEmpty(StringUtils.toString(response.getData().getExtendColumn1())) && !response.getData().getExtendColumn1().equals("null")){
                    tvTradeMarkName.setText(response.getData().getExtendColumn1());
                }
                if (response.getData().getExtendColumn2()!=null && !TextUtils.isEmpty(StringUtils.toString(response.getData().getExtendColumn2())) && !response.getData().getExtendColumn2().equals("null")){
                    tvTradeMarkNumber.setText(response.getData().getExtendColumn2());
                }
                tvOrderNumber.setText(response.getData().getOrderid());
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd",response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                // This is an exact comparison. When the paid amount differs from the listed
                // amount, the listed amount is rounded up and shown struck through. For example,
                // 99.2 is shown as "100".
                if(response.getData().getActualAmount()!=response.getData().getAmount()){
                    tvTotalPrice.setText(""+(new Double(Math.ceil(response.getData().getAmount())).intValue()));
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                // The paid amount is rounded up to a whole number and placed after the currency
                // string. For example, 80.01 is shown as 81.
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
                // The returned boolean sets both the label and the click behaviour. True shows the
                // not-signed text in red, and a click opens the signing screen. False shows the
                // signed text in gray, and a click opens the contract view.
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
                // Signing is started for a result so that onActivityResult can reload the status.
                // Viewing the contract needs no result.
                if(mSignedContract){
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber",mOrderNumber);
                    intent.setClass(this,SignElectronicContractActivity.class);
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
                // Each success replaces the list field and builds a new adapter in initList, so
                // taps index into the rows of the latest response.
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
        // The adapter gets the application context, not the activity.
        mAdapter = new OrderProcessAdapter(getApplication(),mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Tapping a step opens the picture screen with that step's image URL.
                intent.putExtra("ImageUrl",mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(),PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A refresh happens only when the signing request returns the signing screen's result
        // code. The order number is then read from data, so that screen must send it back. The
        // order detail itself is not reloaded.
        if(resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE){
            mOrderNumber = data.getStringExtra("OrderNumber");
            isShowContract();
            getOrderProcess();
        }
    }
}
