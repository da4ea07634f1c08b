/*
 * Picks a screen for an order from its business code and starts it, and turns an order state
 * number into display text. Each routing method walks an else-if chain of exact, case-sensitive
 * string comparisons, so "a0" or " A0" matches nothing, and the first match builds one explicit
 * Intent and starts it from the given Activity. The detail and pay methods each come in two
 * overloads. The ones taking a price split C11, C12 and C13 by that price, and the priced detail
 * overload also has no B9 branch. No state is kept between calls, so they can be made in any
 * order.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerCopyrightOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UnitServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerGeneratingPriceDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerPatentApplicationOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerPatentServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerSingleCountryOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMRegisterOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UnitServiceOrderDetailActivity;

/**
 * Routes an order to its detail or payment screen by business code. Every screen started here
 * receives the order number as the "OrderNumber" extra. code must not be null, since equals is
 * called on it, and a code with no branch starts nothing.
 */
public class OrderDetailUtils {

    /**
     * 订单详情
     * @param context
     * @param code
     * @param mOrderNumber
     */
    public static void IntentOrderDetail(Activity context, String code, String mOrderNumber) {
        // Without a price, C11, C12 and C13 always open the generating-price detail screen.
        if (code.equals("A0")) {
            // Each branch makes a new Intent that names its target class, so the launch goes to
            // that one activity of this app. Starting it from an Activity rather than an
            // application context lets the new screen join the caller's task without extra flags.
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerTMRegisterOrderDetailActivity.class);
            // startActivity only queues the launch; the new screen appears after this method
            // returns, and nothing here waits for it or reads a result back.
            context.startActivity(intent);
        } else if (code.equals("A2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerCopyrightOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerTMServiceOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A8")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, MadridOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerSingleCountryOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerPatentApplicationOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerPatentServiceOrderDetailActivity.class);
            context.startActivity(intent);
        }else if(code.equals("B4")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, PCTOrderDetailActivity.class);
            context.startActivity(intent);
        }else if(code.equals("B5")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, ParisOrderDetailActivity.class);
            context.startActivity(intent);
        }else if(code.equals("B9")){
            // B9 exists only in this overload. A caller that passes B9 together with a price, or
            // to either pay method, starts no screen at all.
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerCopyrightOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("C11") || code.equals("C12") || code.equals("C13")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerGeneratingPriceDetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 订单详情，C11/C12/C13 按价格选择页面
     * @param context
     * @param code
     * @param mOrderNumber
     * @param price
     */
    public static void IntentOrderDetail(Activity context, String code, String mOrderNumber, double price) {
        // This overload repeats the unpriced one for A0 through B5. With a price known, C11, C12
        // and C13 can go straight to the unit-service detail screen instead of always showing the
        // generating-price one.
        if (code.equals("A0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerTMRegisterOrderDetailActivity.class);
            context.startActivity(intent);
        } else if (code.equals("A2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerCopyrightOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerTMServiceOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A8")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, MadridOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerSingleCountryOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerPatentApplicationOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, CustomerPatentServiceOrderDetailActivity.class);
            context.startActivity(intent);
        }else if(code.equals("B4")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, PCTOrderDetailActivity.class);
            context.startActivity(intent);
        }else if(code.equals("B5")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, ParisOrderDetailActivity.class);
            context.startActivity(intent);
        }else if (code.equals("C11") || code.equals("C12") || code.equals("C13")) {
            // Logs the rounded price at error level under the tag "Price". The test below
            // recomputes the same expression, so the logged number is the one compared with zero.
            Log.e("Price",""+new Double(Math.ceil(price)).intValue());
            // The price is rounded up before the zero test, so any positive fraction counts as
            // priced. For example, 0.3 rounds to 1 and opens the unit-service detail screen, while
            // 0.0 stays 0 and opens the generating-price screen. A negative price above -1, such
            // as -0.5, rounds to -0.0 and converts to 0. NaN converts to 0 as well. Prices beyond
            // int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE, which are non-zero and so
            // count as priced.
            if((new Double(Math.ceil(price)).intValue()==0)||(TextUtils.isEmpty(StringUtils.toString(price)))){
                // Reached when the rounded price is 0 or when the string form of the price is
                // empty. It is the same screen the unpriced overload always uses for these three
                // codes.
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(context, CustomerGeneratingPriceDetailActivity.class);
                context.startActivity(intent);
            }else {
                // Reached for any rounded price other than 0. For example, 199.99 rounds up to 200
                // and opens this screen.
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(context, UnitServiceOrderDetailActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 订单支付
     * @param context
     * @param code
     * @param mOrderNumber
     */
    public static void IntentPay(Activity context, String code, String mOrderNumber) {
        // This overload takes no price, so C11, C12 and C13 go to the pay screen even when the
        // order has no price yet. Apart from A8, every matched code opens the same unit-service
        // pay screen, which receives only the order number to tell orders apart.
        if (code.equals("A0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        } else if (code.equals("A2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A8")) {
            // A8 is the only code routed to a pay screen of its own here, as it also has the
            // Madrid detail screen in the detail methods.
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, MadridPayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        } else if(code.equals("B4")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if(code.equals("B5")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("C11") || code.equals("C12") || code.equals("C13")) {
            // Unlike the priced overload, this branch never looks at a price, so a C11 order
            // priced at zero still reaches the pay screen.
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 订单支付，C11/C12/C13 按价格选择页面
     * @param context
     * @param code
     * @param mOrderNumber
     * @param price
     */
    public static void IntentPay(Activity context, String code, String mOrderNumber, double price) {
        // Same mapping as the unpriced pay overload for A0 through B5; only the C11, C12 and C13
        // branch below reads the price.
        if (code.equals("A0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        } else if (code.equals("A2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A8")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, MadridPayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B0")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B2")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        } else if(code.equals("B4")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if(code.equals("B5")){
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", mOrderNumber);
            intent.setClass(context, UnitServicePayActivity.class);
            context.startActivity(intent);
        }else if (code.equals("C11") || code.equals("C12") || code.equals("C13")) {
            // Logs the rounded value under the tag "Price"; the test below recomputes it from the
            // same price.
            Log.e("Price",""+new Double(Math.ceil(price)).intValue());
            // Uses the same rounding rule as the priced detail overload. ceil(0.01) is 1 and opens
            // the unit-service pay screen. 0.0, -0.5 and NaN all give 0 and open the
            // generating-price detail screen instead of a pay screen.
            if((new Double(Math.ceil(price)).intValue()==0)||(TextUtils.isEmpty(StringUtils.toString(price)))){
                // This branch leaves the pay flow. An order whose price rounds to 0 is shown in
                // the generating-price detail screen, the one the detail methods use for these
                // codes when no price applies.
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(context, CustomerGeneratingPriceDetailActivity.class);
                context.startActivity(intent);
            }else{
                // Any rounded price other than 0 is paid here. For example, 12.4 rounds up to 13
                // and lands in this branch.
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(context, UnitServicePayActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 订单状态编码对应文案
     * @param dictBizStateId
     */
    public static String OrderStatus(int dictBizStateId) {
        // Starts as null, so any state id that no branch matches comes back as null; a caller that
        // shows the text must handle that.
        String status = null;
        // The labels read, in order: order created, contract signed, awaiting payment, payment
        // failed, paid, order completed, payment cancelled, and for 9999 order voided.
        if (dictBizStateId == 0) {
            status = "订单生成";
        } else if (dictBizStateId == 1) {
            status = "签订合同";
        } else if (dictBizStateId == 3) {
            status = "待支付";
        } else if (dictBizStateId == 4) {
            status = "支付失败";
        } else if (dictBizStateId == 5) {
            status = "已支付";
        } else if (dictBizStateId == 6) {
            status = "订单完成";
        } else if (dictBizStateId == 7) {
            status = "支付取消";
        } else if (dictBizStateId == 9999) {
            status = "订单作废";
        }
        // A matched id always yields the same string literal, so repeated calls with one id give
        // equal strings.
        return status;
    }


}
