/*
 * Tests the mall screen's two tabs against the Backend data: the trademark tab lists shop entries
 * and opens a trademark detail, the patent tab lists patents and opens the entrusted detail with
 * the chosen item. Each list is read only after its adapter is set, and detail screens are built
 * from the intents the mall started.
 */
package com.brasaro.yunhulu.cloudgourd.trademarks;

import android.content.Intent;
import android.widget.ListView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallTMDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentEntrustedDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.started;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void reset() {
        Backend.SERVER.reset();
    }

    /**
     * The list gets its adapter only after the backend answers, so every read waits for it first.
     */
    private static ListView open(MallActivity mall) {
        ListView list = (ListView) mall.findViewById(R.id.lv_list);
        Backend.until(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void trademarkTabListsTheShopAndOpensATrademarksDetail() {
        // The tab extra chooses the opening tab: 0 gives the trademark list here, 1 the patent
        // list below.
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, new Intent().putExtra("tab", 0)).setup().get();
        ListView list = open(mall);
        assertEquals(12, list.getAdapter().getCount());
        // Items are the row texts themselves: name, class and price separated by two spaces.
        assertEquals("悦途  第39类 运输贮藏  ¥6200", list.getAdapter().getItem(0));
        // Position 1 is the item whose Id the detail intent carries as "11".
        list.performItemClick(null, 1, 1);

        Intent detail = started(mall, MallTMDetailActivity.class);
        assertEquals("11", detail.getStringExtra("Id"));
        MallTMDetailActivity screen = Robolectric.buildActivity(MallTMDetailActivity.class, detail).setup().get();
        Backend.until(() -> !text(screen, R.id.tv_content).isEmpty());
        // The detail text stacks name, class, price and publish date on separate lines.
        assertEquals("白鹭\n类别：第3类 日化用品\n价格：¥4500\n发布时间：2024-01-11", text(screen, R.id.tv_content));
    }

    @Test
    public void patentTabListsPatentsAndOpensTheEntrustedDetail() {
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, new Intent().putExtra("tab", 1)).setup().get();
        ListView list = open(mall);
        // Splitting on the two-space separator leaves the patent name as the first field.
        assertEquals("自动喂料机", ((String) list.getAdapter().getItem(0)).split("  ")[0]);
        list.performItemClick(null, 0, 0);
        // The patent detail receives the whole serializable item under "Bean", not just an id.
        PatentMallBean.DataBean.PageBean patent = (PatentMallBean.DataBean.PageBean)
                started(mall, PatentEntrustedDetailActivity.class).getSerializableExtra("Bean");
        assertEquals(12, patent.getId());

        // Tapping the trademark tab reloads the same list view with the trademark entries.
        mall.findViewById(R.id.tv_trade_mark).performClick();
        Backend.until(() -> list.getAdapter() != null);
        assertEquals("悦途  第39类 运输贮藏  ¥6200", list.getAdapter().getItem(0));
    }
}
