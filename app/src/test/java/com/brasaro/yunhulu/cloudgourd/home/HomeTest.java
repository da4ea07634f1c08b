/*
 * Drives the MainActivity home screen under Robolectric and checks where each entry leads. Each
 * test gets a fresh controller from StartTest.start in the @Before method. open clicks a view,
 * drains the main looper so any posted click work runs, and reads the next started intent from the
 * shadow activity; assertOpens then compares that intent's target class name. row reaches list
 * cells through their view holders, so the list must already be laid out and bound. One test also
 * builds MyServiceActivity beside the home screen, then pauses and resumes home to see its grid
 * pick up the edit.
 */
package com.brasaro.yunhulu.cloudgourd.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.yunhulu.business.widget.viewPager.MyScrollview;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.StartTest;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LastOrderProcessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallTMDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentEntrustedDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentAgentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkClassActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemProgrammeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept, not just the activity, so a test can drive later lifecycle steps such as pause and
     * resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = StartTest.start();
        activity = controller.get();
    }

    /** Clicks the view and returns the screen it started. */
    private Intent open(View view) {
        view.performClick();
        // Click handlers may post their work; idling the main looper lets any posted startActivity
        // run before the intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the last read, and null if nothing was.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private View row(int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so the
        // position must be on screen in the current layout.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // The banner view wraps a ViewPager as its first child; its pages 0 and 1 are the two
        // banner entries checked next.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_homepage_title)).getChildAt(0);
        assertOpens(PatentClaimedActivity.class, open(banner.getChildAt(0)));
        assertOpens(SystemProgrammeActivity.class, open(banner.getChildAt(1)));
        assertOpens(LastOrderProcessActivity.class, open(((ViewGroup) activity.findViewById(R.id.mv_last_order)).getChildAt(0)));
        assertOpens(LastOrderProcessActivity.class, open(activity.findViewById(R.id.rl_marquee)));
        assertOpens(SearchTradeMarkActivity.class, open(activity.findViewById(R.id.ll_search_trademark)));
        assertOpens(SearchTradeMarkClassActivity.class, open(activity.findViewById(R.id.ll_search_trademark_classify)));
        assertOpens(TradeMarkAgencyActivity.class, open(activity.findViewById(R.id.ll_trademark_agency)));
        assertOpens(SearchPatentAgentActivity.class, open(activity.findViewById(R.id.ll_search_patent_agent)));
        assertOpens(PatentAgencyActivity.class, open(activity.findViewById(R.id.ll_patent_agent)));

        Intent shop = open(activity.findViewById(R.id.tv_enter_to_trade_mark_shop));
        assertOpens(MallActivity.class, shop);
        // Both shop links open MallActivity and differ only by the tab extra, 0 for the trademark
        // shop and 1 for the patent shop; the -1 default makes a missing extra fail the check.
        assertEquals(0, shop.getIntExtra("tab", -1));
        assertEquals(1, open(activity.findViewById(R.id.tv_enter_to_patent_shop)).getIntExtra("tab", -1));

        Intent trademark = open(row(R.id.rv_hot_trademark, 0));
        assertOpens(MallTMDetailActivity.class, trademark);
        // The trademark detail screen gets the row's id as a string extra, 12 for the first hot
        // trademark in the backend data.
        assertEquals("12", trademark.getStringExtra("Id"));

        // the detail screen gets the patent under the key it reads
        Intent patent = open(row(R.id.rv_hot_patent, 1));
        assertOpens(PatentEntrustedDetailActivity.class, patent);
        // The extra is a serialized PageBean, cast back so the patent name can be compared.
        assertEquals("锂电池隔膜制备方法", ((PatentMallBean.DataBean.PageBean) patent.getSerializableExtra("Bean")).getPatentName());
    }

    @Test
    public void serviceGridRoutesThroughIntentUtilsAndEndsWithTheWholeList() {
        // Cell 0 goes through IntentUtils to trademark registration; cell 7, the last of the
        // default eight, is the trailing entry that opens the full MyServiceActivity list.
        assertOpens(TradeMarkRegisterActivity.class, open(row(R.id.rv_my_service, 0)));
        assertOpens(MyServiceActivity.class, open(row(R.id.rv_my_service, 7)));
    }

    @Test
    public void intentUtilsPassesTheMallTabAndOpensNothingForAnUnknownIndex() {
        // Indices 6 and 12 both reach MallActivity with tabs 0 and 1, 23 reaches the chat screen,
        // and 0 starts nothing, so the last read gives null.
        IntentUtils.intent(activity, 6);
        Intent mall = shadowOf(activity).getNextStartedActivity();
        assertOpens(MallActivity.class, mall);
        assertEquals(0, mall.getIntExtra("tab", -1));
        IntentUtils.intent(activity, 12);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("tab", -1));
        IntentUtils.intent(activity, 23);
        assertOpens(ChatIntentActivity.class, shadowOf(activity).getNextStartedActivity());
        IntentUtils.intent(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void titleFloatsInPastTwoHundred() {
        MyScrollview scroll = (MyScrollview) activity.findViewById(R.id.my_scroll_view);
        View title = activity.findViewById(R.id.tv_title);
        assertEquals(View.GONE, title.getVisibility());
        // Visible at 300 and still at 200, gone again at 100, so the switch point lies above 100
        // and at or below 200.
        scroll.scrollTo(0, 300);
        assertEquals(View.VISIBLE, title.getVisibility());
        scroll.scrollTo(0, 200);
        assertEquals(View.VISIBLE, title.getVisibility());
        scroll.scrollTo(0, 100);
        assertEquals(View.GONE, title.getVisibility());
    }

    @Test
    public void servicesEditedInMyServicesShowOnTheHomeGrid() {
        // setup runs the second activity through create, start and resume so its edit controls are
        // live.
        MyServiceActivity services = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        services.findViewById(R.id.tv_edit).performClick();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) services.findViewById(R.id.rv_finance_bill)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.iv_add).performClick();
        // The right-hand button completes editing, which saves the chosen list.
        services.findViewById(R.id.btn_right_text).performClick();

        // Pausing and resuming the home screen makes it read the saved services again; idling runs
        // whatever the resume posted.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_my_service);
        // Eight default services plus one added gives nine cells; the trailing entry moves to 8,
        // so cell 7 is now the added service, which opens the chat screen.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(ChatIntentActivity.class.getName(), open(row(R.id.rv_my_service, 7)).getComponent().getClassName());
    }

    @Test
    public void backAsksForASecondPress() {
        activity.onBackPressed();
        // The first back press shows this toast rather than closing the screen.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
