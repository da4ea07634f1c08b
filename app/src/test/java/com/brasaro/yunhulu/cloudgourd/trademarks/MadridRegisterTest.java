/*
 * Tests the Madrid registration screen against the in-process Backend: each test opens a fresh
 * screen after the fee data has loaded, then checks fee texts and totals, country and class
 * picking, the checks before ordering, order creation and the links to other screens.
 * pickCountries and pickTwoClasses run the real picker activities and hand their results back to
 * the screen, so the totals are computed from picker output rather than from values set directly.
 * The totals follow (basic fee CHF + supplement fee CHF) × 7.9 + agency fee, shown rounded, as the
 * worked numbers below trace.
 */
package com.brasaro.yunhulu.cloudgourd.trademarks;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridFeeIllustrateActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkTypeActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.clickRow;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.started;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.text;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MadridRegisterTest {

    private MadridRegisterActivity screen;

    @Before
    public void open() {
        // Resetting first means every test starts from the same backend rows, so the fixed fee
        // figures asserted below hold.
        Backend.SERVER.reset();
        screen = Robolectric.buildActivity(MadridRegisterActivity.class).setup().get();
        // The screen fills its fee texts after the backend answers; assertions only run once the
        // total reads 合计, so the first total is already computed.
        Backend.until(() -> text(screen, R.id.tv_total_price).startsWith("合计"));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the first `count` countries in the real picker and hands them back. */
    private void pickCountries(int count) {
        screen.findViewById(R.id.rl_country).performClick();
        // The click must have started the country picker; its intent is reused both to build the
        // picker and as the request that the result answers.
        Intent request = started(screen, MadridCountryActivity.class);
        MadridCountryActivity picker = Robolectric.buildActivity(MadridCountryActivity.class, request).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_country);
        Backend.until(() -> list.getAdapter() != null);
        // Each click uses position and id equal to i, so the first count rows are picked in list
        // order.
        for (int i = 0; i < count; i++) {
            list.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.btn_right_text).performClick();
        // receiveResult matches the request intent to the request code the screen used and calls
        // its onActivityResult with the picker's result, standing in for the system returning from
        // the picker.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks the first two classes of the first category in the real class picker. */
    private void pickTwoClasses() {
        screen.findViewById(R.id.rl_international_classify).performClick();
        Intent request = started(screen, TradeMarkTypeActivity.class);
        TradeMarkTypeActivity picker = Robolectric.buildActivity(TradeMarkTypeActivity.class, request).setup().get();
        RecyclerView classes = (RecyclerView) picker.findViewById(R.id.rv_trade_mark_list);
        Backend.until(() -> classes.getAdapter() != null);
        // Rows 0 and 1 of the first category are picked; the class text then reads 商品-01类, 02类.
        clickRow(classes, 0);
        clickRow(classes, 1);
        picker.findViewById(R.id.btn_right_text).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void feeTypesRatesAndTheFirstTotal() {
        assertEquals("黑白图样653CHF", text(screen, R.id.cbt_type1));
        assertEquals("汇率：1CHF=7.9元", text(screen, R.id.tv_exchange_rate));
        assertEquals("代理费：1000元", text(screen, R.id.tv_agency_fee));
        // 653 × 7.9 + 1000 = 6158.7, shown as 6159.
        assertEquals("合计：¥6159", text(screen, R.id.tv_total_price));
        screen.findViewById(R.id.cbt_type2).performClick();
        assertEquals("基础注册费：903CHF", text(screen, R.id.tv_basic_register));
        // The second option switches the basic fee to 903 CHF: 903 × 7.9 + 1000 = 8133.7, shown as
        // 8134.
        assertEquals("合计：¥8134", text(screen, R.id.tv_total_price));
    }

    @Test
    public void noFeeTypesLeaveTheTypeOptionsInert() {
        // Removes every dict_values row whose type is "030", so the new screen gets no fee
        // options.
        for (JsonObject type : Backend.SERVER.where("dict_values", "type", "030")) {
            Backend.SERVER.table("dict_values").remove(type);
        }
        MadridRegisterActivity bare = Robolectric.buildActivity(MadridRegisterActivity.class).setup().get();
        // With no text to wait for, the test waits one second of wall clock to let the screen's
        // load finish before clicking.
        long end = System.currentTimeMillis() + 1000;
        Backend.until(() -> System.currentTimeMillis() > end);
        bare.findViewById(R.id.cbt_type1).performClick();
        bare.findViewById(R.id.cbt_type2).performClick();
        // The total stays empty, so neither option click computed a total without fee data.
        assertEquals("", text(bare, R.id.tv_total_price));
    }

    @Test
    public void totalFollowsCountriesPastFiveAndClasses() {
        pickCountries(7);
        RecyclerView countries = (RecyclerView) screen.findViewById(R.id.rv_country);
        assertEquals(7, countries.getAdapter().getItemCount());
        assertEquals("补充注册费：630CHF", text(screen, R.id.tv_supplement_register));
        assertEquals("代理费：1400元", text(screen, R.id.tv_agency_fee));
        // (653 + 630) × 7.9 + 1400 = 11535.7, shown as 11536.
        assertEquals("合计：¥11536", text(screen, R.id.tv_total_price));

        pickTwoClasses();
        assertEquals("商品-01类, 02类", text(screen, R.id.tv_international_classify));
        assertEquals("补充注册费：1260CHF", text(screen, R.id.tv_supplement_register));
        assertEquals("代理费：1800元", text(screen, R.id.tv_agency_fee));
        // After two classes both fees grow: (653 + 1260) × 7.9 + 1800 = 16912.7, shown as 16913.
        assertEquals("合计：¥16913", text(screen, R.id.tv_total_price));
    }

    @Test
    public void applicationNeedsCountriesThenClasses() {
        screen.findViewById(R.id.tv_application).performClick();
        // The country check comes first; with no country picked the application click only toasts.
        assertEquals("请选择国家或地区", toast());
        pickCountries(1);
        screen.findViewById(R.id.tv_application).performClick();
        assertEquals("请选择国际分类", toast());
        // With countries but no classes the second check stops the click before any confirm popup
        // is shown.
        assertNull(popup());
    }

    @Test
    public void confirmedOrderIsCreatedAndOpensPayment() {
        pickCountries(2);
        pickTwoClasses();
        screen.findViewById(R.id.tv_application).performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        // With no token the confirmed order is refused with a login toast and no activity is
        // started.
        Backend.until(() -> toast().equals("请先登录"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Storing a token is how the tests sign in; the same confirm then succeeds.
        PreferencesUtils.put("token", "token-13800000001");
        screen.findViewById(R.id.tv_application).performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        Backend.until(() -> toast().equals("下单成功"));
        // The order number passed to the payment screen is the key used to find the order in the
        // backend.
        String number = started(screen, MadridPayActivity.class).getStringExtra("OrderNumber");
        JsonObject order = Backend.SERVER.first("orders", "orderid", number);
        assertEquals("A8", order.get("orderCode").getAsString());
        assertEquals(1, order.get("consumerId").getAsInt());
        // (653 + 220 * 2) * 7.9 + 1000 + 200 * 2
        assertEquals(10035, order.get("amount").getAsInt());
        // The first two countries of the picker, joined with 、.
        assertEquals("美国、日本", order.get("extendColumn1").getAsString());
        assertEquals("订单生成", Backend.SERVER.first("orderProcess", "orderid", number).get("processName").getAsString());
    }

    @Test
    public void customerServiceAndFeeExplanation() {
        screen.findViewById(R.id.tv_custom_service).performClick();
        // started consumes each started intent in turn, so the login screen must be checked before
        // signing in and clicking again.
        started(screen, LoginActivity.class);
        PreferencesUtils.put("token", "token-13800000001");
        screen.findViewById(R.id.tv_custom_service).performClick();
        started(screen, ChatIntentActivity.class);
        screen.findViewById(R.id.btn_right_text).performClick();
        started(screen, MadridFeeIllustrateActivity.class);
    }
}
