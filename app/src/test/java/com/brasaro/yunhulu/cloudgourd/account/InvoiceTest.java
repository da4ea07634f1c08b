/*
 * Robolectric tests of the invoice list screen and its add/modify screen against the backend
 * replacement. Each test starts from reset server records and a stored sign-in token. open
 * launches InvoiceInfoActivity with a "Where" extra naming the caller, then waits until the
 * adapter holds the expected number of rows. Saves go through AddInvoiceInfoActivity and are
 * checked both on screen and in the server's invoices table. The tests cover listing, adding,
 * modifying, field checks, the empty prompt, deleting in edit mode, returning a picked invoice,
 * and a refused list.
 */
package com.brasaro.yunhulu.cloudgourd.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AddInvoiceInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvoiceInfoActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * Kept so a test can pause and resume the same screen, which makes it load the list again.
     */
    private ActivityController<InvoiceInfoActivity> controller;
    private InvoiceInfoActivity invoices;
    /**
     * Set by open, then read by untilRows and title.
     */
    private RecyclerView list;

    @Before
    public void signIn() {
        // Fresh records every test, so the list starts with the two seeded invoices at rows 0 and
        // 1.
        Backend.SERVER.reset();
        PreferencesUtils.put("token", Screens.TOKEN);
    }

    private void open(String where, int rows) {
        controller = Robolectric.buildActivity(InvoiceInfoActivity.class,
                new Intent().putExtra("Where", where)).setup();
        invoices = controller.get();
        list = invoices.findViewById(R.id.rv_invoice);
        // Rows arrive asynchronously, so open returns only once the exact count is shown. A wrong
        // expected count makes Backend.until fail after ten seconds.
        untilRows(rows);
    }

    private void untilRows(int rows) {
        // Waits for an exact count, not a minimum, so untilRows(0) after a delete holds only once
        // the last row is gone.
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private String title(int row) {
        return ((TextView) Screens.row(list, row).findViewById(R.id.tv_invoice_title)).getText().toString();
    }

    private void click(int id) {
        invoices.findViewById(id).performClick();
    }

    private AddInvoiceInfoActivity save(Intent started, String title, String taxNumber) {
        AddInvoiceInfoActivity add = Robolectric.buildActivity(AddInvoiceInfoActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.et_invoice_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_tax_number)).setText(taxNumber);
        // The right button of the top bar saves. The activity finishes only when the save is
        // accepted, as the tests wait on isFinishing.
        add.findViewById(R.id.btn_right_text).performClick();
        return add;
    }

    @Test
    public void listsAddsAndModifiesInvoices() {
        open("Mine", 2);
        assertEquals("示例科技有限公司", title(0));

        click(R.id.tv_add_invoice_info);
        Intent started = shadowOf(invoices).getNextStartedActivity();
        // Adding passes no Invoice extra. Modifying passes the tapped row's invoice, which
        // prefills the form.
        assertNull(started.getSerializableExtra("Invoice"));
        AddInvoiceInfoActivity add = save(started, "新开票公司", "91330000000000003Z");
        Backend.until(add::isFinishing);
        // Reads the server's record by tax number to confirm the add reached the backend, not only
        // the screen.
        assertEquals("新开票公司", Backend.SERVER.first("invoices", "taxNumber", "91330000000000003Z").get("title").getAsString());
        // Pausing and resuming the same controller makes the list fetch again, which brings in the
        // new row as the third one.
        controller.pause().resume();
        untilRows(3);
        assertEquals("新开票公司", title(2));

        Screens.row(list, 0).findViewById(R.id.tv_modify).performClick();
        started = shadowOf(invoices).getNextStartedActivity();
        AddInvoiceInfoActivity modify = Robolectric.buildActivity(AddInvoiceInfoActivity.class, started).setup().get();
        assertEquals("示例科技有限公司", ((EditText) modify.findViewById(R.id.et_invoice_title)).getText().toString());
        // Saving with the modify intent updates record id 1 in place, so the table still holds
        // three rows afterwards.
        modify = save(started, "示例科技（集团）有限公司", "91110000000000001X");
        Backend.until(modify::isFinishing);
        assertEquals("示例科技（集团）有限公司", Backend.SERVER.first("invoices", "id", "1").get("title").getAsString());
        assertEquals(3, Backend.SERVER.table("invoices").size());
    }

    @Test
    public void addRefusesEmptyFields() {
        // The title is checked first. The second call has a title but no tax number, so it gets
        // the tax-number toast.
        AddInvoiceInfoActivity add = save(new Intent(), "", "91330000000000003Z");
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        save(new Intent(), "新开票公司", "");
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());
        // A refused field keeps the screen open, and both refusals show their toast without
        // waiting on the server.
        assertFalse(add.isFinishing());
    }

    @Test
    public void showsThePromptWhenThereAreNone() {
        // Index 1 is removed before index 0 so both indexes still exist. Removing 0 first would
        // shift the other record to index 0.
        Backend.SERVER.table("invoices").remove(1);
        Backend.SERVER.table("invoices").remove(0);
        // With zero rows, untilRows(0) holds as soon as an adapter is set with no items.
        open("Mine", 0);
        assertEquals(View.VISIBLE, invoices.findViewById(R.id.rl_null_layout).getVisibility());
        assertEquals("暂无发票信息，添加一个吧", ((TextView) invoices.findViewById(R.id.tv_null)).getText().toString());
    }

    @Test
    public void deletesTickedOrAllInvoices() {
        open("Mine", 2);
        click(R.id.btn_right_text);
        assertEquals(View.VISIBLE, invoices.findViewById(R.id.ll_editor).getVisibility());
        assertEquals("完成", ((TextView) invoices.findViewById(R.id.btn_right_text)).getText().toString());
        // Delete with nothing ticked only warns and sends nothing.
        click(R.id.tv_delete);
        assertEquals("请选择发票", ShadowToast.getTextOfLatestToast());

        // A tick undone by leaving edit mode deletes nothing.
        Screens.row(list, 0).performClick();
        // Leaving edit mode clears the tick. Waiting for two rows lets the list settle before edit
        // mode is entered again.
        click(R.id.btn_right_text);
        untilRows(2);
        click(R.id.btn_right_text);
        click(R.id.tv_delete);
        assertEquals("请选择发票", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Backend.SERVER.table("invoices").size());

        Screens.row(list, 0).performClick();
        // Ticking one row leaves the select-all box unchecked.
        assertFalse(((CheckBox) invoices.findViewById(R.id.cb_choice)).isChecked());
        click(R.id.tv_delete);
        // The delete is a server call. The toast confirms it, then the list reloads to one row and
        // leaves edit mode.
        Screens.untilToast("删除成功");
        untilRows(1);
        assertEquals(View.GONE, invoices.findViewById(R.id.ll_editor).getVisibility());
        // Row 0 held the first seeded invoice, so the second one is what remains.
        assertEquals("示例贸易有限公司", Backend.SERVER.table("invoices").get(0).getAsJsonObject().get("title").getAsString());

        click(R.id.btn_right_text);
        // Select-all ticks every remaining row, so one delete empties the table and brings back
        // the empty prompt.
        click(R.id.cb_choice);
        click(R.id.tv_delete);
        untilRows(0);
        assertEquals(0, Backend.SERVER.table("invoices").size());
        assertEquals(View.VISIBLE, invoices.findViewById(R.id.rl_null_layout).getVisibility());
    }

    @Test
    public void returnsTheTappedInvoiceToTheAnnualFeeCaller() {
        open("AnnualFee", 2);
        // In AnnualFee mode a tap picks a row instead of ticking it. Row 1 holds the seeded
        // invoice with id 2.
        Screens.row(list, 1).performClick();
        assertTrue(invoices.isFinishing());
        // The screen finishes with result code 2 and hands the invoice back as a serializable
        // extra.
        assertEquals(2, shadowOf(invoices).getResultCode());
        InvoiceListBean.DataBean invoice = (InvoiceListBean.DataBean) shadowOf(invoices).getResultIntent().getSerializableExtra("Invoice");
        assertEquals(2, invoice.getId());
    }

    @Test
    public void aRefusedListIsToldAndEditWaitsForIt() {
        // A token the server does not know makes it refuse the list with the sign-in message.
        PreferencesUtils.put("token", "token-unknown");
        invoices = Robolectric.buildActivity(InvoiceInfoActivity.class).setup().get();
        Screens.untilToast("请先登录");
        // The loading view is hidden even though the list failed.
        assertEquals(View.GONE, invoices.findViewById(R.id.rl_loading).getVisibility());
        // Edit mode does not start while no list is loaded, so the label stays 编辑.
        click(R.id.btn_right_text);
        assertEquals("编辑", ((TextView) invoices.findViewById(R.id.btn_right_text)).getText().toString());
    }
}
