/*
 * Covers electronic contract signing for orders: from the order-detail and payment screens to the
 * signing screen and back, refusing an empty signature, opening a signed contract, and
 * QybNetWork's signature password, seal and template calls. Each test first calls Screens.signIn.
 * signingScreen and signs chain the contract row click, a signing activity built from the recorded
 * intent, and its result handed back to the opening screen. Server-side effects are checked
 * directly in Backend.SERVER records such as orders and orderProcess.
 */
package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContractDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMRegisterOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignElectronicContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UnitServicePayActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.brasaro.yunhulu.cloudgourd.orders.Screens.TOKEN;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.shows;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.start;
import static com.brasaro.yunhulu.cloudgourd.orders.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Before
    public void setUp() {
        Screens.signIn();
    }

    private static JsonObject order(String number) {
        // First order record with a matching orderid, used to check server fields such as
        // contractStatus.
        return Backend.SERVER.first("orders", "orderid", number);
    }

    private static SignElectronicContractActivity signingScreen(Activity detail) {
        detail.findViewById(R.id.rl_line_contract).performClick();
        // The contract row starts signing for a result; the recorded intent is reused so the
        // signing screen gets the same extras.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(SignElectronicContractActivity.class.getName(), intent.getComponent().getClassName());
        SignElectronicContractActivity sign = Robolectric.buildActivity(SignElectronicContractActivity.class, intent).setup().get();
        // Waits until the contract text shows this order's fee line before the contact fields are
        // filled.
        Backend.until(() -> text(sign, R.id.tv_contract).contains("服务费用：人民币1000元"));
        ((EditText) sign.findViewById(R.id.et_contacts)).setText("葫芦娃");
        ((EditText) sign.findViewById(R.id.et_address)).setText("北京市海淀区示例路1号");
        ((EditText) sign.findViewById(R.id.et_cellphone)).setText("13800000001");
        return sign;
    }

    /** Signs by hand on the signing screen opened from the screen's contract row, and hands back its answer. */
    private static ShadowActivity signs(Activity screen) {
        SignElectronicContractActivity sign = signingScreen(screen);
        View pad = sign.findViewById(R.id.sv_sign);
        // Down, move and up on the pad draw one stroke from (10,10) to (80,40), so there is a
        // signature to send.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 80, 40, 0));
        sign.findViewById(R.id.tv_sign).performClick();
        // Waits for the signing screen to finish, which follows a successful sign.
        Backend.until(sign::isFinishing);
        ShadowActivity signed = shadowOf(sign);
        // Passes the signing screen's result code and intent to the opener, as the framework would
        // on return.
        shadowOf(screen).receiveResult(sign.getIntent(), signed.getResultCode(), signed.getResultIntent());
        return signed;
    }

    @Test
    public void signingTheContractFlipsTheLabel() {
        CustomerTMRegisterOrderDetailActivity detail = start(CustomerTMRegisterOrderDetailActivity.class, "OrderNumber", "A0202406010001");
        shows(detail, R.id.tv_signed, "未签约");
        ShadowActivity signed = signs(detail);
        // The result carries the order number; the server sets contractStatus to 1 and appends a
        // process step whose image is the signature as a PNG data URI.
        assertEquals(SignElectronicContractActivity.RESULT_CODE, signed.getResultCode());
        assertEquals("A0202406010001", signed.getResultIntent().getStringExtra("OrderNumber"));
        assertEquals(1, order("A0202406010001").get("contractStatus").getAsInt());
        List<JsonObject> steps = Backend.SERVER.where("orderProcess", "orderid", "A0202406010001");
        assertTrue(steps.get(steps.size() - 1).get("imgUrl").getAsString().startsWith("data:image/png;base64,"));
        shows(detail, R.id.tv_signed, "已签约");
    }

    @Test
    public void thePaymentScreensContractRowSignsAndThenOpensTheContract() {
        Activity pay = start(UnitServicePayActivity.class, "OrderNumber", "A0202406010001");
        shows(pay, R.id.tv_signed, "未签约");
        // Once signed, the same row opens the contract text instead of signing again.
        signs(pay);
        shows(pay, R.id.tv_signed, "已签约");
        pay.findViewById(R.id.rl_line_contract).performClick();
        Intent contract = shadowOf(pay).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("A0202406010001", contract.getStringExtra("OrderNumber"));
    }

    @Test
    public void signingWithoutASignatureIsRefused() {
        Activity detail = start(CustomerTMRegisterOrderDetailActivity.class, "OrderNumber", "A0202406010001");
        shows(detail, R.id.tv_signed, "未签约");
        SignElectronicContractActivity sign = signingScreen(detail);
        // Sign with an empty pad is refused: toast shown, the screen stays open and contractStatus
        // stays 0.
        sign.findViewById(R.id.tv_sign).performClick();
        Screens.toast("请签名");
        assertFalse(sign.isFinishing());
        assertEquals(0, order("A0202406010001").get("contractStatus").getAsInt());
    }

    @Test
    public void aSignedContractOpensItsText() {
        // This order is already signed in the backend data, so its row opens the contract
        // directly.
        Activity detail = start(CustomerTMServiceOrderDetailActivity.class, "OrderNumber", "A4202406020001");
        shows(detail, R.id.tv_signed, "已签约");
        detail.findViewById(R.id.rl_line_contract).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity contract = Robolectric.buildActivity(ContractDetailActivity.class, intent).setup().get();
        // Waits for the content to end with the signed mark, then checks it names the contact
        // saved at signing.
        Backend.until(() -> text(contract, R.id.tv_content).endsWith("（已签署）"));
        assertTrue(text(contract, R.id.tv_content).contains("联系人：葫芦娃"));
    }

    /**
     * Puts any reply in one slot: the message on success, or the message prefixed with 失败: on
     * failure, so one string check tells outcome and text.
     */
    private static SuccessCallBack<BaseRequestBean> into(AtomicReference<String> said) {
        return new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                said.set(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                said.set("失败:" + response.getMsg());
            }
        };
    }

    private static void says(AtomicReference<String> said, String text) {
        // Waits until a reply lands, then clears the slot so the next call's reply cannot be
        // mistaken for this one.
        Backend.until(() -> said.get() != null);
        assertEquals(text, said.getAndSet(null));
    }

    @Test
    public void signaturePasswordSealAndTemplatesWorkAgainstTheServer() {
        AtomicReference<String> said = new AtomicReference<>();
        QybNetWork.CheckQybPwd(TOKEN, into(said));
        says(said, "未设置签章密码");
        QybNetWork.SetQybPwd(TOKEN, "654321", into(said));
        says(said, "签章密码设置成功");
        // After setting 654321, changing with the wrong old password fails.
        QybNetWork.ChangeQybPwd(TOKEN, "000000", "111111", into(said));
        says(said, "失败:签章密码错误");
        QybNetWork.SendMessage(TOKEN, "13800000001", "s1", into(said));
        says(said, "验证码已发送");
        // The code is read from the server's smsCodes record for the phone, as a user would read
        // the text message.
        String code = Backend.SERVER.first("smsCodes", "cellphone", "13800000001").get("code").getAsString();
        QybNetWork.ForgetPwd(TOKEN, code, "222222", "333333", "s1", "13800000001", into(said));
        // Mismatched new passwords are refused; the matching pair resets the password to 222222.
        says(said, "失败:两次输入的密码不一致");
        QybNetWork.ForgetPwd(TOKEN, code, "222222", "222222", "s1", "13800000001", into(said));
        says(said, "签章密码设置成功");
        QybNetWork.CreateSealContract(TOKEN, "B2202406040001", "葫芦娃", "北京", "13800000001", "654321", "seal", into(said));
        // The old 654321 no longer signs after the reset; 222222 does and sets the order's
        // contractStatus to 1.
        says(said, "失败:签章密码错误");
        QybNetWork.CreateSealContract(TOKEN, "B2202406040001", "葫芦娃", "北京", "13800000001", "222222", "seal", into(said));
        says(said, "合同签订成功");
        assertEquals(1, order("B2202406040001").get("contractStatus").getAsInt());

        // The template list has its own callback type, so success is mapped to ok by hand.
        QybNetWork.ContractModel(TOKEN, "2", "1", "10", new SuccessCallBack<ContractModelBean>() {
            @Override
            public void onSuccess(ContractModelBean response) {
                said.set("ok");
            }

            @Override
            public void onFailure(RespondBean response) {
                said.set(response.getMsg());
            }
        });
        says(said, "ok");
        QybNetWork.CollectContractModel(TOKEN, "3", into(said));
        says(said, "已添加到我的模板");
        QybNetWork.CollectContractModel(TOKEN, "3", into(said));
        // Collecting the same template twice is refused the second time.
        says(said, "失败:该模板已在我的模板中");
    }
}
