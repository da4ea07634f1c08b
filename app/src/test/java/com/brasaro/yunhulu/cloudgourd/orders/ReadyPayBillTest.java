package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadyPayBillActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.brasaro.yunhulu.cloudgourd.orders.Screens.start;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.text;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadyPayBillTest {

    /** Rows before the bills in the IRecyclerView: refresh header and header. */
    private static final int BEFORE = 2;

    @Before
    public void setUp() {
        Screens.signIn();
    }

    private static IRecyclerView bills(Activity screen, int count) {
        IRecyclerView list = (IRecyclerView) screen.findViewById(R.id.irv_ready_pay);
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == BEFORE + count + 2);
        return list;
    }

    private static void tap(IRecyclerView list, int row) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        Backend.until(() -> list.findViewHolderForAdapterPosition(BEFORE + row) != null);
        list.findViewHolderForAdapterPosition(BEFORE + row).itemView.performClick();
    }

    @Test
    public void pickedBillsAreTotalledAndSettled() {
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "1");
        IRecyclerView list = bills(screen, 10);
        tap(list, 0);
        tap(list, 2);
        assertEquals("¥1500", text(screen, R.id.tv_total_price));
        tap(list, 0);
        assertEquals("¥900", text(screen, R.id.tv_total_price));

        screen.findViewById(R.id.tv_settlement).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnnualFeePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("EnterpriseId"));
        assertEquals("", pay.getStringExtra("Type"));
        assertEquals("103", pay.getStringExtra("Id"));
        List<AnnualFeePatentListBean.DataBean.RowsBean> picked =
                (List<AnnualFeePatentListBean.DataBean.RowsBean>) pay.getSerializableExtra("List");
        assertEquals(103, picked.get(0).getId());
        Activity annualFeePay = Robolectric.buildActivity(AnnualFeePayActivity.class, pay).setup().get();
        assertEquals("¥900", text(annualFeePay, R.id.tv_total_price));
    }

    @Test
    public void selectAllThenLoadMoreAppendsTheNextBills() {
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "1");
        IRecyclerView list = bills(screen, 10);
        screen.findViewById(R.id.rl_selected_all).performClick();
        assertEquals("¥6990", text(screen, R.id.tv_total_price));
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_choice)).isChecked());

        list.getFooterContainer().getChildAt(0).performClick();
        bills(screen, 12);
        list.scrollToPosition(BEFORE + 11);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        Backend.until(() -> list.findViewHolderForAdapterPosition(BEFORE + 11) != null);
        TextView last = (TextView) list.findViewHolderForAdapterPosition(BEFORE + 11).itemView.findViewById(R.id.tv_patent_name);
        assertEquals("一种葫芦容器12", last.getText().toString());
        assertEquals(View.GONE, list.getFooterContainer().getChildAt(0).getVisibility());
    }

    @Test
    public void anEmptyListShowsTheEmptyLayerAndSettlesNothing() {
        ReadyPayBillActivity screen = start(ReadyPayBillActivity.class, "Type", "", "EnterpriseId", "9");
        Backend.until(() -> visible(screen, R.id.rl_null_layout));
        assertFalse(visible(screen, R.id.rl_selected_all));
        screen.findViewById(R.id.tv_settlement).performClick();
        Screens.toast("请选择要代缴的年费");
    }
}
