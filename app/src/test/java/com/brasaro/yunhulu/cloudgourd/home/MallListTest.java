/*
 * Calls MallNetWork's trademark and patent mall queries against the in-process Backend server and
 * checks the returned names and their order. Each query's success callback copies names into the
 * shared names list and sets answered; Backend.until then waits on that flag, so assertions read
 * the list only after the reply arrived. The failure callbacks do nothing, so a refused query
 * never sets the flag.
 */
package com.brasaro.yunhulu.cloudgourd.home;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The mall lists as the server answers them: filtered, ordered and paged as asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MallListTest {

    /**
     * Filled by whichever callback runs; tradeMarks clears it first so results of two queries in
     * one test do not mix.
     */
    private final List<String> names = new ArrayList<>();
    private boolean answered;

    @Before
    public void reset() {
        // Resetting the shared server keeps data changed by other tests from shifting page
        // contents.
        Backend.SERVER.reset();
    }

    /**
     * Arguments pass straight through in MallNetWork.TradeMarkMall's order: page, rows, keyword,
     * order field, sort direction, class, price min and max.
     */
    private void tradeMarks(String page, String rows, String keyword, String orderBy, String sort, String intCls, String min, String max) {
        names.clear();
        answered = false;
        MallNetWork.TradeMarkMall(page, rows, keyword, orderBy, sort, intCls, min, max, new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                for (TradeMarkMallBean.DataBean.PageBean bean : response.getData().getPage()) {
                    names.add(bean.getTmName());
                }
                answered = true;
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
        Backend.until(() -> answered);
    }

    @Test
    public void trademarksByPriceRangeCheapestFirstSecondPage() {
        // Page 2 with 3 rows in the 4000 to 9000 price range, so the names are rows 4 to 6 of the
        // filtered, sorted list.
        tradeMarks("2", "3", "", "1", "2", "", "4000", "9000");
        assertEquals(Arrays.asList("悦途", "青禾", "星河印"), names);
        // Empty min and max leave price unfiltered; the keyword and class 12 narrow the list to
        // one trademark.
        tradeMarks("1", "10", "北", "2", "1", "12", "", "");
        assertEquals(Arrays.asList("北辰"), names);
    }

    @Test
    public void patentsByKeywordAndTypeDearestFirst() {
        // names and answered are not cleared here; JUnit makes a new instance per test, so they
        // start empty.
        MallNetWork.PatentMall("1", "2", "一种", "1", "1", "A3", new SuccessCallBack<PatentMallBean>() {
            @Override
            public void onSuccess(PatentMallBean response) {
                for (PatentMallBean.DataBean.PageBean bean : response.getData().getPage()) {
                    names.add(bean.getPatentName());
                }
                answered = true;
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
        Backend.until(() -> answered);
        assertEquals(Arrays.asList("一种污水处理工艺", "一种可降解包装材料"), names);
    }
}
