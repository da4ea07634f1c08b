/*
 * Tests sign-in through LoginActivity and the LoginNetWork calls for SMS codes, registration,
 * password reset and login info. The screen tests fill the two fields and tap the login button.
 * The network tests call LoginNetWork directly through Screens.Reply, which passes a callback and
 * returns the answer's succ and msg. SMS codes are read back from the server's smsCodes table.
 */
package com.brasaro.yunhulu.cloudgourd.account;

import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.GetLoginInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.WebResult;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brasaro.yunhulu.cloudgourd.account.Screens.Reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void reset() {
        Backend.SERVER.reset();
    }

    /**
     * Each call builds a new activity, so every attempt starts with empty fields.
     */
    private LoginActivity login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void signsInKeepsTheTokenAndCloses() {
        LoginActivity login = login("13800000001", "123456");
        Backend.until(login::isFinishing);
        // A successful sign-in stores the server's token in preferences under "token".
        assertEquals(Screens.TOKEN, PreferencesUtils.get("token", ""));
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() {
        // Empty fields are refused on the device before any request, so the assertions need no
        // wait.
        assertFalse(login("", "123456").isFinishing());
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        LoginActivity wrong = login("13800000001", "000000");
        Screens.untilToast("用户名或密码错误");
        assertFalse(wrong.isFinishing());
        // A refused sign-in leaves the token unset, so it reads back as the empty default.
        assertEquals("", PreferencesUtils.get("token", ""));
    }

    private String sendCode(String phone, String serial) {
        assertTrue(Reply.<WebResult>of(cb -> LoginNetWork.GetSmsCode(phone, serial, cb)).succ);
        // The code the server issued for that phone is read from its smsCodes record.
        return Backend.SERVER.first("smsCodes", "cellphone", phone).get("code").getAsString();
    }

    private Reply<BaseRequestBean> signIn(String name, String password) {
        return Reply.of(cb -> LoginNetWork.Login(name, password, cb));
    }

    @Test
    public void registersWithTheSmsCodeAndResetsAForgottenPassword() {
        String code = sendCode("13900000009", "serial-1");
        // Picks a code that differs from the real one, whichever six digits were issued.
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        Reply<WebResult> refused = Reply.of(cb -> LoginNetWork.Register("13900000009", "abc123", "serial-1", wrongCode, cb));
        assertEquals("验证码错误", refused.msg);
        assertTrue(Reply.<WebResult>of(cb -> LoginNetWork.Register("13900000009", "abc123", "serial-1", code, cb)).succ);
        assertTrue(signIn("13900000009", "abc123").succ);

        String code2 = sendCode("13900000009", "serial-2");
        assertEquals("两次输入的密码不一致", Reply.<WebResult>of(cb -> LoginNetWork.ForgotPwd("13900000009", "serial-2", "n1", "n2", code2, cb)).msg);
        // The code is right but the serial is the first one, so it is refused: a code counts only
        // with the serial it was sent for.
        assertEquals("验证码错误", Reply.<WebResult>of(cb -> LoginNetWork.ForgotPwd("13900000009", "serial-1", "new456", "new456", code2, cb)).msg);
        assertTrue(Reply.<WebResult>of(cb -> LoginNetWork.ForgotPwd("13900000009", "serial-2", "new456", "new456", code2, cb)).succ);
        // After the reset, the old password no longer signs in.
        assertFalse(signIn("13900000009", "abc123").succ);
        assertTrue(signIn("13900000009", "new456").succ);
        // Registering and signing in leaves a token on the new account's record.
        assertNotNull(Backend.SERVER.first("accounts", "consumername", "13900000009").get("token"));
    }

    @Test
    public void loginInfoAnswersOnlyForAToken() {
        assertTrue(Reply.<GetLoginInfoBean>of(cb -> LoginNetWork.GetLoginInfo(Screens.TOKEN, cb)).succ);
        // An empty token is answered with the sign-in message instead of data.
        assertEquals("请先登录", Reply.<GetLoginInfoBean>of(cb -> LoginNetWork.GetLoginInfo("", cb)).msg);
    }
}
