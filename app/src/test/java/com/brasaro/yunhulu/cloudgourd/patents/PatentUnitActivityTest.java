/*
 * Reaches the enterprise patent screen the way a user does: it searches enterprises on
 * PatentManageActivity and opens the single result. The tests then check the header, paging
 * through onLoadMore, the type filter, pull-to-refresh, refused requests, the chart toggles and
 * the claim flow. search() replaces activity and list with the new screen, so the helpers act on
 * the latest one, and a test that needs an earlier screen keeps its own reference. pull() drives
 * the refresh with synthetic touch events, and refused() consumes one refusal toast so the next
 * wait needs a new one.
 */
package com.brasaro.yunhulu.cloudgourd.patents;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentUnitActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadyPayBillActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WriteClaimInfoActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatentUnitActivityTest {

    /**
     * Set by search() and replaced by each later search. list is that screen's irv_patent_unit.
     */
    private PatentUnitActivity activity;
    private IRecyclerView list;

    @Before
    public void setUp() {
        Screens.signIn();
    }

    /** Finds enterprises by a word and opens the first one found. */
    private void search(String keyword) {
        PatentManageActivity search = Robolectric.buildActivity(PatentManageActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        ListView found = (ListView) search.findViewById(R.id.lv_company);
        Backend.until(() -> found.getAdapter() != null);
        // Each keyword used here must match exactly one enterprise, and its name must come back as
        // plain text with no markup.
        assertEquals(1, found.getAdapter().getCount());
        String name = found.getAdapter().getItem(0).toString();
        assertTrue(name, name.contains(keyword) && !name.contains("<"));
        // The click starts the unit screen. The started intent is then used to build that screen,
        // so it receives the same extras a launch would.
        found.performItemClick(null, 0, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(PatentUnitActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(PatentUnitActivity.class, intent).setup().get();
        list = (IRecyclerView) activity.findViewById(R.id.irv_patent_unit);
    }

    private void rows(int count) {
        // Same accounting as the patent list: the patents plus four wrapper items.
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 4);
    }

    /** A finger put on a row and pulled 400 px down, the list at phone size (its end out of sight). */
    private void pull(int position) {
        // Rows have no top until the list is laid out, so the touch y would be meaningless before
        // this call.
        Screens.layout(list);
        // Touching 10 px below the row's top keeps the touch inside that row.
        float y = list.findViewHolderForAdapterPosition(position).itemView.getTop() + 10;
        float[][] steps = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + 40},
                {MotionEvent.ACTION_MOVE, y + 400}, {MotionEvent.ACTION_UP, y + 400}};
        for (float[] step : steps) {
            // Each event has down time and event time 0, x 10 and no meta state. The moves of 40
            // px and then 400 px pull downward from the first touch.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) step[0], 10, step[1], 0));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void enterprisePageListsItsPatentsPageByPage() {
        search("葫芦");
        assertEquals("云葫芦科技有限公司", text(R.id.tv_title));
        assertEquals("已认领", ((TextView) list.getHeaderContainer().findViewById(R.id.tv_status)).getText().toString());
        rows(10);
        // The second call fetches the last 2 of 12. The third finds nothing more and the count
        // stays at 12, so no page is added twice.
        activity.onLoadMore();
        rows(12);
        activity.onLoadMore();
        rows(12);

        activity.findViewById(R.id.tv_filter).performClick();
        // Filter position 1 is 发明专利, which leaves 5 patents; adapter position 2 is the first of
        // them.
        Screens.row((RecyclerView) Screens.popup().findViewById(R.id.rv_patent_unit_filter), 1).performClick();
        rows(5);
        assertEquals("发明专利", text(R.id.tv_filter));
        Screens.row(list, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's bean keeps the type code A3.
        assertEquals("A3", ((AnnualFeePatentBean.DataBean.ListBean) detail.getSerializableExtra("Bean")).getType());
    }

    @Test
    public void refreshStartsPagingAgain() {
        search("葫芦");
        rows(10);
        activity.onLoadMore();
        rows(12);
        // Pulling from the first patent row refreshes the list, which falls back to the first page
        // of 10. The next load-more must then fetch page two again, not page three.
        pull(2);
        rows(10);
        activity.onLoadMore();
        rows(12);
        // Adapter position 13 holds patent index 11, the last of the 12, so the second page came
        // back in place.
        assertEquals("一种分布式票据签章方法",
                ((TextView) Screens.row(list, 13).findViewById(R.id.tv_name)).getText().toString());
    }

    /** Waits for the toast of a request refused for its unknown token. */
    private void refused() {
        // Waits for any toast and then checks its text, so a different message fails the assertion
        // instead of timing out.
        Backend.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Reset so the next refused() call sees only its own toast.
        ShadowToast.reset();
    }

    @Test
    public void refusedPagesAreToldAndAskedAgain() {
        search("葫芦");
        rows(10);
        PreferencesUtils.put("token", "token-unknown");
        // A refused load-more does not advance the page: once the token is restored, the same call
        // still brings the list to 12.
        activity.onLoadMore();
        refused();
        PreferencesUtils.put("token", "token-13800000001");
        activity.onLoadMore();
        rows(12);

        PreferencesUtils.put("token", "token-unknown");
        pull(2);
        refused();
        // The failed refresh must not leave the first child of position 0 showing.
        assertEquals(View.GONE, ((ViewGroup) Screens.row(list, 0)).getChildAt(0).getVisibility());
        // Rebuilding with the same intent while the token is still refused: the first load fails,
        // and the loading overlay still ends up hidden.
        activity = Robolectric.buildActivity(PatentUnitActivity.class, activity.getIntent()).setup().get();
        refused();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void chartTogglesRedrawTheLineChartOfTheirScreen() {
        search("葫芦");
        PatentUnitActivity first = activity;
        // The second search opens another screen; the toggles below are then tapped on the first
        // screen's header.
        search("星河");
        View header = ((IRecyclerView) first.findViewById(R.id.irv_patent_unit)).getHeaderContainer();
        header.findViewById(R.id.cbt_ten).performClick();
        header.findViewById(R.id.cbt_five).performClick();
        RelativeLayout line = (RelativeLayout) header.findViewById(R.id.rl_line);
        // After the ten and five taps, the line layout holds a single chart. That chart was built
        // with the first screen as its context and loaded with type=1.
        assertEquals(1, line.getChildCount());
        assertSame(first, Screens.chart(line).getContext());
        assertTrue(Screens.lastUrl(line).endsWith("&type=1"));
    }

    private WriteClaimInfoActivity submit(Intent claim, String answer) {
        WriteClaimInfoActivity write = Robolectric.buildActivity(WriteClaimInfoActivity.class, claim).setup().get();
        // Tapping the right-hand button sends the claim, and the wait ends on the expected answer
        // toast.
        write.findViewById(R.id.btn_right_text).performClick();
        Backend.until(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        return write;
    }

    @Test
    public void unclaimedEnterpriseIsClaimedForReviewOnce() {
        search("星河");
        assertEquals("认领", text(R.id.btn_right_text));
        activity.findViewById(R.id.btn_right_text).performClick();
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteClaimInfoActivity.class.getName(), claim.getComponent().getClassName());
        // The first claim is accepted and closes its form. The second, on a new form built from
        // the same intent, is answered as a duplicate and its form stays open. enterpriseClaims
        // grows by one, to 4.
        assertTrue(submit(claim, "认领申请已提交，请等待审核").isFinishing());
        assertFalse(submit(claim, "您已提交过该企业的认领申请").isFinishing());
        assertEquals(4, Backend.SERVER.table("enterpriseClaims").size());

        // The claimed screen's unit menu now lists this enterprise at position 4, with an
        // under-review suffix.
        PreferencesUtils.put("First", false);
        PatentClaimedActivity claimed = Robolectric.buildActivity(PatentClaimedActivity.class).setup().get();
        Backend.until(() -> claimed.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        claimed.findViewById(R.id.btn_right).performClick();
        View unit = Screens.row((RecyclerView) Screens.popup().findViewById(R.id.rv_patent_unit_filter), 4);
        assertEquals("星河电子有限公司（审核中）", ((TextView) unit.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void annualFeeManageOpensTheBillsOfItsEnterprise() {
        AnnualFeeManageActivity manage = Robolectric.buildActivity(AnnualFeeManageActivity.class,
                new Intent().putExtra("EnterpriseId", "1")).setup().get();
        // The content row opens the bills of the enterprise whose id this screen received.
        manage.findViewById(R.id.tv_content).performClick();
        Intent bills = shadowOf(manage).getNextStartedActivity();
        assertEquals(ReadyPayBillActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("1", bills.getStringExtra("EnterpriseId"));
    }
}
