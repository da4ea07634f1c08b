package com.brasaro.yunhulu.cloudgourd.patents;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentUnitActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadyPayBillActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WriteClaimInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatentUnitActivityTest {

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
        assertEquals(1, found.getAdapter().getCount());
        String name = found.getAdapter().getItem(0).toString();
        assertTrue(name, name.contains(keyword) && !name.contains("<"));
        found.performItemClick(null, 0, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(PatentUnitActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(PatentUnitActivity.class, intent).setup().get();
        list = (IRecyclerView) activity.findViewById(R.id.irv_patent_unit);
    }

    private void rows(int count) {
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 4);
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
        activity.onLoadMore();
        rows(12);
        activity.onLoadMore();
        rows(12);

        activity.findViewById(R.id.tv_filter).performClick();
        Screens.row((RecyclerView) Screens.popup().findViewById(R.id.rv_patent_unit_filter), 1).performClick();
        rows(5);
        assertEquals("发明专利", text(R.id.tv_filter));
        Screens.row(list, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A3", ((AnnualFeePatentBean.DataBean.ListBean) detail.getSerializableExtra("Bean")).getType());
    }

    @Test
    public void refreshStartsPagingAgain() {
        search("葫芦");
        rows(10);
        activity.onLoadMore();
        rows(12);
        list.setRefreshing(true);
        rows(10);
        activity.onLoadMore();
        rows(12);
        assertEquals("一种分布式票据签章方法",
                ((TextView) Screens.row(list, 13).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void unclaimedEnterpriseCanBeClaimed() {
        search("星河");
        assertEquals("认领", text(R.id.btn_right_text));
        activity.findViewById(R.id.btn_right_text).performClick();
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteClaimInfoActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals(4, ((AnnualFeeCompanyBean.DataBean.ListBean) claim.getSerializableExtra("Bundle")).getId());
    }

    @Test
    public void annualFeeManageOpensTheBillsOfItsEnterprise() {
        AnnualFeeManageActivity manage = Robolectric.buildActivity(AnnualFeeManageActivity.class,
                new Intent().putExtra("EnterpriseId", "1")).setup().get();
        manage.findViewById(R.id.tv_content).performClick();
        Intent bills = shadowOf(manage).getNextStartedActivity();
        assertEquals(ReadyPayBillActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("1", bills.getStringExtra("EnterpriseId"));
    }
}
