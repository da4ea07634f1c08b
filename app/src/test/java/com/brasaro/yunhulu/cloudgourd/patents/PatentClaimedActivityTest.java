/*
 * Drives the claimed-patents screen under Robolectric against the test Backend. It checks the
 * sign-in and first-run redirects, the switch between the personal view and a chosen enterprise,
 * the chart links, and the screens each button starts. Every test signs in first. open() then
 * builds the screen with the first-run flag cleared and waits for its loading overlay to hide, and
 * pick() switches unit through the right-hand menu. Backend.SERVER tables are read back to confirm
 * that a repeated request is stored only once.
 */
package com.brasaro.yunhulu.cloudgourd.patents;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeCalculatorActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyPatentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentManageActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatentClaimedActivityTest {

    /**
     * Set by open() or by a test's own build. The helpers below read this latest screen, so a
     * second open() replaces the one they act on.
     */
    private PatentClaimedActivity activity;

    @Before
    public void setUp() {
        Screens.signIn();
    }

    private void open() {
        // Clearing First skips the redirect to PatentManageActivity that
        // firstRunOpensPatentManageOnce shows happening on a first launch.
        PreferencesUtils.put("First", false);
        activity = Robolectric.buildActivity(PatentClaimedActivity.class).setup().get();
        // Waits for rl_loading to become GONE, so assertions see the screen after its first load
        // rather than in the middle of it.
        Backend.until(() -> activity.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Picks a unit from the menu's filter. */
    private void pick(int position) {
        // Position counts rows of rv_patent_unit_filter in the popup. In these tests, 1 is the
        // claimed enterprise and 2 is a unit still under review.
        activity.findViewById(R.id.btn_right).performClick();
        Screens.row((RecyclerView) Screens.popup().findViewById(R.id.rv_patent_unit_filter), position).performClick();
    }

    private Intent next() {
        // Each call takes the next intent off the shadow's queue, so consecutive calls return
        // started activities in order and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutTokenOpensLogin() {
        PreferencesUtils.put("token", "");
        activity = Robolectric.buildActivity(PatentClaimedActivity.class).setup().get();
        // An empty token sends the user to LoginActivity and finishes this screen without waiting
        // for any load.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedUnitListIsTold() {
        // The backend refuses this token, so the unit-list request fails and its message appears
        // as a toast.
        PreferencesUtils.put("token", "token-unknown");
        open();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunOpensPatentManageOnce() {
        // First is not set here, so this build takes the first-run path: it starts
        // PatentManageActivity and stores First=false.
        activity = Robolectric.buildActivity(PatentClaimedActivity.class).setup().get();
        assertEquals(PatentManageActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(false, PreferencesUtils.get("First", true));
        // open() builds a fresh activity. It shows the personal title and starts nothing, so
        // next() returns null.
        open();
        assertEquals("我的专利", text(R.id.tv_title).getText().toString());
        assertEquals(null, next());
    }

    @Test
    public void personalViewChartsAndPieLink() {
        open();
        // In the personal view the enterprise card icon is hidden, and chart URLs use the personal
        // endpoints with the signed-in token.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_card).getVisibility());
        RelativeLayout pie = (RelativeLayout) activity.findViewById(R.id.rl_pie_layout);
        assertTrue(Screens.lastUrl(pie).contains("/bi/personal/pie?token=token-13800000001"));
        // The ten-year toggle reloads the line chart with type=2.
        activity.findViewById(R.id.cbt_ten).performClick();
        assertTrue(Screens.lastUrl((RelativeLayout) activity.findViewById(R.id.rl_line)).endsWith("/bi/personal/line?token=token-13800000001&type=2"));

        Screens.follow(Screens.chart(pie), "yunhulu://pie");
        assertEquals(MyPatentListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void unitUnderReviewCannotBeViewed() {
        open();
        // Row 2 is a unit whose claim is under review. Picking it only shows a toast and keeps the
        // personal title.
        pick(2);
        assertEquals("审核中，无法查看", ShadowToast.getTextOfLatestToast());
        assertEquals("我的专利", text(R.id.tv_title).getText().toString());
    }

    @Test
    public void enterpriseViewShowsItsCardAgentsAndPatents() {
        open();
        pick(1);
        // The agent list and the enterprise details arrive separately, so the wait covers both
        // before anything is read.
        Backend.until(() -> ((RecyclerView) activity.findViewById(R.id.rv_agent)).getAdapter() != null
                && text(R.id.tv_record_no).length() > 0);
        assertEquals("云葫芦科技有限公司", text(R.id.tv_title).getText().toString());
        assertEquals("FJ20231100018", text(R.id.tv_record_no).getText().toString());
        assertEquals("截止日：2025-12-31", text(R.id.tv_gq_end_date).getText().toString());
        RelativeLayout pie = (RelativeLayout) activity.findViewById(R.id.rl_pie_layout);
        // The enterprise pie uses /bi/pie with the URI-encoded enterprise name instead of the
        // personal endpoint.
        assertTrue(Screens.lastUrl(pie).endsWith("/bi/pie?token=token-13800000001&name=" + Uri.encode("云葫芦科技有限公司")));

        activity.findViewById(R.id.iv_card).performClick();
        View card = Screens.popup();
        assertEquals("已认领", ((TextView) card.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("刘云", ((TextView) card.findViewById(R.id.tv_legal_representative)).getText().toString());

        RecyclerView agents = (RecyclerView) activity.findViewById(R.id.rv_agent);
        assertEquals(2, agents.getAdapter().getItemCount());
        // Tapping an agent's name passes that agent's Name and Code. Tapping the agency on the
        // second row passes its InstitutionCode instead.
        Screens.row(agents, 0).findViewById(R.id.tv_name).performClick();
        Intent agent = next();
        assertEquals("李明", agent.getStringExtra("Name"));
        assertEquals("11201", agent.getStringExtra("Code"));
        Screens.row(agents, 1).findViewById(R.id.tv_agency).performClick();
        assertEquals("11305", next().getStringExtra("InstitutionCode"));
        activity.findViewById(R.id.tv_annual_fee_manage).performClick();
        // In the enterprise view the annual-fee entry carries enterprise id 1. In the personal
        // view it carries an empty string.
        assertEquals("1", next().getStringExtra("EnterpriseId"));

        // The same pie link now opens PatentListActivity for this enterprise, not
        // MyPatentListActivity.
        Screens.follow(Screens.chart(pie), "yunhulu://pie");
        Intent list = next();
        assertEquals(PatentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("EnterpriseId"));
    }

    @Test
    public void reductionRequestIsSentOnce() {
        open();
        pick(1);
        Backend.until(() -> text(R.id.tv_record_no).length() > 0);
        activity.findViewById(R.id.tv_application_fj).performClick();
        Backend.until(() -> "申请已提交，顾问稍后联系您".equals(ShadowToast.getTextOfLatestToast()));
        // The first tap stores one businessApplications row naming business 315.
        assertEquals("315", Backend.SERVER.table("businessApplications").get(0).getAsJsonObject().get("businessId").getAsString());
        // A second tap is answered as a duplicate, and the table still holds one row.
        activity.findViewById(R.id.tv_application_fj).performClick();
        Backend.until(() -> "您已提交过该申请，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Backend.SERVER.table("businessApplications").size());
    }

    @Test
    public void closedBlockStaysClosed() {
        open();
        pick(1);
        Backend.until(() -> text(R.id.tv_record_no).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_city).getVisibility());
        // Closing the city block hides it and shows a toast. The second open() builds a new
        // activity to show that the closed state carries over to it.
        activity.findViewById(R.id.tv_city_delete).performClick();
        Backend.until(() -> activity.findViewById(R.id.rl_city).getVisibility() == View.GONE);
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());

        open();
        pick(1);
        Backend.until(() -> text(R.id.tv_record_no).length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_city).getVisibility());
        // Only the closed block stays hidden; the neighbouring important block is still shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_important).getVisibility());
    }

    @Test
    public void navigationEntriesAndMorePopup() {
        open();
        activity.findViewById(R.id.tv_mall).performClick();
        Intent mall = next();
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        // The mall opens on tab 1.
        assertEquals(1, mall.getIntExtra("tab", 0));
        activity.findViewById(R.id.tv_annual_fee_manage).performClick();
        Intent manage = next();
        assertEquals(AnnualFeeManageActivity.class.getName(), manage.getComponent().getClassName());
        // With no enterprise chosen, the id extra is present but empty.
        assertEquals("", manage.getStringExtra("EnterpriseId"));
        activity.findViewById(R.id.tv_more).performClick();
        Screens.popup().findViewById(R.id.tv_annual_fee_calculator).performClick();
        assertEquals(AnnualFeeCalculatorActivity.class.getName(), next().getComponent().getClassName());
        // Choosing the calculator also dismisses the More popup.
        assertEquals(false, Screens.latestPopup().isShowing());
    }

    @Test
    public void customerServiceOpensChat() {
        open();
        activity.findViewById(R.id.tv_customer_service).performClick();
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Chat opens titled with the customer-service label.
        assertEquals("客服", chat.getStringExtra("titleName"));
    }
}
