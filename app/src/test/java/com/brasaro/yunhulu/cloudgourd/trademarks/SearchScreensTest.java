/*
 * Tests the search screens for trademarks, trademark classes, trademark agencies, patent agents
 * and patent agencies, each against the Backend reset before every test. Each test runs a search
 * or a list click through the screen's own views, waits until the adapter or result text appears,
 * then checks counts and shown texts. The trademark test also opens a second screen to check that
 * the last search is offered again.
 */
package com.brasaro.yunhulu.cloudgourd.trademarks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentAgentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkClassActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.clickRow;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.row;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.search;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.text;
import static com.brasaro.yunhulu.cloudgourd.trademarks.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Before
    public void reset() {
        Backend.SERVER.reset();
    }

    /**
     * Lists of both kinds are counted: ListView by adapter count, RecyclerView by item count.
     */
    private static int count(View list) {
        return list instanceof ListView ? ((ListView) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void trademarkSearchShowsMatchesTheirProcedureAndRemembersTheSearch() {
        SearchTradeMarkActivity screen = Robolectric.buildActivity(SearchTradeMarkActivity.class).setup().get();
        // An empty search only toasts and does not start a search.
        search(screen, "");
        Backend.until(() -> toast().equals("请输入搜索内容"));

        RecyclerView results = (RecyclerView) screen.findViewById(R.id.rv_list);
        search(screen, "云葫芦");
        Backend.until(() -> results.getAdapter() != null);
        assertEquals(2, count(results));
        // Row views come from a laid-out list, so their fields can be read like a screen's.
        View first = row(results, 0);
        assertEquals("云葫芦", text(first, R.id.tv_trade_mark_name));
        assertEquals("注册号：20000001", text(first, R.id.tv_registration_number));
        assertEquals("类别：第35类 广告销售", text(first, R.id.tv_trade_mark_classify));
        assertEquals("申请人：云葫芦知识产权有限公司", text(first, R.id.tv_proposer));
        // Clicking a result loads its procedure steps into the same screen's content text.
        first.performClick();
        Backend.until(() -> Screens.text(screen, R.id.tv_content).contains("受理通知书发文"));
        assertTrue(Screens.text(screen, R.id.tv_content).contains("2019-03-01  商标注册申请"));

        // A new screen reads the recent searches; only the one search that ran is there, the empty
        // attempt was not stored.
        SearchTradeMarkActivity again = Robolectric.buildActivity(SearchTradeMarkActivity.class).setup().get();
        RecyclerView recent = (RecyclerView) again.findViewById(R.id.rv_recent);
        assertEquals(1, count(recent));
        // Clicking the recent entry puts its text back into the search box and runs that search
        // again.
        clickRow(recent, 0);
        RecyclerView found = (RecyclerView) again.findViewById(R.id.rv_list);
        Backend.until(() -> found.getAdapter() != null);
        assertEquals("云葫芦", Screens.text(again, R.id.et_search));
        assertEquals(2, count(found));
    }

    @Test
    public void classSearchFindsGoodsAndServicesByName() {
        SearchTradeMarkClassActivity screen = Robolectric.buildActivity(SearchTradeMarkClassActivity.class).setup().get();
        search(screen, "广告");
        // Waits for any result text, then checks both matching items appear and unrelated goods do
        // not.
        Backend.until(() -> !Screens.text(screen, R.id.tv_content).isEmpty());
        String found = Screens.text(screen, R.id.tv_content);
        assertTrue(found.contains("第35类 广告销售 350039 广告"));
        assertTrue(found.contains("350040 广告宣传"));
        assertFalse(found.contains("计算机"));
    }

    @Test
    public void trademarkAgenciesOfAProvinceAndByName() {
        TradeMarkAgencyActivity screen = Robolectric.buildActivity(TradeMarkAgencyActivity.class).setup().get();
        ListView provinces = (ListView) screen.findViewById(R.id.lv_province);
        Backend.until(() -> provinces.getAdapter() != null);
        assertEquals(2, count(provinces));
        // The first province filters the agencies; the content starts with that province's heading
        // and leaves out 海上.
        provinces.performItemClick(null, 0, 0);
        Backend.until(() -> Screens.text(screen, R.id.tv_content).startsWith("北京市合作机构"));
        assertTrue(Screens.text(screen, R.id.tv_content).contains("北方商标事务所"));
        assertFalse(Screens.text(screen, R.id.tv_content).contains("海上"));

        ListView results = (ListView) screen.findViewById(R.id.lv_list);
        // A name search fills a separate result list with the one match.
        search(screen, "示例");
        Backend.until(() -> results.getAdapter() != null);
        assertEquals(1, count(results));
        results.performItemClick(null, 0, 0);
        Backend.until(() -> Screens.text(screen, R.id.tv_content).contains("代理商标"));
        // The detail replaces the content with name, address and trademark count, one per line.
        assertEquals("示例商标代理有限公司\n北京市海淀区示例路2号\n代理商标：2件", Screens.text(screen, R.id.tv_content));
    }

    @Test
    public void patentAgentSearchAndTheAgentsPatents() {
        SearchPatentAgentActivity screen = Robolectric.buildActivity(SearchPatentAgentActivity.class).setup().get();
        RecyclerView results = (RecyclerView) screen.findViewById(R.id.rv_list);
        search(screen, "张");
        Backend.until(() -> results.getAdapter() != null);
        assertEquals(2, count(results));
        // Position 1 is the second match of 张; its row shows name and licence number.
        View second = row(results, 1);
        assertEquals("张思远", text(second, R.id.tv_agent_name));
        assertEquals("执业证号：11001002", text(second, R.id.tv_certification_number));
        second.performClick();
        Backend.until(() -> Screens.text(screen, R.id.tv_content).contains("发明"));
        // Clicking the agent shows the patent counts by kind in the content text.
        assertEquals("张思远\n发明：20件  实用新型：8件  外观设计：0件", Screens.text(screen, R.id.tv_content));
    }

    @Test
    public void patentAgencySearchShowsTheAgencyFiguresAndAgents() {
        PatentAgencyActivity screen = Robolectric.buildActivity(PatentAgencyActivity.class).setup().get();
        ListView results = (ListView) screen.findViewById(R.id.lv_list);
        search(screen, "专利");
        Backend.until(() -> results.getAdapter() != null);
        assertEquals(2, count(results));
        results.performItemClick(null, 0, 0);
        Backend.until(() -> Screens.text(screen, R.id.tv_content).contains("代理人名单"));
        // The detail lists the agency's figures and then every agent with licence number, one per
        // line.
        assertEquals("示例专利代理事务所\n机构代码：11001\n北京市海淀区示例路3号\n代理人：2人  代理专利：320件\n代理人名单：\n张三  11001001\n张思远  11001002",
                Screens.text(screen, R.id.tv_content));
    }
}
