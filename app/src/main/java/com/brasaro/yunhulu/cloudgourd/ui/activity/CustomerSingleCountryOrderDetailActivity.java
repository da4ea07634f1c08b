/*
 * Shows one customer's single-country order: the order number is read from the launching intent,
 * then two requests run without waiting on each other, one for the order detail and one for its
 * process steps. The detail response fills the fee, price, payment and contract rows. It then
 * collapses repeated countries into a joined country line and starts a second detail request,
 * whose entries are collapsed by category name to build the classification text. The process
 * response feeds a list adapter, and tapping a step opens a picture screen with that step's image
 * URL. Every request sends the stored "token" preference and the same order number.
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
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerSingleCountryOrderDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_first_fee)
    TextView tvFirstFee;
    @BindView(R.id.tv_add_fee)
    TextView tvAddFee;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_single_country_fee)
    TextView tvSingleCountryFee;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    /**
     * Contract status from the detail response, kept as text so it can be compared with "0", "1"
     * and "2".
     */
    private String mSignedContract;
    private String mOrderType = "";
    private OrderProcessAdapter mAdapter;
    /**
     * Filled from the "OrderNumber" intent extra in getBundle and sent as-is with all three
     * requests.
     */
    private String mOrderNumber = "";
    /**
     * Entries from the customer detail request; the field is pointed at the response's list, which
     * initList then prunes in place.
     */
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mList = new ArrayList();
    /**
     * Entries from the second detail request, pruned by category name inside its callback.
     */
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mAllList = new ArrayList();
    /**
     * Process steps; the adapter is given this list, and item clicks index into it by position.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList();

    public CustomerSingleCountryOrderDetailActivity() {
    }

    /**
     * Views must be bound before initView touches them, and getBundle must run before both
     * requests because they read mOrderNumber.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_single_country_order_detail);
        ButterKnife.bind(this);
        this.setStatusBarColor(this.getResources().getColor(R.color.blue_bg));
        this.getBundle();
        this.initView();
        this.getOrderDetail();
        this.getOrderProcess();
    }

    public void onClick(View v) {
    }

    private void getBundle() {
        this.mOrderNumber = this.getIntent().getStringExtra("OrderNumber");
    }

    /**
     * Attaches the layout manager up front so the adapter set later in initFlowList has one to lay
     * out with.
     */
    private void initView() {
        this.showBackBtn();
        this.setTitle("订单详情");
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        // Flow steps stack top to bottom.
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
    }

    /**
     * Fetches the customer order detail; on success it fills the views and then calls initList,
     * which chains the classification request.
     */
    private void getOrderDetail() {
        PayNetWork.CustomerSingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), this.mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            public void onSuccess(SingleCountryOrderDetailBean response) {
                // Empties the previous list object before the field is repointed to the response's
                // list.
                CustomerSingleCountryOrderDetailActivity.this.mList.clear();
                CustomerSingleCountryOrderDetailActivity.this.mList = response.getData().getDetail();
                CustomerSingleCountryOrderDetailActivity.this.mOrderType = response.getData().getOrderCode();
                CustomerSingleCountryOrderDetailActivity.this.mOrderType = response.getData().getOrderCode();
                CustomerSingleCountryOrderDetailActivity.this.tvOrderNumber.setText("订单编号         " + response.getData().getOrderid());
                CustomerSingleCountryOrderDetailActivity.this.tvBusinessName.setText(response.getData().getBody());
                // The per-order fees come from the first detail entry, each rounded up, so 99.2
                // shows 100.
                CustomerSingleCountryOrderDetailActivity.this.tvFirstFee.setText("首类注册费     " + (new Double(Math.ceil(CustomerSingleCountryOrderDetailActivity.this.mList.get(0).getFirstAmount()))).intValue() + "元");
                CustomerSingleCountryOrderDetailActivity.this.tvAddFee.setText("增类注册费     " + (new Double(Math.ceil(CustomerSingleCountryOrderDetailActivity.this.mList.get(0).getIncreaseAmount()))).intValue() + "元");
                CustomerSingleCountryOrderDetailActivity.this.tvSingleCountryFee.setText("单国检索费     " + (new Double(Math.ceil(CustomerSingleCountryOrderDetailActivity.this.mList.get(0).getSearchAmount()))).intValue() + "元");
                CustomerSingleCountryOrderDetailActivity.this.tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // The original amount is shown struck through only when it differs from the actual
                // amount; e.g. amount 1200 and actual 999.5 show a struck "1200" beside a total of
                // the rmb sign plus 1000.
                if(response.getData().getActualAmount() !=response.getData().getAmount()) {
                    CustomerSingleCountryOrderDetailActivity.this.tvPrice.setText("" + (new Double(Math.ceil(response.getData().getAmount()))).intValue());
                    // The strike-through flag is added to the paint's existing flags.
                    CustomerSingleCountryOrderDetailActivity.this.tvPrice.getPaint().setFlags(CustomerSingleCountryOrderDetailActivity.this.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    CustomerSingleCountryOrderDetailActivity.this.tvPrice.setVisibility(View.VISIBLE);
                }
                // The total always comes from the actual amount, rounded up like the fees.
                CustomerSingleCountryOrderDetailActivity.this.tvTotalPrice.setText(CustomerSingleCountryOrderDetailActivity.this.getString(R.string.rmb) + (new Double(Math.ceil(response.getData().getActualAmount()))).intValue());
                CustomerSingleCountryOrderDetailActivity.this.tvStatus.setText(response.getData().getStatusName());
                // Channel "wx" maps to the WeChat label and "alipay" to the Alipay label; any
                // other value is labeled as offline payment.
                if(StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    CustomerSingleCountryOrderDetailActivity.this.tvPayChannel.setText("支付方式         " + CustomerSingleCountryOrderDetailActivity.this.getString(R.string.wechat));
                } else if(StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    CustomerSingleCountryOrderDetailActivity.this.tvPayChannel.setText("支付方式         " +CustomerSingleCountryOrderDetailActivity.this.getString(R.string.alipay) );
                } else {
                    CustomerSingleCountryOrderDetailActivity.this.tvPayChannel.setText("支付方式         " + "线下支付");
                }

                // The contract status is compared as text. "0" shows unsigned in red, "1" shows
                // signed in gray, and "2" hides the row again.
                CustomerSingleCountryOrderDetailActivity.this.mSignedContract = StringUtils.toString(response.getData().getContractStatus());
                // The contract row is shown before the status is checked.
                CustomerSingleCountryOrderDetailActivity.this.rlLineContract.setVisibility(View.VISIBLE);
                if(CustomerSingleCountryOrderDetailActivity.this.mSignedContract.equals("0")) {
                    CustomerSingleCountryOrderDetailActivity.this.tvSigned.setText(CustomerSingleCountryOrderDetailActivity.this.getString(R.string.not_signed));
                    CustomerSingleCountryOrderDetailActivity.this.tvSigned.setTextColor(CustomerSingleCountryOrderDetailActivity.this.getResources().getColor(R.color.red_text));
                } else if(CustomerSingleCountryOrderDetailActivity.this.mSignedContract.equals("1")) {
                    CustomerSingleCountryOrderDetailActivity.this.tvSigned.setText(CustomerSingleCountryOrderDetailActivity.this.getString(R.string.signed));
                    CustomerSingleCountryOrderDetailActivity.this.tvSigned.setTextColor(CustomerSingleCountryOrderDetailActivity.this.getResources().getColor(R.color.gray));
                } else if(CustomerSingleCountryOrderDetailActivity.this.mSignedContract.equals("2")) {
                    CustomerSingleCountryOrderDetailActivity.this.rlLineContract.setVisibility(View.GONE);
                }

                // Runs only after this response has filled the views, so the country line and the
                // classification request always follow the detail response.
                CustomerSingleCountryOrderDetailActivity.this.initList();
            }

            public void onFailure(RespondBean response) {
                CustomerSingleCountryOrderDetailActivity.this.showToast(response.getMsg());
            }
        });
    }

    /**
     * Removes entries whose country id reappears later, so the last occurrence of each id is kept;
     * decrementing i after a removal makes the loop re-check the entry that slid into that index.
     * E.g. ids [3, 5, 3] become [5, 3].
     */
    private void initList() {
        int i;
        for(i = 0; i < this.mList.size(); ++i) {
            for(int j = i + 1; j < this.mList.size(); ++j) {
                if(this.mList.get(i).getCountryId() == this.mList.get(j).getCountryId()) {
                    this.mList.remove(i);
                    --i;
                    break;
                }
            }
        }

        String country = "";

        for(i = 0; i < this.mList.size(); ++i) {
            // Each name is followed by the "、" separator, giving e.g. "A、B、" for two countries.
            country = country + this.mList.get(i).getCountryName() + "、";
        }

        // Drops the final separator, so "A、B、" becomes "A、B".
        this.tvSelectedCountry.setText(country.substring(0, country.length() - 1));

        // The classification request is chained here instead of being started from onCreate.
        this.classify();
    }

    /**
     * Issues a second detail request through a different PayNetWork call, with the same token and
     * order number, to get the category entries.
     */
    private void classify() {
        PayNetWork.SingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), this.mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            public void onSuccess(SingleCountryOrderDetailBean response) {
                CustomerSingleCountryOrderDetailActivity.this.mAllList.clear();
                CustomerSingleCountryOrderDetailActivity.this.mAllList = response.getData().getDetail();
                int i;
                //类名去重
                for(i = 0; i < CustomerSingleCountryOrderDetailActivity.this.mAllList.size(); ++i) {
                    for(int j = i + 1; j < CustomerSingleCountryOrderDetailActivity.this.mAllList.size(); ++j) {
                        // Category names are compared with equals, and as with countries the later
                        // duplicate survives; e.g. [A, B, A] becomes [B, A].
                        if(CustomerSingleCountryOrderDetailActivity.this.mAllList.get(i).getCategoryName().equals(CustomerSingleCountryOrderDetailActivity.this.mAllList.get(j).getCategoryName())) {
                            CustomerSingleCountryOrderDetailActivity.this.mAllList.remove(i);
                            --i;
                            break;
                        }
                    }
                }

                String classify = "";

                for(i = 0; i < CustomerSingleCountryOrderDetailActivity.this.mAllList.size(); ++i) {
                    // Names are joined with newlines so each category lands on its own line in the
                    // view.
                    classify = classify + CustomerSingleCountryOrderDetailActivity.this.mAllList.get(i).getCategoryName() + "\n";
                }

                // The industry name comes from the first remaining entry and is joined to the
                // category lines by "-", e.g. "Industry-A\nB" after the trailing newline is cut.
                CustomerSingleCountryOrderDetailActivity.this.tvInternationalClassify.setText(CustomerSingleCountryOrderDetailActivity.this.mAllList.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));
            }

            public void onFailure(RespondBean response) {
                CustomerSingleCountryOrderDetailActivity.this.showToast(response.getMsg());
            }
        });
    }

    /**
     * Requests the order's process steps with fixed "100" and "1" arguments alongside the order
     * number.
     */
    private void getOrderProcess() {
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")), this.mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            public void onSuccess(OrderProcessBean response) {
                // Clears the old list object, then repoints the field at the response's list and
                // rebuilds the adapter.
                CustomerSingleCountryOrderDetailActivity.this.mOrderProcess.clear();
                CustomerSingleCountryOrderDetailActivity.this.mOrderProcess = response.getData();
                CustomerSingleCountryOrderDetailActivity.this.initFlowList();
            }

            public void onFailure(RespondBean response) {
                CustomerSingleCountryOrderDetailActivity.this.showToast(response.getMsg());
            }
        });
    }

    /**
     * A new adapter is created for each process response, built on the application context and the
     * current mOrderProcess list.
     */
    private void initFlowList() {
        this.mAdapter = new OrderProcessAdapter(this.getApplication(), this.mOrderProcess);
        this.rvOrderFlow.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Passes the tapped step's image URL to the picture screen under the "ImageUrl"
                // key.
                intent.putExtra("ImageUrl", CustomerSingleCountryOrderDetailActivity.this.mOrderProcess.get(position).getImgUrl());
                intent.setClass(CustomerSingleCountryOrderDetailActivity.this.getApplication(), PictureDetailActivity.class);
                // Started from the activity itself, so the picture screen opens on this activity's
                // task.
                CustomerSingleCountryOrderDetailActivity.this.startActivity(intent);
            }
        });
    }


}
