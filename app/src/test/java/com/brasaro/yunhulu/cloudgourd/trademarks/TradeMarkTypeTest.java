/*
 * Tests the trademark class picker: categories and the classes of the chosen category load from
 * the Backend, rows toggle selection, the select-all icon follows the rows, and the done button
 * either toasts or finishes with the picked classes in the result intent. Each test starts from a
 * fresh screen whose two lists already have adapters.
 */
package com.brasaro.yunhulu.cloudgourd.trademarks;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkListAdapter;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.clickRow;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TradeMarkTypeTest {

    private TradeMarkTypeActivity screen;
    private RecyclerView categories;
    private RecyclerView classes;

    @Before
    public void open() {
        Backend.SERVER.reset();
        screen = Robolectric.buildActivity(TradeMarkTypeActivity.class).setup().get();
        categories = (RecyclerView) screen.findViewById(R.id.rv_trade_mark_type);
        classes = (RecyclerView) screen.findViewById(R.id.rv_trade_mark_list);
        // Both lists fill asynchronously; tests that click rows need both adapters set first.
        Backend.until(() -> categories.getAdapter() != null && classes.getAdapter() != null);
    }

    private int selectAllIcon() {
        // Reads which mipmap the select-all icon was made from, so its state can be compared with
        // R.mipmap.selected or R.mipmap.select.
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_all)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void picksClassesOfTheFirstCategoryAndReturnsThem() {
        assertEquals(2, categories.getAdapter().getItemCount());
        // 2 categories, and 34 classes in the first one loaded by default.
        assertEquals(34, classes.getAdapter().getItemCount());
        screen.findViewById(R.id.btn_right_text).performClick();
        // Done with no class picked only toasts and leaves the screen open.
        assertEquals("请选择商标分类", toast());

        // Picked in the order 2 then 0, and the result lists them in that click order, 03 before
        // 01 and 103 before 101, not in list order.
        clickRow(classes, 2);
        clickRow(classes, 0);
        screen.findViewById(R.id.btn_right_text).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(TradeMarkTypeActivity.RESULT_CODE, shadow.getResultCode());
        assertEquals("1", shadow.getResultIntent().getStringExtra("FiledId"));
        assertEquals("商品-03类, 01类", shadow.getResultIntent().getStringExtra("TradeMarkClassify"));
        assertEquals("103, 101", shadow.getResultIntent().getStringExtra("TradeMarkId"));
        assertEquals(2, shadow.getResultIntent().getIntExtra("Size", 0));
    }

    @Test
    public void selectAllFollowsTheRowsAndACategoryReloadsTheClasses() {
        // Select all marks every row; unpicking one row turns the icon back to select, and
        // repicking it restores selected.
        screen.findViewById(R.id.rl_all).performClick();
        assertEquals(R.mipmap.selected, selectAllIcon());
        clickRow(classes, 1);
        assertEquals(R.mipmap.select, selectAllIcon());
        clickRow(classes, 1);
        assertEquals(R.mipmap.selected, selectAllIcon());

        clickRow(categories, 1);
        // The new category's classes have arrived once the first class has id 135.
        Backend.until(() -> ((TradeMarkListAdapter) classes.getAdapter()).getDataList().get(0).getId() == 135);
        assertEquals(R.mipmap.select, selectAllIcon());
        clickRow(classes, 2);
        screen.findViewById(R.id.btn_right_text).performClick();
        // Only the class picked in the second category is returned, so picks in the first category
        // were dropped when it was replaced.
        assertEquals("服务-37类", shadowOf(screen).getResultIntent().getStringExtra("TradeMarkClassify"));
        assertEquals("2", shadowOf(screen).getResultIntent().getStringExtra("FiledId"));
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("Size", 0));
    }

    @Test
    public void aCategoryWhoseClassesFailKeepsNoClassesOfTheOneBefore() {
        JsonObject unreadable = new JsonObject();
        // A non-numeric id under parentId 2 makes loading the second category's classes fail to
        // parse.
        unreadable.addProperty("id", "x");
        unreadable.addProperty("parentId", 2);
        Backend.SERVER.table("trademark_types").add(unreadable);
        clickRow(classes, 0);
        clickRow(categories, 1);
        // After the failure the class list is emptied rather than keeping the first category's
        // classes.
        Backend.until(() -> classes.getAdapter().getItemCount() == 0);
        assertEquals("数据解析失败", toast());
        // The class picked before the switch no longer counts, so done toasts and the screen stays
        // open.
        screen.findViewById(R.id.btn_right_text).performClick();
        assertEquals("请选择商标分类", toast());
        assertFalse(screen.isFinishing());
    }
}
