/*
 * Exercises MyServiceActivity: the header of chosen service icons, the per-category section lists,
 * edit mode with adding and removing, the cap on chosen services, and reordering by long-press
 * drag. Each test resets the backend and builds a fresh activity, so cached lists start from the
 * same defaults. Helpers reach rows through their view holders, click then drain the main looper,
 * and read the saved choice back from ACache under the MyService key, which completing an edit
 * writes. The section lists are cached separately under their own keys with a checked flag per
 * slot.
 */
package com.brasaro.yunhulu.cloudgourd.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.JoinUsActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private MyServiceActivity activity;

    @Before
    public void open() {
        // Reset comes before building so the activity loads the default data; idling afterwards
        // runs work posted during setup.
        Backend.SERVER.reset();
        activity = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private View row(int listId, int position) {
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int listId, int position) {
        return ((TextView) row(listId, position).findViewById(R.id.tv_service_name)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<String> chosen() {
        List<String> names = new ArrayList<>();
        // The cache holds the chosen list as one serialized object, cast back to a list of
        // MyServiceBean.
        for (MyServiceBean bean : (List<MyServiceBean>) ACache.get(activity).getAsObject("MyService")) {
            names.add(bean.getServiceName());
        }
        return names;
    }

    @Test
    public void showsChosenIconsAndSections() {
        assertEquals("我的服务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // 7 chosen services and the trailing entry: 5 icons and the more mark
        assertEquals(5, ((LinearLayout) activity.findViewById(R.id.ll_my_service_icon)).getChildCount());
        // The more mark shows because there are more chosen services than the header has icons.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_service_more).getVisibility());
        // The trademark section holds six services, trademark registration first.
        assertEquals(6, list(R.id.rv_trade_mark).getAdapter().getItemCount());
        assertEquals("商标注册", name(R.id.rv_trade_mark, 0));
        assertEquals("加入我们", name(R.id.rv_signed, 0));
    }

    @Test
    public void sectionItemOpensItsScreenAndSignedOnesNeedSignIn() {
        // Trademark section rows open their screen directly, with no token stored.
        click(row(R.id.rv_trade_mark, 0));
        assertEquals(TradeMarkRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without a stored token, a row of the signed section is diverted to login.
        click(row(R.id.rv_signed, 2));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Storing a token under the key the screen checks lets the next signed row through to its
        // own screen.
        PreferencesUtils.put("token", "token-13800000001");
        click(row(R.id.rv_signed, 0));
        assertEquals(JoinUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addRemoveAndCompleteSaveTheLists() {
        click(activity.findViewById(R.id.tv_edit));
        RecyclerView edit = list(R.id.rv_my_service_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The edit list starts with the seven chosen services plus the trailing entry.
        assertEquals(8, edit.getAdapter().getItemCount());

        // add 马德里商标注册 (trademark slot 1): it goes before the trailing entry
        click(row(R.id.rv_trade_mark, 1).findViewById(R.id.iv_add));
        // The added slot switches to its selected mark, and the edit list grows from 8 to 9.
        assertEquals(View.VISIBLE, row(R.id.rv_trade_mark, 1).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(9, edit.getAdapter().getItemCount());
        assertEquals("马德里商标注册", ((TextView) edit.findViewHolderForAdapterPosition(7).itemView
                .findViewById(R.id.tv_service_name)).getText().toString());

        // remove the first four (商标注册 first): their section slots can be added again
        for (int i = 0; i < 4; i++) {
            // Always position 0, since each removal shifts the rest up; four removals take 9 items
            // to 5.
            click(edit.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_minus));
        }
        assertEquals(5, edit.getAdapter().getItemCount());
        // With its service removed, trademark slot 0 offers its add button again.
        assertEquals(View.VISIBLE, row(R.id.rv_trade_mark, 0).findViewById(R.id.iv_add).getVisibility());

        click(activity.findViewById(R.id.btn_right_text));
        assertEquals(View.GONE, edit.getVisibility());
        // Completing edits hides the edit list and each section row's edit overlay.
        assertEquals(View.GONE, row(R.id.rv_trade_mark, 0).findViewById(R.id.rl_edit).getVisibility());
        // the header shows the saved list: four icons, no more mark
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.ll_my_service_icon)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_service_more).getVisibility());
        // The saved list holds four services: the three originals left after the removals, then
        // the added one at index 3.
        List<String> chosen = chosen();
        assertEquals("马德里商标注册", chosen.get(3));
        assertFalse(chosen.contains("商标注册"));
        // The section cache must agree with the chosen list: slot 1 checked after its add, slot 0
        // unchecked after its removal.
        List<MyServiceBean> trademarks = (List<MyServiceBean>) ACache.get(activity).getAsObject("TradeMark");
        assertTrue(trademarks.get(1).isChecked());
        assertFalse(trademarks.get(0).isChecked());
    }

    @Test
    public void addingStopsAtElevenServices() {
        click(activity.findViewById(R.id.tv_edit));
        // Two rows each from two sections add four services to the seven, reaching eleven, twelve
        // items with the trailing entry; the limit toast shows and the finance section's edit
        // overlay is hidden.
        for (int position = 0; position < 2; position++) {
            click(row(R.id.rv_copyright_registration, position).findViewById(R.id.iv_add));
            click(row(R.id.rv_high_tech_project, position).findViewById(R.id.iv_add));
        }
        assertEquals(12, list(R.id.rv_my_service_edit).getAdapter().getItemCount());
        assertEquals("最多添加11项", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(R.id.rv_finance_bill, 0).findViewById(R.id.rl_edit).getVisibility());
    }

    @Test
    public void longPressDragsAnEntryButNotTheLastAlsoAfterAdds() {
        click(activity.findViewById(R.id.tv_edit));
        RecyclerView edit = list(R.id.rv_my_service_edit);
        // Horizontal gap between the first two cells, measured again after two adds to check the
        // spacing holds.
        int gap = edit.getChildAt(1).getLeft() - edit.getChildAt(0).getRight();
        click(row(R.id.rv_copyright_registration, 0).findViewById(R.id.iv_add));
        click(row(R.id.rv_copyright_registration, 1).findViewById(R.id.iv_add));
        assertEquals(gap, edit.getChildAt(1).getLeft() - edit.getChildAt(0).getRight());

        // Seven services plus two added puts the trailing entry at position 9; dragging it starts
        // no vibration, so it does not move.
        drag(edit, edit.findViewHolderForAdapterPosition(9).itemView, edit.findViewHolderForAdapterPosition(8).itemView);
        assertFalse(shadowOf(activity.getSystemService(android.os.Vibrator.class)).isVibrating());

        // A drag on a real entry vibrates for 70 ms and swaps the first two, which completing the
        // edit then saves.
        drag(edit, edit.findViewHolderForAdapterPosition(0).itemView, edit.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(70, ((ShadowVibrator) shadowOf(activity.getSystemService(android.os.Vibrator.class))).getMilliseconds());
        click(activity.findViewById(R.id.btn_right_text));
        assertEquals("商标查询", chosen().get(0));
        assertEquals("商标注册", chosen().get(1));
    }

    /** A long press on one cell, then a move most of the way over the next, then the release. */
    private void drag(RecyclerView list, View from, View to) {
        // Every event of the gesture shares this down time as its start.
        long down = SystemClock.uptimeMillis();
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper a full second after the down passes the long-press timeout so the
        // drag begins.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The target point is three quarters across the next cell, past its midpoint.
        float toX = to.getLeft() + to.getWidth() * 3 / 4f;
        float toY = to.getTop() + to.getHeight() / 2f;
        // Four evenly spaced moves, each followed by 50 ms of looper time, reach the target in
        // steps rather than one jump.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 4, y + (toY - y) * step / 4, 0));
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        // The final idle lets the drop finish before the test reads the list.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
