/*
 * Builds a fee quote for an international trademark filing and turns it into an order. On creation
 * it loads the certificate-fee types and then, one request after another, the CHF exchange rate,
 * the base agency fee and the incremental agency fee. The country picker and the class picker
 * report back through onActivityResult. Each of those results, and each switch of fee type,
 * recomputes the shared fee fields and redraws the total in yuan, rounded up. Applying needs both
 * a country list and a class selection, then a confirmation popup; the created order's number is
 * then handed to the payment screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MadridCountryRegisterAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ConfigInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.DrawingTypeBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.InternationalTMNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The type clicks and both picker results recompute mTotalPrice from the fee fields below with the
 * same four-case formula. Only the last request of the loading chain computes a first total, using
 * a shorter formula.
 */
public class MadridRegisterActivity extends GourdBaseActivity {

    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.cbt_type1)
    ChoiceBackgroundText cbtType1;
    @BindView(R.id.cbt_type2)
    ChoiceBackgroundText cbtType2;
    /**
     * Replaced by a new adapter over the returned list each time the country picker returns a
     * result.
     */
    private MadridCountryRegisterAdapter mAdapter;
    @BindView(R.id.rl_international_classify)
    RelativeLayout rlInternationalClassify;
    @BindView(R.id.tv_supplement_register)
    TextView tvSupplementRegister;
    @BindView(R.id.tv_agency_fee)
    TextView tvAgencyFee;
    @BindView(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_application)
    TextView tvApplication;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_basic_register)
    TextView tvBasicRegister;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    private double mBasicRegister = 0;    //基础注册费
    private double mSupplementRegister = 0;    //补充注册费
    private double mExchangeRate = 0; //汇率
    private double mAgencyFee = 0;    //代理费

    /**
     * Holds the class count that the class picker returns as the Size extra. It stays 0 until that
     * picker returns, and the formulas treat 0 as a single, unmultiplied supplement fee.
     */
    private double mClassifySize = 0;    //国际分类额
    private double mTotalPrice = 0;   //合计价格
    /**
     * Added once per selected class, and once more for each country beyond the fifth.
     */
    private double mIncrementalAgencyFee = 0; //递增代理费
    /**
     * Set to mIncrementalAgencyFee times mClassifySize whenever either picker returns.
     */
    private double mTotalIncrementalAgencyFee = 0;    //合计递增代理费
    private int mCountrySize = 0; //选择国家的数量
    private String mTypeId = "";  //证书费类型
    /**
     * The popup from the latest confirm() call; both of its buttons dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Countries returned by the picker; it is also the adapter's data, and mCountrySize and the
     * supplement fee are taken from it.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();
    private List<DrawingTypeBean.DataBean> mDrawingTypeList = new ArrayList<>(); //证书费类型
    private String mTradeMarkId = ""; //商标分类id
    private String mFiledId;   //引证文件id
    private List<String> mCountryIdList = new ArrayList<>(); //国家id集合
    /**
     * Comma-joined ids without spaces, e.g. 12,15. It stays empty until countries are picked, and
     * while empty applying is refused.
     */
    private String mCountryId = "";    //多个国家id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madrid_register);
        // Binding must come before initView and the fee requests, because both write into the
        // bound views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getDrawingType();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.madrid_register));
        showRightTextBtn("计费说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplication(), MadridFeeIllustrateActivity.class);
                startActivity(intent);
            }
        });

        // These clicks are handled by this activity's onClick, which switches on the view id.
        rlCountry.setOnClickListener(this);
        rvCountry.setOnClickListener(this);
        rlInternationalClassify.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvApplication.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);
        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutListManager);
        rvCountry.addItemDecoration(new DividerItemDecoration(this, 0, 1, getResources().getColor(R.color.bg_color)));
        rvCountry.setNestedScrollingEnabled(false);

        cbtType1.setOnClickListener(this);
        cbtType2.setOnClickListener(this);
        // The first fee type is checked by default, which matches the first list item that
        // getDrawingType later applies.
        cbtType1.setChecked(true);
        cbtType2.setChecked(false);

        // Shows zero until countries are picked and onActivityResult sums their fees.
        tvSupplementRegister.setText("补充注册费：0CHF");
        tvRemind.setText("国际商标申请费用以国内商标证书或受理通知书为准\n默认一个证书对应一个商标类型\n若您的证书对应多个商标类别，请联系客服修改价格");
    }

    /**
     * 获取证书费类型
     */
    private void getDrawingType() {
        // Start of a chain: type list, exchange rate, agency fee, incremental fee. Each request is
        // sent only from the previous one's success, so the first total is computed only when all
        // four values are in. A failure shows its message and leaves the rest unrequested and the
        // total blank.
        InternationalTMNetWork.DrawingType("030", new SuccessCallBack<DrawingTypeBean>() {
            @Override
            public void onSuccess(DrawingTypeBean response) {
                mDrawingTypeList.clear();
                // The list reference is replaced by the response data; without data it stays
                // empty, and the type clicks do nothing.
                if (response.getData() != null) {
                    mDrawingTypeList = response.getData();
                }
                if (!mDrawingTypeList.isEmpty()) {
                    // Labels are set only when both types exist. With a single type the first one
                    // is still applied below, but the type clicks, which also need two, do
                    // nothing.
                    if (mDrawingTypeList.size() >= 2) {
                        cbtType1.setText(mDrawingTypeList.get(0).getDescription() + mDrawingTypeList.get(0).getDictValue() + "CHF");
                        cbtType2.setText(mDrawingTypeList.get(1).getDescription() + mDrawingTypeList.get(1).getDictValue() + "CHF");

                    }
                    // The first type becomes the selected one, as cbtType1 is checked in initView.
                    // Its value must parse as a number, or Double.valueOf throws
                    // NumberFormatException.
                    mTypeId = StringUtils.toString(mDrawingTypeList.get(0).getId());
                    tvBasicRegister.setText("基础注册费：" + mDrawingTypeList.get(0).getDictValue() + "CHF");
                    mBasicRegister = Double.valueOf(mDrawingTypeList.get(0).getDictValue());
                    // The exchange-rate request starts only here, so it is never sent when the
                    // type list comes back empty.
                    initExchangeRate();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * 汇率
     */
    private void initExchangeRate() {
        InternationalTMNetWork.ConfigInfo("sys_sf_exchange_rate", new SuccessCallBack<ConfigInfoBean>() {
            @Override
            public void onSuccess(ConfigInfoBean response) {
                // The value is yuan per CHF, so every CHF amount in the totals is multiplied by
                // it.
                mExchangeRate = Double.valueOf(response.getData().getFieldValue());
                tvExchangeRate.setText("汇率：1CHF=" + response.getData().getFieldValue() + "元");
                initAgencyFee();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * 代理费
     */
    private void initAgencyFee() {
        InternationalTMNetWork.ConfigInfo("sys_basic_agency_fee", new SuccessCallBack<ConfigInfoBean>() {
            @Override
            public void onSuccess(ConfigInfoBean response) {
                // Stored in yuan and added after conversion; no formula multiplies it by the rate.
                mAgencyFee = Double.valueOf(response.getData().getFieldValue());
                tvAgencyFee.setText("代理费：" + response.getData().getFieldValue() + "元");
                initIncrementalAgencyFee();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * 递增代理费
     */
    private void initIncrementalAgencyFee() {
        InternationalTMNetWork.ConfigInfo("sys_incremental_agency_fee", new SuccessCallBack<ConfigInfoBean>() {
            @Override
            public void onSuccess(ConfigInfoBean response) {
                mIncrementalAgencyFee = Double.valueOf(response.getData().getFieldValue());
                // The first total leaves the incremental fee out: it is only stored here, and it
                // enters later totals through the class and country counts. E.g. a basic fee of
                // 653 CHF, a rate of 7 and an agency fee of 1000 with no countries picked give
                // 653*7+1000 = 5571.
                mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee;
                // Math.ceil rounds up to whole yuan before the int cast, so 5571.2 shows as 5572.
                String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                String wholeStr = "合计：" + price;
                StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
                tvTotalPrice.setText(spanString.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The country row and the country list both open the country picker with request code 1;
        // the class row uses code 2. Both results come back through onActivityResult.
        switch (v.getId()) {
            case R.id.rl_country:
            case R.id.rv_country:
                Intent intent1 = new Intent();
                intent1.setClass(getApplication(), MadridCountryActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.cbt_type1:
                // Needs both types loaded. Otherwise the click is ignored and the checked state
                // does not change.
                if (mDrawingTypeList.size() >= 2) {
                    cbtType1.setChecked(true);
                    cbtType2.setChecked(false);
                    mTypeId = StringUtils.toString(mDrawingTypeList.get(0).getId());
                    tvBasicRegister.setText("基础注册费：" + mDrawingTypeList.get(0).getDictValue() + "CHF");
                    mBasicRegister = Double.valueOf(mDrawingTypeList.get(0).getDictValue());

                    // Four cases, chosen by whether a class count is set and whether six or more
                    // countries are picked. A class count multiplies the supplement fee, and each
                    // country beyond the fifth adds one more incremental fee. Example: basic 653,
                    // supplement 500, 2 classes, rate 7, agency 1000, incremental 300, 7 countries
                    // give (653+500*2)*7 + 1000 + 600 + 300*2 = 13771.
                    if (mClassifySize == 0 && mCountrySize < 6) {
                        mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
                    } else if (mClassifySize != 0 && mCountrySize >= 6) {
                        mTotalPrice = ((mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
                    } else if (mClassifySize == 0 && mCountrySize >= 6) {
                        mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
                    } else {
                        mTotalPrice = (mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
                    }
                    String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                    String wholeStr = "合计：" + price;
                    StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
                    tvTotalPrice.setText(spanString.getResult());
                }
                break;
            case R.id.cbt_type2:
                if (mDrawingTypeList.size() >= 2) {
                    cbtType2.setChecked(true);
                    cbtType1.setChecked(false);
                    mTypeId = StringUtils.toString(mDrawingTypeList.get(1).getId());
                    tvBasicRegister.setText("基础注册费：" + mDrawingTypeList.get(1).getDictValue() + "CHF");
                    mBasicRegister = Double.valueOf(mDrawingTypeList.get(1).getDictValue());

                    // Same four-case total as for the first type, using the second type's basic
                    // fee.
                    if (mClassifySize == 0 && mCountrySize < 6) {
                        mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
                    } else if (mClassifySize != 0 && mCountrySize >= 6) {
                        mTotalPrice = ((mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
                    } else if (mClassifySize == 0 && mCountrySize >= 6) {
                        mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
                    } else {
                        mTotalPrice = (mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
                    }
                    String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                    String wholeStr = "合计：" + price;
                    StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
                    tvTotalPrice.setText(spanString.getResult());
                }
                break;
            case R.id.rl_international_classify:
                Intent intent2 = new Intent();
                intent2.setClass(this, TradeMarkTypeActivity.class);
                startActivityForResult(intent2, 2);
                break;
            case R.id.tv_custom_service:
                // Without a stored token the user is sent to LoginActivity instead of
                // ChatIntentActivity.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_application:
                // Countries are checked before classes, so only the first missing choice is
                // reported.
                if (TextUtils.isEmpty(mCountryId)) {
                    showToast("请选择国家或地区");
                } else if (TextUtils.isEmpty(mTradeMarkId)) {
                    showToast("请选择国际分类");
                } else {
                    confirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认订单
     */
    private void confirm() {
        // A new popup is built on each apply tap and shown through PopupWindowUtils.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup is gone while the order request runs.
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Sends the stored token, the selected fee type, the comma-joined country ids, the file id
        // as the class picker returned it, and the class ids with spaces removed.
        InternationalTMNetWork.MadridCreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A8", mTypeId, mCountryId, mFiledId, mTradeMarkId.replaceAll(" ", ""), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(response.getMsg());
                Intent intent = new Intent();
                // The response data, converted to a string, goes to the payment screen under the
                // OrderNumber key.
                intent.putExtra("OrderNumber", StringUtils.toString(response.getData()));
                intent.setClass(getApplication(), MadridPayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A country result is used only with result code 1. The returned list replaces any earlier
        // selection entirely.
        if (requestCode == 1 && resultCode == 1) {
            mCountryIdList.clear();
            // Expects data to carry a serializable CountryBean list under the Country key.
            mCountryList = (List<CountryBean>) data.getSerializableExtra("Country");

            mCountrySize = mCountryList.size();
            mCountrySize = mCountryList.size();
            for (int j = 0; j < mCountryList.size(); j++) {
                mCountryIdList.add(mCountryList.get(j).getId() + "");
            }
            // Turns the list's text form into a plain id string, e.g. [12, 15] becomes 12,15.
            mCountryId = mCountryIdList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
            Log.e("countryId", mCountryId);
            mAdapter = new MadridCountryRegisterAdapter(getApplication(), mCountryList);
            rvCountry.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // Reset before summing so a new selection does not add onto the previous one. Each
            // country's first price is in CHF; e.g. 200 + 300 gives 500.
            mSupplementRegister = 0;
            for (int i = 0; i < mCountryList.size(); i++) {
                mSupplementRegister = mSupplementRegister + Double.valueOf(mCountryList.get(i).getFirstPrice());
            }

            // When a class count is set, the displayed fee is the sum times that count, rounded up
            // to whole CHF; e.g. 500 with 2 classes shows 1000CHF.
            if (mClassifySize != 0) {
                tvSupplementRegister.setText("补充注册费：" + new Double(Math.ceil(mSupplementRegister * mClassifySize)).intValue() + "CHF");
            } else {
                tvSupplementRegister.setText("补充注册费：" + new Double(Math.ceil(mSupplementRegister)).intValue() + "CHF");
            }

            mTotalIncrementalAgencyFee = 0;
            // Derived again here because the country branch also redraws the agency fee from it.
            mTotalIncrementalAgencyFee = mIncrementalAgencyFee * mClassifySize;

            // From the sixth country on, each country adds one incremental fee to the displayed
            // agency fee. With 7 countries, 2 classes, a base of 1000 and an incremental fee of
            // 300, that is 1000+600+600 = 2200.
            if (mCountrySize >= 6) {
                tvAgencyFee.setText("代理费：" + new Double(Math.ceil(mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5))).intValue() + "元");
            } else {
                tvAgencyFee.setText("代理费：" + new Double(Math.ceil(mAgencyFee + mTotalIncrementalAgencyFee)).intValue() + "元");
            }

            // Same four-case total as in onClick, now with the new supplement sum and country
            // count.
            if (mClassifySize == 0 && mCountrySize < 6) {
                mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
            } else if (mClassifySize != 0 && mCountrySize >= 6) {
                mTotalPrice = ((mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
            } else if (mClassifySize == 0 && mCountrySize >= 6) {
                mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
            } else {
                mTotalPrice = (mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
            }

            String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
            String wholeStr = "合计：" + price;
            StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
            tvTotalPrice.setText(spanString.getResult());
        } else if (requestCode == 2 && requestCode == 2) {
            // Only a non-null data intent is used; otherwise the class fields keep their earlier
            // values.
            if (data != null) {
                String tradeMarkClassify = data.getStringExtra("TradeMarkClassify");
                tvInternationalClassify.setText(tradeMarkClassify);
                mTradeMarkId = data.getStringExtra("TradeMarkId");
                mFiledId = data.getStringExtra("FiledId");

                mClassifySize = 1;
                // Size defaults to 1 when the extra is missing, so after a class result the count
                // is nonzero unless the picker sends 0.
                mClassifySize = Double.valueOf(data.getIntExtra("Size", 1));

                mTotalIncrementalAgencyFee = 0;
                // Depends on the new class count, so it must be recomputed before the agency fee
                // and the total below.
                mTotalIncrementalAgencyFee = mIncrementalAgencyFee * mClassifySize;

                if (mCountrySize >= 6) {
                    tvAgencyFee.setText("代理费：" + new Double(Math.ceil(mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5))).intValue() + "元");
                } else {
                    tvAgencyFee.setText("代理费：" + new Double(Math.ceil(mAgencyFee + mTotalIncrementalAgencyFee)).intValue() + "元");
                }

                // Same four-case total, with the new class count.
                if (mClassifySize == 0 && mCountrySize < 6) {
                    mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
                } else if (mClassifySize != 0 && mCountrySize >= 6) {
                    mTotalPrice = ((mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
                } else if (mClassifySize == 0 && mCountrySize >= 6) {
                    mTotalPrice = (mBasicRegister + mSupplementRegister) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee + mIncrementalAgencyFee * (mCountrySize - 5);
                } else {
                    mTotalPrice = (mBasicRegister + mSupplementRegister * mClassifySize) * mExchangeRate + mAgencyFee + mTotalIncrementalAgencyFee;
                }

                // With no countries picked the supplement sum is 0, so this shows 0CHF whatever
                // the class count.
                tvSupplementRegister.setText("补充注册费：" + new Double(Math.ceil(mSupplementRegister * mClassifySize)).intValue() + "CHF");

                // The total is drawn after the supplement text, from the mTotalPrice just
                // computed.
                String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                String wholeStr = "合计：" + price;
                StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
                tvTotalPrice.setText(spanString.getResult());
            }
        }
    }
}
