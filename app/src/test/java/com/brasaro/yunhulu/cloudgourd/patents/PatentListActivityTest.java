/*
 * Exercises the enterprise and personal patent lists. The tests cover paging by ten through the
 * add-more footer, the type and status filters, the edit mode that ticks and deletes rows, and the
 * screens opened from a row. open() passes EnterpriseId (null for the personal list) and keeps the
 * list view. rows() waits for a given number of patents, and row() maps a patent index to its
 * adapter position. Deletions are confirmed against the ids left in Backend.SERVER's annualFees
 * table, which these checks expect to hold 16 fees before any deletion.
 */
package com.brasaro.yunhulu.cloudgourd.patents;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyPatentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentSaleExamineActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatentListActivityTest {

    /**
     * Both fields are set by open(). list is the irv_patent view, and every helper below reads it.
     */
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Screens.signIn();
    }

    private void open(Class<? extends Activity> screen, String enterpriseId) {
        Intent intent = new Intent().putExtra("EnterpriseId", enterpriseId);
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.irv_patent);
    }

    /** Rows of the list once an answer with the given count has arrived. */
    private int rows(int count) {
        // The adapter holds four items besides the patents, two of them before the patents (see
        // row()). So count patents means count + 4 items, and waiting for that exact number also
        // waits out a page still in flight.
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 4);
        // The count comes back unchanged; callers use this method for its wait.
        return count;
    }

    /** The patent row at a position of the list's items. */
    private View row(int position) {
        // Skips the two leading items, so patent 0 is at adapter position 2.
        return Screens.row(list, position + 2);
    }

    private View addMore() {
        // The add-more control is the footer container's first child. Tests read its visibility to
        // learn whether another page exists.
        return ((IRecyclerView) list).getFooterContainer().getChildAt(0);
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    private List<String> feeIds() {
        List<String> ids = new ArrayList<>();
        // Reads the server table directly, so it reflects deletions whether or not the list has
        // reloaded.
        for (JsonElement fee : Backend.SERVER.table("annualFees")) {
            ids.add(fee.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    @Test
    public void enterpriseListPagesByTen() {
        open(PatentListActivity.class, "1");
        // Enterprise 1 has 12 patents. The first page shows 10 and keeps add-more visible; the
        // second page adds the last 2.
        rows(10);
        assertEquals(View.VISIBLE, addMore().getVisibility());
        addMore().performClick();
        rows(12);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_null_layout).getVisibility());
    }

    @Test
    public void typeFilterReloadsFromPageOne() {
        open(PatentListActivity.class, "1");
        rows(10);
        activity.findViewById(R.id.rl_type).performClick();
        // Position 3 of the type popup is 发明专利, which leaves 5 patents. That is fewer than a page,
        // so add-more hides.
        Screens.row((RecyclerView) Screens.popup().findViewById(R.id.rv_order_type), 3).performClick();
        rows(5);
        assertEquals("发明专利", text(R.id.tv_type).getText().toString());
        assertEquals(View.GONE, addMore().getVisibility());
    }

    @Test
    public void enterpriseNotClaimedIsRefused() {
        // Enterprise 2 is refused with a toast, and afterwards the edit button does not open the
        // editor bar.
        open(PatentListActivity.class, "2");
        Backend.until(() -> "无权查看该企业的专利".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btn_right_text).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_editor).getVisibility());
    }

    @Test
    public void editModeDeletesTheTickedRows() {
        open(PatentListActivity.class, "1");
        rows(10);
        // Entering edit mode shows the editor bar and renames the button to 完成. In this mode a row
        // tap ticks the row instead of opening it.
        activity.findViewById(R.id.btn_right_text).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_editor).getVisibility());
        assertEquals("完成", text(R.id.btn_right_text).getText().toString());
        row(0).performClick();
        row(1).performClick();
        // The delete label carries the tick count.
        assertEquals("删除(2)", text(R.id.tv_delete).getText().toString());
        text(R.id.tv_delete).performClick();
        Backend.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete the list reloads its first page. It still shows 10 because 10 of
        // enterprise 1's 12 patents remain. Fees 3 and 4 were the two ticked rows, and the table
        // drops from 16 to 14.
        rows(10);
        assertFalse(feeIds().contains("3"));
        assertFalse(feeIds().contains("4"));
        assertEquals(14, feeIds().size());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_editor).getVisibility());
    }

    private void deleteIsRefused() {
        // Reset so the wait needs a toast from this tap, not an earlier one with the same text.
        ShadowToast.reset();
        text(R.id.tv_delete).performClick();
        Backend.until(() -> "请选择要删除的专利".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was removed from the server.
        assertEquals(16, feeIds().size());
    }

    @Test
    public void deletingNothingIsRefused() {
        open(MyPatentListActivity.class, null);
        rows(2);
        activity.findViewById(R.id.btn_right_text).performClick();
        // With nothing ticked, the delete is refused.
        deleteIsRefused();
        // Rows ticked before 完成 are not deleted in the next edit.
        row(0).performClick();
        activity.findViewById(R.id.btn_right_text).performClick();
        activity.findViewById(R.id.btn_right_text).performClick();
        deleteIsRefused();
    }

    @Test
    public void editModeLeftOrRefilteredStartsWithNothingTicked() {
        open(PatentListActivity.class, "1");
        rows(10);
        activity.findViewById(R.id.btn_right_text).performClick();
        row(0).performClick();
        // Toggling out of edit mode and back in must not keep the tick on row 0.
        activity.findViewById(R.id.btn_right_text).performClick();
        activity.findViewById(R.id.btn_right_text).performClick();
        deleteIsRefused();
        // Refiltering reloads the list and leaves edit mode. The next button tap therefore enters
        // it afresh, with no count on the delete label.
        row(0).performClick();
        activity.findViewById(R.id.rl_type).performClick();
        Screens.row((RecyclerView) Screens.popup().findViewById(R.id.rv_order_type), 3).performClick();
        rows(5);
        activity.findViewById(R.id.btn_right_text).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_editor).getVisibility());
        assertEquals("删除", text(R.id.tv_delete).getText().toString());
        deleteIsRefused();
    }

    @Test
    public void failedLoadMoreIsShownAndAskedAgain() {
        // Iterating a deep copy keeps the loop from walking the rows it appends. Each copy gets id
        // + 100 and enterpriseId 0, which takes the personal list from 2 to 18 patents so that a
        // second page exists.
        for (JsonElement fee : Backend.SERVER.table("annualFees").deepCopy()) {
            fee.getAsJsonObject().addProperty("id", fee.getAsJsonObject().get("id").getAsInt() + 100);
            fee.getAsJsonObject().addProperty("enterpriseId", 0);
            Backend.SERVER.table("annualFees").add(fee);
        }
        open(MyPatentListActivity.class, null);
        rows(10);
        // Only the add-more request runs with the refused token; the first page is already shown.
        PreferencesUtils.put("token", "token-unknown");
        addMore().performClick();
        Backend.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After restoring the signed-in token, asking again loads the remaining 8 (18 - 10).
        PreferencesUtils.put("token", "token-13800000001");
        addMore().performClick();
        rows(18);
    }

    @Test
    public void selectAllDeletesEveryRow() {
        open(MyPatentListActivity.class, null);
        rows(2);
        activity.findViewById(R.id.btn_right_text).performClick();
        // The select-all box ticks every row, here both personal patents.
        activity.findViewById(R.id.cb_choice).performClick();
        assertEquals("删除(2)", text(R.id.tv_delete).getText().toString());
        text(R.id.tv_delete).performClick();
        // Zero patents brings up the empty layout. Fees 1 and 2 were the personal ones.
        rows(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_null_layout).getVisibility());
        assertFalse(feeIds().contains("1"));
        assertFalse(feeIds().contains("2"));
    }

    @Test
    public void rowOpensDetailAndButtonOpensSale() {
        open(MyPatentListActivity.class, null);
        rows(2);
        // Outside edit mode a row tap opens the detail screen with the row's bean as the Bean
        // extra.
        row(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPatentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("一种可调节晾衣架",
                ((AnnualFeePatentListBean.DataBean.RowsBean) detail.getSerializableExtra("Bean")).getPatentName());
        // The sale button on row 1 passes fee id 2 and tag 2.
        row(1).findViewById(R.id.tv_sale).performClick();
        Intent sale = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatentSaleExamineActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("2", sale.getStringExtra("Id"));
        assertEquals(2, sale.getIntExtra("tag", 0));
    }

    @Test
    public void statusFilterTogglesWithoutTheTypePopup() {
        open(MyPatentListActivity.class, null);
        rows(2);
        // The first two taps open and close the status popup, leaving the label unselected. The
        // third tap opens it again.
        activity.findViewById(R.id.rl_status).performClick();
        activity.findViewById(R.id.rl_status).performClick();
        assertFalse(activity.findViewById(R.id.tv_status).isSelected());
        activity.findViewById(R.id.rl_status).performClick();
        // Position 2 is the 无效 status, which no personal patent has, so the list empties.
        Screens.row((RecyclerView) Screens.popup().findViewById(R.id.rv_order_type), 2).performClick();
        rows(0);
        assertEquals("无效", text(R.id.tv_status).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_null_layout).getVisibility());
    }
}
