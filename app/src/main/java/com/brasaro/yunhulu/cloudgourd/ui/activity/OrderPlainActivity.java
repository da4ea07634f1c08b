/*
 * Base for screens that show the order named by the "OrderNumber" extra. The number shows at once;
 * the request made with the saved token then replaces it with the number, business name, order
 * date and amount. Subclasses supply only the title. With no extra, nothing is requested.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.GeneratingPriceDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * A plain screen of the order handed in "OrderNumber": its number, then its business, date and
 * amount once loaded. Handed none, it shows just its title.
 */
public abstract class OrderPlainActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so the callback can repeat it in the full text.
        final String orderNumber = getIntent().getStringExtra("OrderNumber");
        // Returning early skips both the text and the request, leaving the page with only its
        // title.
        if (orderNumber == null) {
            return;
        }
        showContent(getString(R.string.order_number_colon) + orderNumber);
        OrderNetWork.GeneratingPriceOrder(StringUtils.toString(PreferencesUtils.get("token", "")), orderNumber,
                new SuccessCallBack<GeneratingPriceDetailBean>() {
                    @Override
                    public void onSuccess(GeneratingPriceDetailBean response) {
                        GeneratingPriceDetailBean.DataBean order = response.getData();
                        // The date comes from DateUtils.formatPhpTime as yyyy-MM-dd, and the
                        // amount is rounded up to a whole number with ceil: 99.01 shows as 100,
                        // and 99.0 as 99.
                        showContent(getString(R.string.order_number_colon) + orderNumber + "\n"
                                + getString(R.string.business_name) + order.getBody() + "\n"
                                + "订单日期：" + DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()) + "\n"
                                + "金额：" + getString(R.string.rmb) + (int) Math.ceil(order.getActualAmount()));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }
}
