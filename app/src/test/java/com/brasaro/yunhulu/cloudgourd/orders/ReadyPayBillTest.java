/*
 * Drives the annual fee bill list: picking bills updates the running total, and settling hands the
 * picked bills to the annual fee payment screen. That screen charges through Ping++ with an
 * invoice picked from the invoice list. Each next screen is built by hand from the intent the
 * previous one started, and results are fed back with receiveResult, following the order in which
 * the app's screens hand over to each other. bills and tap wait on the IRecyclerView and count its
 * extra rows around the bills. The empty list, refused token and load-more cases are covered as
 * well.
 */
package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvoiceInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadyPayBillActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.brasaro.yunhulu.cloudgourd.orders.Screens.start;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.text;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadyPayBillTest {

    /** Rows before the bills in the IRecyclerView: refresh header and header. */
    private static final int BEFORE = 2;

    /**
     * Resets the records and stores the signed-in token before each test; the refused-list test
     * overwrites that token afterwards.
     */
    @Before
    public void setUp() {
        Screens.signIn();
    }

    /**
     * Waits until the adapter holds BEFORE + count + 2 rows: the two leading rows, the bills and
     * two trailing rows. For 10 bills that is 2 + 10 + 2 = 14. Only the count is checked, so a
     * caller that clicks a row goes through tap.
     */
    private static IRecyclerView bills(Activity screen, int count) {
        IRecyclerView list = (IRecyclerView) screen.findViewById(R.id.irv_ready_pay);
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == BEFORE + count + 2);
        return list;
    }

    /**
     * Idling the main looper for 20 ms lets pending layout run, and the wait then makes sure the
     * row has a view holder. Clicking a position with no bound holder would throw a
     * NullPointerException.
     */
    private static void tap(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        Backend.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickedBillsAreTotalledAndSettled() {
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "1");
        IRecyclerView list = bills(screen, 10);
        // Position BEFORE (2) is the first bill and BEFORE + 2 (4) is the third; picked together
        // they total ¥1500.
        tap(list, BEFORE);
        tap(list, BEFORE + 2);
        assertEquals("¥1500", text(screen, R.id.tv_total_price));
        // Tapping the first bill again unpicks it, leaving ¥900 from the third bill alone, so the
        // first bill accounts for ¥600.
        tap(list, BEFORE);
        assertEquals("¥900", text(screen, R.id.tv_total_price));

        screen.findViewById(R.id.tv_settlement).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnnualFeePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("EnterpriseId"));
        assertEquals("", pay.getStringExtra("Type"));
        // Only the third bill is still picked, so the Id extra is its id 103 and the serialized
        // list begins with that bill.
        assertEquals("103", pay.getStringExtra("Id"));
        List<AnnualFeePatentListBean.DataBean.RowsBean> picked =
                (List<AnnualFeePatentListBean.DataBean.RowsBean>) pay.getSerializableExtra("List");
        assertEquals(103, picked.get(0).getId());
        // The payment screen, built from the same intent, must show the same ¥900 total.
        Activity annualFeePay = Robolectric.buildActivity(AnnualFeePayActivity.class, pay).setup().get();
        assertEquals("¥900", text(annualFeePay, R.id.tv_total_price));
    }

    @Test
    public void annualFeesAreChargedWithThePickedInvoiceAndStayUnpaid() {
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "1");
        bills(screen, 10);
        // Select all picks every loaded bill before settling, so the charge below covers all ten.
        screen.findViewById(R.id.rl_selected_all).performClick();
        screen.findViewById(R.id.tv_settlement).performClick();
        AnnualFeePayActivity pay = Robolectric.buildActivity(AnnualFeePayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        pay.findViewById(R.id.tv_invoice).performClick();
        // The invoice list is started for a result with Where set to "AnnualFee". Building it from
        // that same intent lets its result be fed back to the payment screen.
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals("AnnualFee", pick.getStringExtra("Where"));
        InvoiceInfoActivity invoices = Robolectric.buildActivity(InvoiceInfoActivity.class, pick).setup().get();
        RecyclerView rows = (RecyclerView) invoices.findViewById(R.id.rv_invoice);
        // Two invoices are listed. Tapping the first sets the invoice screen's result, and
        // receiveResult hands that code and intent to the payment screen, which must then show the
        // invoice's company name.
        Backend.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        tap(rows, 0);
        shadowOf(pay).receiveResult(pick, shadowOf(invoices).getResultCode(), shadowOf(invoices).getResultIntent());
        assertEquals("示例科技有限公司", text(pay, R.id.tv_invoice));

        pay.findViewById(R.id.tv_confirm_pay).performClick();
        // Robolectric also lists the plain start of this screen among the starts for a result.
        Backend.until(() -> shadowOf(pay).peekNextStartedActivityForResult() != null
                && shadowOf(pay).peekNextStartedActivityForResult().requestCode == Pingpp.REQUEST_CODE_PAYMENT);
        // The charge JSON passed to the payment activity must contain the amount 699330.
        Intent payment = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertTrue(payment.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":699330"));
        // The payment activity is built and its result returned unchanged. The pay screen must
        // then report a cancelled payment and stay open.
        Activity standIn = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        shadowOf(pay).receiveResult(payment, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        Screens.toast("支付已取消");
        assertFalse(pay.isFinishing());
        // The first charges record must carry invoice id 1 in its metadata and still be unpaid.
        JsonObject charge = Backend.SERVER.rows("charges").get(0);
        assertEquals("1", charge.getAsJsonObject("metadata").get("invoiceId").getAsString());
        assertFalse(charge.get("paid").getAsBoolean());
        // A new bill list still loads ten bills, so the unpaid charge removes none of them.
        bills(start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "1"), 10);
    }

    @Test
    public void selectAllThenLoadMoreAppendsTheNextBills() {
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "1");
        IRecyclerView list = bills(screen, 10);
        screen.findViewById(R.id.rl_selected_all).performClick();
        // Selecting all ten bills totals ¥6990 and ticks the select-all box.
        assertEquals("¥6990", text(screen, R.id.tv_total_price));
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_choice)).isChecked());

        // The footer's first child asks for the next page; afterwards the list must hold 12 bills.
        list.getFooterContainer().getChildAt(0).performClick();
        bills(screen, 12);
        // BEFORE + 11 is position 13, the twelfth and last bill. Scrolling there and idling lets
        // it bind before its name is read.
        list.scrollToPosition(BEFORE + 11);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        Backend.until(() -> list.findViewHolderForAdapterPosition(BEFORE + 11) != null);
        TextView last = (TextView) list.findViewHolderForAdapterPosition(BEFORE + 11).itemView.findViewById(R.id.tv_patent_name);
        assertEquals("一种葫芦容器12", last.getText().toString());
        // Once the last page has loaded, the footer's first child must be gone.
        assertEquals(View.GONE, list.getFooterContainer().getChildAt(0).getVisibility());
    }

    @Test
    public void anEmptyListShowsTheEmptyLayerAndSettlesNothing() {
        // Enterprise 9 returns no bills, so the empty layer appears and the select-all row is
        // hidden.
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "9");
        Backend.until(() -> visible(screen, R.id.rl_null_layout));
        assertFalse(visible(screen, R.id.rl_selected_all));
        // With nothing picked, settling only shows a toast asking the user to choose a fee.
        screen.findViewById(R.id.tv_settlement).performClick();
        Screens.toast("请选择要代缴的年费");
    }

    @Test
    public void aRefusedListIsToldAndStopsLoading() {
        // Overwrites the token stored in setUp, so the list request is refused. The toast asks the
        // user to sign in, and the loading view must be hidden afterwards.
        PreferencesUtils.put("token", "token-unknown");
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "1");
        Screens.toast("请先登录");
        assertFalse(visible(screen, R.id.rl_loading));
    }
}
