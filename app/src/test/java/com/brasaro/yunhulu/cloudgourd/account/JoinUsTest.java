/*
 * Tests the join screen's two tabs, the sign-in gate on its customer-service link, and the service
 * point list. Each test resets server records. The join test waits on the button label, which
 * changes as server answers arrive, and checks the matching account flag on the server.
 */
package com.brasaro.yunhulu.cloudgourd.account;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.JoinUsActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ServicePointActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinUsTest {

    @Before
    public void reset() {
        Backend.SERVER.reset();
    }

    @Test
    public void joinsAsPartnerAndAsPatentEngineer() {
        PreferencesUtils.put("token", Screens.TOKEN);
        // Signed in, the label comes from a server answer, so it is awaited before the tap.
        JoinUsActivity join = Robolectric.buildActivity(JoinUsActivity.class).setup().get();
        TextView button = join.findViewById(R.id.tv_join_us);
        Backend.until(() -> button.getText().toString().equals("加入我们"));
        button.performClick();
        // On the first tab, joining sets the account's salesman flag and turns the button gray and
        // unclickable.
        Backend.until(() -> button.getText().toString().equals("已加盟"));
        assertFalse(button.isClickable());
        assertEquals(join.getResources().getColor(R.color.gray), ((ColorDrawable) button.getBackground()).getColor());
        assertTrue(Backend.SERVER.first("accounts", "id", "1").get("salesman").getAsBoolean());

        ((ViewGroup) join.findViewById(R.id.ctl_tab_layout)).getChildAt(1).performClick();
        Backend.until(() -> button.getText().toString().equals("加入我们"));
        assertTrue(button.isClickable());
        button.performClick();
        Backend.until(() -> button.getText().toString().equals("已加盟"));
        assertTrue(Backend.SERVER.first("accounts", "id", "1").get("agent").getAsBoolean());
    }

    @Test
    public void customServiceAsksForSignInFirst() {
        JoinUsActivity join = Robolectric.buildActivity(JoinUsActivity.class).setup().get();
        assertEquals("加入我们", ((TextView) join.findViewById(R.id.tv_join_us)).getText().toString());
        // Without a token the link opens LoginActivity. After a token is stored, the same tap
        // opens the chat screen.
        join.findViewById(R.id.tv_contact_custom_service).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
        PreferencesUtils.put("token", Screens.TOKEN);
        join.findViewById(R.id.tv_contact_custom_service).performClick();
        assertEquals(ChatIntentActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheFourteenServicePoints() {
        // The fourteen points are on the adapter right after setup, with no wait on the server.
        ServicePointActivity points = Robolectric.buildActivity(ServicePointActivity.class).setup().get();
        RecyclerView list = points.findViewById(R.id.rv_service_point);
        assertEquals(14, list.getAdapter().getItemCount());
        View first = Screens.row(list, 0);
        assertEquals("示例机构01", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("电话：13800000001", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("地址：示例市示例路1号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
    }
}
