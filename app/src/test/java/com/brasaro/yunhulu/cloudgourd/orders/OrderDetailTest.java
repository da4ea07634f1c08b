/*
 * Checks, under Robolectric, that each customer order detail screen loads the signed-in user's
 * order from its "OrderNumber" extra and fills its labels, contract row and step list. Every test
 * starts the screen with start and waits with shows for one label to reach its value. The
 * remaining labels are then read straight away with text, so those checks assume the rest of the
 * order is on screen by then. The steps helper waits on the order flow list before a test counts
 * or clicks its rows.
 */
package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerCopyrightOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerGeneratingPriceDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerPatentApplicationOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerPatentServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerSingleCountryOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMRegisterOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PictureDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brasaro.yunhulu.cloudgourd.orders.Screens.shows;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.start;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.text;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Resets the server records and stores the signed-in token before every test, so each test
     * sees the same orders no matter which ran before it.
     */
    @Before
    public void setUp() {
        Screens.signIn();
    }

    /**
     * Returns the flow list once its adapter holds exactly count rows and the last row has a bound
     * view holder. Without the view holder check, findViewHolderForAdapterPosition(count - 1) can
     * still be null when a caller clicks it. A count of 0 would ask for position -1, so callers
     * pass at least 1.
     */
    private static RecyclerView steps(Activity activity, int count) {
        RecyclerView flow = (RecyclerView) activity.findViewById(R.id.rv_order_flow);
        Backend.until(() -> flow.getAdapter() != null && flow.getAdapter().getItemCount() == count
                && flow.findViewHolderForAdapterPosition(count - 1) != null);
        return flow;
    }

    @Test
    public void trademarkRegistrationShowsOrderContractAndSteps() {
        // The wait is on the order number, and the following asserts read the other labels with no
        // wait of their own.
        Activity a = start(CustomerTMRegisterOrderDetailActivity.class, "OrderNumber", "A0202406010001");
        shows(a, R.id.tv_order_number, "A0202406010001");
        assertEquals("商标注册", text(a, R.id.tv_title_name));
        assertEquals("标准注册套餐", text(a, R.id.tv_set_meal_selected));
        assertEquals("第9类-0901 计算机，0907 通讯设备", text(a, R.id.tv_classify));
        assertEquals("微信", text(a, R.id.tv_pay_type));
        assertEquals("云葫芦", text(a, R.id.tv_trade_mark_name));
        // This order is expected to leave the trademark number empty, while the trademark service
        // order below shows one.
        assertEquals("", text(a, R.id.tv_trade_mark_number));
        assertEquals("2024-06-01", text(a, R.id.tv_order_time));
        assertEquals("订单生成", text(a, R.id.tv_order_status));
        // Price carries the ¥ sign but the total price label shows bare digits, so the two are
        // compared in different formats.
        assertEquals("¥1000", text(a, R.id.tv_price));
        assertEquals("1200", text(a, R.id.tv_total_price));
        assertTrue(visible(a, R.id.tv_total_price));
        // The order is unsigned, yet the contract row must still be visible.
        shows(a, R.id.tv_signed, "未签约");
        assertTrue(visible(a, R.id.rl_line_contract));

        // Position 1 is the second of the two steps; clicking it must open the picture screen.
        steps(a, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent picture = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), picture.getComponent().getClassName());
        // The expected URL is read from the orderProcess record with id 10, so the check follows
        // the reset data rather than a written-out link.
        assertEquals(Backend.SERVER.first("orderProcess", "id", "10").get("imgUrl").getAsString(),
                picture.getStringExtra("ImageUrl"));
    }

    @Test
    public void trademarkServiceShowsSignedOrder() {
        Activity a = start(CustomerTMServiceOrderDetailActivity.class, "OrderNumber", "A4202406020001");
        shows(a, R.id.tv_title_name, "商标转让服务");
        assertEquals("支付宝", text(a, R.id.tv_pay_type));
        assertEquals("30000001", text(a, R.id.tv_trade_mark_number));
        assertEquals("已支付", text(a, R.id.tv_order_status));
        // For this service order, both the total price and the package row are hidden.
        assertFalse(visible(a, R.id.tv_total_price));
        assertFalse(visible(a, R.id.rl_set_meal));
        shows(a, R.id.tv_signed, "已签约");
        assertTrue(visible(a, R.id.rl_line_contract));
        steps(a, 3);
    }

    @Test
    public void copyrightNeedingNoContractLeavesTheLabelUnset() {
        Activity a = start(CustomerCopyrightOrderDetailActivity.class, "OrderNumber", "A2202406030001");
        shows(a, R.id.tv_title_name, "软件著作权登记");
        assertEquals("线下支付", text(a, R.id.tv_pay_type));
        assertEquals("待支付", text(a, R.id.tv_order_status));
        assertEquals("¥1500", text(a, R.id.tv_price));
        // Waiting for the single step gives the load time to finish before the signed label is
        // read; the label must stay empty and the contract row hidden.
        steps(a, 1);
        assertEquals("", text(a, R.id.tv_signed));
        assertFalse(visible(a, R.id.rl_line_contract));
    }

    @Test
    public void patentServiceShowsRoundedPrices() {
        Activity a = start(CustomerPatentServiceOrderDetailActivity.class, "OrderNumber", "B2202406040001");
        // Every expected amount in this test is a whole number with no decimal part.
        shows(a, R.id.tv_price, "¥1801");
        assertEquals("专利转让服务", text(a, R.id.tv_title_name));
        assertEquals("2000", text(a, R.id.tv_total_price));
        assertEquals("签订合同", text(a, R.id.tv_order_status));
        assertEquals("ZL202410000001.1", text(a, R.id.tv_trade_mark_number));
        shows(a, R.id.tv_signed, "未签约");
        assertTrue(visible(a, R.id.rl_line_contract));
    }

    @Test
    public void patentApplicationShowsPackageReductionAndOfficialFee() {
        Activity a = start(CustomerPatentApplicationOrderDetailActivity.class, "OrderNumber", "B0202406050001");
        shows(a, R.id.tv_title_name, "发明专利申请");
        assertEquals("发明专利", text(a, R.id.tv_business_name));
        assertEquals("标准套餐", text(a, R.id.tv_set_meal_selected));
        assertEquals("个人减缴85%", text(a, R.id.tv_Reduction_type));
        // The official fee is expected with eight leading spaces and the 元 suffix, so padding is
        // part of the compared text.
        assertEquals("        900元", text(a, R.id.tv_officer_price));
        assertEquals("¥4500", text(a, R.id.tv_price));
        steps(a, 2);
        shows(a, R.id.tv_signed, "未签约");
        assertTrue(visible(a, R.id.rl_line_contract));
    }

    @Test
    public void singleCountryShowsCountriesClassesAndFees() {
        Activity a = start(CustomerSingleCountryOrderDetailActivity.class, "OrderNumber", "A9202406060001");
        // The classes label holds two lines joined by a newline. The other labels include their
        // caption and spacing, so each assert compares the whole string.
        shows(a, R.id.tv_international_classify, "科学仪器-第35类\n第9类");
        assertEquals("美国、日本", text(a, R.id.tv_selected_country));
        assertEquals("订单编号         A9202406060001", text(a, R.id.tv_order_number));
        assertEquals("首类注册费     3000元", text(a, R.id.tv_first_fee));
        assertEquals("增类注册费     1501元", text(a, R.id.tv_add_fee));
        assertEquals("单国检索费     301元", text(a, R.id.tv_single_country_fee));
        assertEquals("待支付", text(a, R.id.tv_status));
        assertEquals("支付方式         线下支付", text(a, R.id.tv_pay_channel));
        assertEquals("¥8000", text(a, R.id.tv_total_price));
        assertEquals("未签约", text(a, R.id.tv_signed));
        assertTrue(visible(a, R.id.rl_line_contract));
    }

    @Test
    public void anotherUsersOrderIsRefused() {
        // No reference to the screen is kept; the test only waits for the order-not-found toast.
        start(CustomerSingleCountryOrderDetailActivity.class, "OrderNumber", "A0202406090001");
        Screens.toast("订单不存在");
    }

    @Test
    public void generatingPriceShowsTitleAndDate() {
        // The order date 2024-06-07 appears whole in tv_date and split into "2024年" and "06-07" in
        // the year and month labels.
        Activity a = start(CustomerGeneratingPriceDetailActivity.class, "OrderNumber", "C11202406070001");
        shows(a, R.id.tv_generating_title, "高新技术企业认定");
        assertEquals("C11202406070001", text(a, R.id.tv_order_number));
        assertEquals("2024-06-07", text(a, R.id.tv_date));
        assertEquals("2024年", text(a, R.id.tv_generating_year));
        assertEquals("06-07", text(a, R.id.tv_generating_month));
    }
}
