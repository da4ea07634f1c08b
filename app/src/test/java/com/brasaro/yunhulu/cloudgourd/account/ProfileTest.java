/*
 * Tests the profile screen, its field editors, the head image upload, the password change and
 * feedback, signed in as account id 1. open taps a row, takes the intent that screen started,
 * loads its class by name, and builds that activity with the same intent, so each editor gets the
 * extras the profile passed. Each edit is checked three ways: the field prefilled from the server
 * record, the record after saving, and the profile text after a pause and resume. The editors'
 * refusals are checked locally, and the save with no token is checked against the server.
 */
package com.brasaro.yunhulu.cloudgourd.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MineInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyAddressActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyEmailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyNickNameActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPhoneActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPortraitActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import static com.brasaro.yunhulu.cloudgourd.account.Screens.Reply;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void signIn() {
        // Records reset to the seed, where account 1 has the nickname 葫芦娃 and the head image path
        // head/1.png.
        Backend.SERVER.reset();
        PreferencesUtils.put("token", Screens.TOKEN);
    }

    private JsonObject account() {
        // The signed-in account's record, read fresh on each call so it shows the latest save.
        return Backend.SERVER.first("accounts", "id", "1");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen that the tapped row of the profile starts. */
    private Activity open(Activity from, int row) throws Exception {
        // If the tap starts nothing, getNextStartedActivity returns null and the next line throws.
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void showsTheProfileAndEachEditShowsOnReturn() throws Exception {
        ActivityController<MineInfoActivity> controller = Robolectric.buildActivity(MineInfoActivity.class).setup();
        MineInfoActivity mine = controller.get();
        // Profile data arrives from the server after setup, so the nickname is awaited.
        Backend.until(() -> text(mine, R.id.tv_nick_name).equals("葫芦娃"));
        assertEquals("13800000001", text(mine, R.id.tv_binding_phone));
        assertEquals("hulu@example.com", text(mine, R.id.tv_email));
        assertEquals("北京市海淀区示例路1号", text(mine, R.id.tv_address));
        // The head image loads separately from the texts, so it is awaited on its own.
        Backend.until(() -> ((CircleImageView) mine.findViewById(R.id.civ_head_image)).getDrawable() != null);

        // Each row holds the profile row to tap, the editor field, the account key on the server,
        // the new value, and the profile text that should show it.
        Object[][] edits = {
                {R.id.rl_nick_name, R.id.et_nick_name, "nickname", "葫芦兄弟", R.id.tv_nick_name},
                {R.id.rl_binding_phone, R.id.et_phone, "cellphone", "13912345678", R.id.tv_binding_phone},
                {R.id.rl_email, R.id.et_email, "email", "new@example.com", R.id.tv_email},
                {R.id.rl_address, R.id.et_address, "address", "上海市示例路2号", R.id.tv_address}};
        for (Object[] edit : edits) {
            Activity editor = open(mine, (int) edit[0]);
            EditText field = editor.findViewById((int) edit[1]);
            // The editor opens prefilled with the server's current value for that key.
            assertEquals(account().get((String) edit[2]).getAsString(), field.getText().toString());
            field.setText((String) edit[3]);
            editor.findViewById(R.id.btn_right_text).performClick();
            Backend.until(editor::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(edit[3], account().get((String) edit[2]).getAsString());
            // Pause and resume make the profile reload, so the new value has to come back from the
            // server.
            controller.pause().resume();
            Backend.until(() -> text(mine, (int) edit[4]).equals(edit[3]));
        }
        // The email edit also stores the new address in local preferences.
        assertEquals("new@example.com", PreferencesUtils.get("email", ""));
    }

    @Test
    public void theMainScreensMineButtonSignsInFirstThenOpensTheProfile() throws Exception {
        // An empty token counts as signed out, so the Mine button leads to sign-in.
        PreferencesUtils.put("token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = open(main, R.id.tv_mine);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        Backend.until(login::isFinishing);
        // After sign-in, the same button on the same main screen opens the profile.
        Activity mine = open(main, R.id.tv_mine);
        Backend.until(() -> text(mine, R.id.tv_nick_name).equals("葫芦娃"));
    }

    @Test
    public void editorsRefuseEmptyOrMalformedInputAndShowARefusedSave() {
        // Each row holds the editor class, its field, the input, and the expected toast.
        Object[][] refusals = {
                {ModifyNickNameActivity.class, R.id.et_nick_name, "", "请输入昵称"},
                {ModifyPhoneActivity.class, R.id.et_phone, "", "请输入手机号"},
                {ModifyPhoneActivity.class, R.id.et_phone, "12345678901", "手机号格式不正确"},
                {ModifyEmailActivity.class, R.id.et_email, "", "请输入邮箱"},
                {ModifyAddressActivity.class, R.id.et_address, "", "请输入地址"}};
        for (Object[] refusal : refusals) {
            @SuppressWarnings("unchecked")
            Activity editor = Robolectric.buildActivity((Class<? extends Activity>) refusal[0]).setup().get();
            ((EditText) editor.findViewById((int) refusal[1])).setText((String) refusal[2]);
            editor.findViewById(R.id.btn_right_text).performClick();
            assertEquals(refusal[3], ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
        }
        // With no token the save reaches the server and is refused, so the seeded nickname is
        // unchanged.
        PreferencesUtils.put("token", "");
        Activity editor = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_nick_name)).setText("无名");
        editor.findViewById(R.id.btn_right_text).performClick();
        Screens.untilToast("修改失败");
        assertFalse(editor.isFinishing());
        assertEquals("葫芦娃", account().get("nickname").getAsString());
    }

    @Test
    public void uploadsAChosenHeadImage() throws Exception {
        MineInfoActivity mine = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        Backend.until(() -> text(mine, R.id.tv_nick_name).equals("葫芦娃"));
        Activity portrait = open(mine, R.id.rl_head_image);
        assertTrue(portrait instanceof ModifyPortraitActivity);
        portrait.findViewById(R.id.tv_choose_picture).performClick();
        // Choosing a picture starts a GET_CONTENT request for a result, which the test answers
        // itself.
        ShadowActivity.IntentForResult choose = shadowOf(portrait).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.intent.getAction());

        // Only the round trip of these bytes is checked, not whether they form an image.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri uri = Uri.parse("content://media/picture/7");
        // The shadow content resolver returns these bytes when the screen opens this URI.
        shadowOf(portrait.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        // Delivering the URI as the chooser's result starts the upload, after which the screen
        // finishes.
        shadowOf(portrait).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Backend.until(portrait::isFinishing);

        String path = account().get("headImage").getAsString();
        // The seeded path is head/1.png, so a different path shows the upload replaced it.
        assertFalse(path.equals("head/1.png"));
        // Fetches through the image address that Backend pointed at the server, then compares the
        // stored bytes with the ones sent.
        try (InputStream served = new URL(Constant.IMAGE_URL + path).openStream()) {
            assertArrayEquals(picture, served.readAllBytes());
        }
    }

    @Test
    public void changesThePasswordAndStoresFeedback() {
        // The arguments are new, confirm, then old password, so an old password of 000000 is
        // refused.
        Reply<BaseRequestBean> wrongOld = Reply.of(cb -> ConsumerInfoNetWork.ModifyPassword(Screens.TOKEN, "654321", "654321", "000000", cb));
        assertEquals("原密码错误", wrongOld.msg);
        assertEquals("两次输入的密码不一致", Reply.<BaseRequestBean>of(cb -> ConsumerInfoNetWork.ModifyPassword(Screens.TOKEN, "654321", "654320", "123456", cb)).msg);
        assertTrue(Reply.<BaseRequestBean>of(cb -> ConsumerInfoNetWork.ModifyPassword(Screens.TOKEN, "654321", "654321", "123456", cb)).succ);
        // The new password signs in once the change succeeds.
        assertTrue(Reply.<BaseRequestBean>of(cb -> LoginNetWork.Login("13800000001", "654321", cb)).succ);

        assertTrue(Reply.<BaseRequestBean>of(cb -> ConsumerInfoNetWork.FeedBack(Screens.TOKEN, "qq 10001", "希望增加夜间模式", cb)).succ);
        JsonObject feedback = Backend.SERVER.first("feedback", "contactWay", "qq 10001");
        assertEquals("希望增加夜间模式", feedback.get("content").getAsString());
        // The feedback record is tied to the token's account, id 1.
        assertEquals(1, feedback.get("consumerId").getAsInt());
    }
}
