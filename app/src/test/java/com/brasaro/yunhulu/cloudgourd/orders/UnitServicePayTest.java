/*
 * Covers the unit service pay screen for order C13202406080001: what it shows, an offline bank
 * transfer, an online charge that returns unpaid, a successful answer and an order that is already
 * paid. payScreen waits for the ¥2800 actual price, so tests act on a loaded order. charge
 * confirms the payment and returns the Ping++ request the screen started. After each step, the
 * tests read the server's orders, charges and underLinePayments records to check what the screen
 * changed.
 */
package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PaySuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UnitServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WaitPayActivity;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.brasaro.yunhulu.cloudgourd.orders.Screens.shows;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.start;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.text;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnitServicePayTest {

    private static final String ORDER = "C13202406080001";

    @Before
    public void setUp() {
        Screens.signIn();
    }

    /**
     * Returns only after the actual price shows ¥2800, so callers can click at once without
     * waiting.
     */
    private static UnitServicePayActivity payScreen() {
        UnitServicePayActivity pay = start(UnitServicePayActivity.class, "OrderNumber", ORDER);
        shows(pay, R.id.tv_actual_price, "¥2800");
        return pay;
    }

    /**
     * Fetches the order record from the server on every call, so a status check made after a click
     * sees the updated value.
     */
    private static JsonObject order() {
        return Backend.SERVER.first("orders", "orderid", ORDER);
    }

    @Test
    public void showsTheOrderToPay() {
        Activity pay = payScreen();
        assertEquals("业务名称：    专利侵权分析报告", text(pay, R.id.tv_business_name));
        assertEquals("订单号：" + ORDER, text(pay, R.id.tv_order_number));
        assertEquals("订单日期    2024-06-08", text(pay, R.id.tv_order_date));
        // The total shows ¥3000 while the actual price to pay is ¥2800.
        assertEquals("¥3000", text(pay, R.id.tv_total_price));
        assertEquals("未签约", text(pay, R.id.tv_signed));
    }

    @Test
    public void offlinePaymentCopiesTheAccountAndWaitsForTheTransfer() {
        UnitServicePayActivity pay = payScreen();
        // Offline payment reveals the bank transfer panel. Its copy button puts text holding the
        // order number and the 2800元 total on the clipboard.
        pay.findViewById(R.id.rl_under_line_pay).performClick();
        assertTrue(visible(pay, R.id.ll_bank_transfer));
        pay.findViewById(R.id.tv_copy_opening_information).performClick();
        ClipboardManager clipboard = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("订单号：" + ORDER));
        assertTrue(copied.contains("合计费用：2800元"));

        pay.findViewById(R.id.tv_confirm_pay).performClick();
        // Confirming offline closes the screen and opens the waiting screen with order type C13.
        // It also sets the order status to 3 and records exactly one underLinePayments row for the
        // order.
        Backend.until(pay::isFinishing);
        Intent wait = shadowOf(pay).getNextStartedActivity();
        assertEquals(WaitPayActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("C13", wait.getStringExtra("OrderType"));
        assertEquals(ORDER, wait.getStringExtra("OrderNumber"));
        assertEquals(3, order().get("status").getAsInt());
        assertEquals(1, Backend.SERVER.where("underLinePayments", "orderid", ORDER).size());

        // The waiting screen, built from that intent, must show the ¥2800 amount.
        Activity waiting = Robolectric.buildActivity(WaitPayActivity.class, wait).setup().get();
        Backend.until(() -> text(waiting, R.id.tv_content).contains("金额：¥2800"));
    }

    /** Confirms with the chosen method and hands the charge to the Ping++ stand-in. */
    private static ShadowActivity.IntentForResult charge(UnitServicePayActivity pay) {
        // The payment activity is not started at once, so this waits for it, then checks it is
        // Ping++'s PaymentActivity with REQUEST_CODE_PAYMENT.
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        Backend.until(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, payment.requestCode);
        return payment;
    }

    @Test
    public void onlinePaymentStaysUnpaid() {
        UnitServicePayActivity pay = payScreen();
        // WeChat is chosen; the charge amount is 2800 × 100 = 280000 and the charges record has
        // channel "wx".
        pay.findViewById(R.id.rl_wx_pay).performClick();
        ShadowActivity.IntentForResult payment = charge(pay);
        assertTrue(payment.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":280000"));
        assertEquals("wx", Backend.SERVER.first("charges", "order_no", ORDER).get("channel").getAsString());

        // The payment activity is built and its result returned unchanged. The screen must report
        // a cancelled payment, stay open, and leave both the order status at 0 and the charge
        // unpaid.
        Activity stand_in = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        ShadowActivity answer = shadowOf(stand_in);
        shadowOf(pay).receiveResult(payment.intent, answer.getResultCode(), answer.getResultIntent());
        Screens.toast("支付已取消");
        assertFalse(pay.isFinishing());
        assertEquals(0, order().get("status").getAsInt());
        assertFalse(Backend.SERVER.first("charges", "order_no", ORDER).get("paid").getAsBoolean());
    }

    @Test
    public void aPaidAnswerOpensPaySuccess() {
        UnitServicePayActivity pay = payScreen();
        ShadowActivity.IntentForResult payment = charge(pay);
        // RESULT_OK with pay_result "success" must toast success, finish the screen and open
        // PaySuccess with the same order number.
        Intent paid = new Intent().putExtra("pay_result", "success");
        shadowOf(pay).receiveResult(payment.intent, Activity.RESULT_OK, paid);
        Screens.toast("支付成功");
        assertTrue(pay.isFinishing());
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(ORDER, success.getStringExtra("OrderNumber"));
    }

    @Test
    public void aPaidOrderIsNotPaidAgain() {
        // This order is already paid, so confirming an offline payment only shows a toast and the
        // screen stays open.
        UnitServicePayActivity pay = start(UnitServicePayActivity.class, "OrderNumber", "A4202406020001");
        shows(pay, R.id.tv_signed, "已签约");
        pay.findViewById(R.id.cb_under_line_pay).performClick();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        Screens.toast("订单已支付");
        assertFalse(pay.isFinishing());
    }
}
