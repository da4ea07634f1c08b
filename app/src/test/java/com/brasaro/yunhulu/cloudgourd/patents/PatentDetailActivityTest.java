/*
 * Opens the three patent detail screens with a patent bean passed as the Bean extra. The tests
 * check the annual-fee schedule, its reduction label and due-date colouring, the collapse toggle,
 * the message menu, and the add-to-mine and purchase requests. Beans are built by Gson from the
 * PATENT template, and each test picks the bean class its screen reads. Server effects are checked
 * through Backend.SERVER tables, and a repeated request must be answered as a duplicate.
 */
package com.brasaro.yunhulu.cloudgourd.patents;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentEntrustedDetailActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatentDetailActivityTest {

    /**
     * The placeholders are id, the key that receives 'A3', typeName and jh. Keys are unquoted and
     * strings single-quoted, which Gson's lenient fromJson accepts. In these tests jh 0.3 is shown
     * as a 70% reduction and jh 1 as no reduction.
     */
    private static final String PATENT = "{id:%s,%s:'A3',patentName:'一种基于深度学习的专利文本分类方法',"
            + "inventionTitle:'一种基于深度学习的专利文本分类方法',applicationNum:'201610156301.5',"
            + "applicationDate:'20160315',publicationDate:'20180622',inventor:'刘云',applicantName:'云葫芦科技有限公司',"
            + "applicationName:'云葫芦科技有限公司',typeName:'%s',statusName:'有效',status:1,jh:%s,"
            + "paragraphs:'本发明公开了一种基于深度学习的专利文本分类方法，先对专利文本分词并训练词向量，再由卷积神经网络提取特征。'}";

    private Activity activity;

    @Before
    public void setUp() {
        Screens.signIn();
    }

    private void open(Class<? extends Activity> screen, Serializable bean) {
        // The bean travels as the Bean extra, hence Serializable. The caller passes the bean class
        // that matches the chosen screen.
        activity = Robolectric.buildActivity(screen, new Intent().putExtra("Bean", bean)).setup().get();
    }

    private RecyclerView fees() {
        RecyclerView fees = (RecyclerView) activity.findViewById(R.id.rv_annual_fee);
        // The fee list gets its adapter only after the schedule loads, so callers wait here before
        // counting rows.
        Backend.until(() -> fees.getAdapter() != null);
        return fees;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myPatentShowsItsFeeScheduleWithTheDueYearsInRed() throws Exception {
        open(MyPatentDetailActivity.class, new Gson().fromJson(String.format(PATENT, 3, "x", "A3", 0.3),
                AnnualFeePatentListBean.DataBean.RowsBean.class));
        RecyclerView fees = fees();
        assertEquals("70%减缓", text(activity.getWindow().getDecorView(), R.id.tv_reduction));
        // 18 rows from year 3 onward, with fixed dates. Only the colouring checked below depends
        // on the clock.
        assertEquals(18, fees.getAdapter().getItemCount());
        View first = Screens.row(fees, 0);
        assertEquals("第3年", text(first, R.id.tv_year));
        assertEquals("2018-09-07", text(first, R.id.tv_date));
        assertEquals("¥270", text(first, R.id.tv_fee));
        assertEquals("2035-04-14", text(Screens.row(fees, 17), R.id.tv_date));

        // The window runs six months either side of today: a date after its start and no later
        // than its end is due soon. yyyy-MM-dd strings sort lexically in date order, so compareTo
        // works without parsing.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -6);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, 6);
        int red = 0;
        for (int i = 0; i < 18; i++) {
            TextView date = (TextView) Screens.row(fees, i).findViewById(R.id.tv_date);
            String due = date.getText().toString();
            boolean soon = due.compareTo(day.format(from.getTime())) > 0 && due.compareTo(day.format(to.getTime())) <= 0;
            // The date string is the assertion message, so a failure names the row whose colour is
            // wrong.
            assertEquals(due, activity.getResources().getColor(soon ? R.color.red_text : R.color.black), date.getCurrentTextColor());
            red += soon ? 1 : 0;
        }
        // Counting the red rows guards against a window that matches no row, which would let an
        // all-black schedule pass the loop.
        assertEquals(1, red);

        // The icon collapses the list to two rows. A later tap on the text toggle leaves its label
        // reading 展开.
        activity.findViewById(R.id.iv_open).performClick();
        assertEquals(2, fees().getAdapter().getItemCount());
        activity.findViewById(R.id.tv_open).performClick();
        assertEquals("展开", text(activity.getWindow().getDecorView(), R.id.tv_open));
    }

    @Test
    public void messageMenuGoesBackToMessages() {
        open(MyPatentDetailActivity.class, new Gson().fromJson(String.format(PATENT, 3, "x", "A3", 0.15),
                AnnualFeePatentListBean.DataBean.RowsBean.class));
        activity.findViewById(R.id.rl_message).performClick();
        Screens.popup().findViewById(R.id.tv_message).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Messages are tab 2 of MainActivity, reached with CLEAR_TOP so activities above it in the
        // task are dropped.
        assertEquals(2, main.getIntExtra("Tag", 0));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void publishedPatentIsAddedToMineOnce() {
        open(PatentDetailActivity.class, new Gson().fromJson(String.format(PATENT, 113, "type", "发明专利", 1),
                AnnualFeePatentBean.DataBean.ListBean.class));
        fees();
        assertEquals("不减缓", text(activity.getWindow().getDecorView(), R.id.tv_reduction));
        // The same confirm flow runs twice: the first answer adds the patent, the second reports
        // it is already there.
        for (String answer : new String[]{"已加入我的专利", "该专利已在我的专利中"}) {
            activity.findViewById(R.id.tv_add_to_mine).performClick();
            View confirm = Screens.popup();
            assertEquals("确认加入我的专利？", text(confirm, R.id.tv_title));
            confirm.findViewById(R.id.tv_confirm).performClick();
            // Each iteration has its own answer, so the lambda waits for that round's toast rather
            // than the previous one.
            Backend.until(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        // The table held 16 fees before, so the new one sits at index 16 and the size becomes 17.
        // It is stored with enterpriseId 0.
        JsonObject added = Backend.SERVER.table("annualFees").get(16).getAsJsonObject();
        assertEquals(113, added.get("patentId").getAsInt());
        assertEquals(0, added.get("enterpriseId").getAsInt());
        assertEquals(17, Backend.SERVER.table("annualFees").size());
    }

    @Test
    public void mallPatentPurchaseIsSentAndARepeatIsRefused() {
        open(PatentEntrustedDetailActivity.class, new Gson().fromJson(String.format(PATENT, 101, "x", "A3", 0.15),
                PatentMallBean.DataBean.PageBean.class));
        fees();
        assertEquals("一种基于深度学习的专利文本分类方法", text(activity.getWindow().getDecorView(), R.id.tv_invention_title));
        activity.findViewById(R.id.tv_buy).performClick();
        // The purchase result is shown in a popup, not a toast, so the wait is for a popup to
        // appear.
        Backend.until(() -> Screens.latestPopup() != null);
        assertEquals("请求已发送成功", text(Screens.popup(), R.id.tv_send_status));
        assertEquals(101, Backend.SERVER.table("purchaseRequests").get(0).getAsJsonObject().get("patentId").getAsInt());
        // Keeping the first popup lets the wait below tell the second answer's popup apart from
        // it.
        View sent = Screens.popup();
        activity.findViewById(R.id.tv_buy).performClick();
        Backend.until(() -> Screens.popup() != sent);
        assertEquals("发送失败", text(Screens.popup(), R.id.tv_send_status));
        assertEquals("您已提交过该专利的购买请求", text(Screens.popup(), R.id.tv_send_remind));
    }

    @Test
    public void withoutTokenOpensLogin() {
        // With an empty token the detail screen starts LoginActivity and finishes itself.
        PreferencesUtils.put("token", "");
        open(PatentDetailActivity.class, new Gson().fromJson(String.format(PATENT, 113, "type", "发明专利", 1),
                AnnualFeePatentBean.DataBean.ListBean.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
