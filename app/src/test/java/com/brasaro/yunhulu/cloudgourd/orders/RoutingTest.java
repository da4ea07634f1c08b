/*
 * Checks which screen the order helpers open for each order code, using a blank host activity
 * whose started intents are read back with opened. OrderDetailUtils.IntentOrderDetail and
 * IntentPay choose a detail or pay screen from the code, with an optional amount, and
 * OrderCodeUtils.Code2Intent continues an order. The last tests build the opened screens and the
 * order progress list to check what they show. Each helper call is checked before the next one,
 * because getNextStartedActivity removes intents in the order they were started.
 */
package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerCopyrightOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerGeneratingPriceDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerSingleCountryOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMRegisterOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LastOrderProcessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UnitServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UnitServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderCodeUtils;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brasaro.yunhulu.cloudgourd.orders.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    /**
     * A plain Activity built for each test, used only to receive the helpers' startActivity calls.
     */
    private Activity host;

    @Before
    public void setUp() {
        Screens.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pops the oldest started intent and checks its target class and its OrderNumber extra. If
     * nothing was started, the intent is null and the call throws.
     */
    private void opened(Class<?> screen, String orderNumber) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(orderNumber, intent.getStringExtra("OrderNumber"));
    }

    @Test
    public void orderDetailOpensTheScreenOfTheOrdersKind() {
        OrderDetailUtils.IntentOrderDetail(host, "A0", "A0202406010001");
        opened(CustomerTMRegisterOrderDetailActivity.class, "A0202406010001");
        OrderDetailUtils.IntentOrderDetail(host, "B9", "B9-1");
        opened(CustomerCopyrightOrderDetailActivity.class, "B9-1");
        // The overloads with an amount still open one screen per code: B4 with 100, C12 with 0 and
        // C13 with 0.3.
        OrderDetailUtils.IntentOrderDetail(host, "B4", "B4-1", 100);
        opened(PCTOrderDetailActivity.class, "B4-1");
        OrderDetailUtils.IntentOrderDetail(host, "C12", "C12-1", 0);
        opened(CustomerGeneratingPriceDetailActivity.class, "C12-1");
        OrderDetailUtils.IntentOrderDetail(host, "C13", "C13202406080001", 0.3);
        opened(UnitServiceOrderDetailActivity.class, "C13202406080001");
    }

    @Test
    public void payOpensTheUnitServicePayScreen() {
        OrderDetailUtils.IntentPay(host, "A0", "A0202406010001");
        opened(UnitServicePayActivity.class, "A0202406010001");
        OrderDetailUtils.IntentPay(host, "A8", "A8-1");
        opened(MadridPayActivity.class, "A8-1");
        OrderDetailUtils.IntentPay(host, "C13", "C13202406080001", 2800);
        opened(UnitServicePayActivity.class, "C13202406080001");
        // C12 paired with a C13-style order number still opens the unit service pay screen. C11
        // with amount 0 opens the generating price detail instead of a pay screen.
        OrderDetailUtils.IntentPay(host, "C12", "C13202406080001");
        opened(UnitServicePayActivity.class, "C13202406080001");
        OrderDetailUtils.IntentPay(host, "C11", "C11202406070001", 0);
        opened(CustomerGeneratingPriceDetailActivity.class, "C11202406070001");
    }

    @Test
    public void continuingAnOrderOpensItsScreen() {
        OrderCodeUtils.Code2Intent(host, "A8", "A8-1");
        opened(MadridRegisterActivity.class, "A8-1");
        // Continuing A4 does not start a screen straight away, so the test waits for an intent
        // before expecting the mall screen.
        OrderCodeUtils.Code2Intent(host, "A4", "A4202406020001");
        Backend.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(MallActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlainOrderScreenShowsItsOrder() {
        Activity detail = start(UnitServiceOrderDetailActivity.class, "OrderNumber", "C13202406080001");
        // The content label joins order number, business name, date and amount on four lines, and
        // the test waits until it matches exactly.
        Backend.until(() -> Screens.text(detail, R.id.tv_content).equals("订单号：C13202406080001\n"
                + "业务名称：专利侵权分析报告\n订单日期：2024-06-08\n金额：¥2800"));
    }

    @Test
    public void aContinuedSingleCountryOrderShowsItsOrder() {
        OrderCodeUtils.Code2Intent(host, "A9", "A9202406060001");
        Activity screen = Robolectric.buildActivity(TMSingleCountryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Screens.shows(screen, R.id.tv_content, "订单号：A9202406060001\n业务名称：单一国家注册\n订单日期：2024-06-06\n金额：¥8000");
        // Started with no order number, the single country screen must leave the content empty.
        assertEquals("", Screens.text(start(TMSingleCountryActivity.class), R.id.tv_content));
    }

    @Test
    public void orderProgressListsTheUsersOrdersAndOpensOne() {
        Activity progress = start(LastOrderProcessActivity.class);
        RecyclerView list = (RecyclerView) progress.findViewById(R.id.rv_order_schedule);
        // Waiting for position 2 to be bound makes the third row clickable. The list must hold 8
        // orders, and clicking that row opens the single country detail for A9202406060001.
        Backend.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(8, list.getAdapter().getItemCount());
        TextView subject = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_subject);
        assertEquals("侵权分析", subject.getText().toString());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(progress).getNextStartedActivity();
        assertEquals(CustomerSingleCountryOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A9202406060001", intent.getStringExtra("OrderNumber"));
    }

    @Test
    public void orderProgressAsksToSignIn() {
        // An empty token makes the progress screen ask the user to sign in.
        PreferencesUtils.put("token", "");
        start(LastOrderProcessActivity.class);
        Screens.toast("请先登录");
    }
}
