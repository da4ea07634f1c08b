/*
 * Routes an order, given by a business code string and an order number, to the screen for that
 * kind of order. Code2Intent compares the code with fixed values. Some codes start an activity at
 * once, either with or without the order number as the "OrderNumber" extra. Others first fetch the
 * order's detail through OrderNetWork, using the token saved in preferences, and then hand an
 * integer id from that detail to IntentUtils.intent. The fetch helpers share one pattern: on
 * success they read data.detail's id, and on failure they show the response message as a short
 * toast, so for those codes navigation happens in the callback rather than in Code2Intent itself.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.bean.CopyrightRegistrationBean;
import com.brasaro.yunhulu.cloudgourd.bean.InfringementBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProjectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServiceBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class OrderCodeUtils {

    /**
     * dictBuzCode must not be null, since equals is called on it directly. A code that matches no
     * branch starts nothing. For example, "B4" opens PCTActivity with orderNumber stored under
     * "OrderNumber".
     */
    public static void Code2Intent(Activity context, String dictBuzCode, String orderNumber) {
        if (dictBuzCode.equals("A0")) {
            Intent intent = new Intent();
            // A0, like B0, puts no extra on the intent, so the order number is not passed to the
            // started screen.
            intent.setClass(context, TradeMarkRegisterActivity.class);
            context.startActivity(intent);
        } else if (dictBuzCode.equals("A2")) {
            // A2, A4, B2, C11 and C13 need a network round trip first, and the screen is then
            // picked from the id in the response, not from the code.
            copyRight(context, orderNumber);
        }else if (dictBuzCode.equals("A4")) {   //商标服务
            tradeMarkService(context, orderNumber);
        }else if (dictBuzCode.equals("A8")) {
            Intent intent = new Intent();
            // The same "OrderNumber" key is used for A8, A9, B4 and B5.
            intent.putExtra("OrderNumber", orderNumber);
            intent.setClass(context, MadridRegisterActivity.class);
            context.startActivity(intent);
        }else if (dictBuzCode.equals("A9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", orderNumber);
            intent.setClass(context, TMSingleCountryActivity.class);
            context.startActivity(intent);
        }else if (dictBuzCode.equals("B0")) {
            Intent intent = new Intent();
            intent.setClass(context, PatentApplicationActivity.class);
            context.startActivity(intent);
        }else if (dictBuzCode.equals("B2")) {
            patentDetail(context, orderNumber);
        }else if (dictBuzCode.equals("B4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", orderNumber);
            intent.setClass(context, PCTActivity.class);
            context.startActivity(intent);
        }else if (dictBuzCode.equals("B5")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber", orderNumber);
            intent.setClass(context, ParisActivity.class);
            context.startActivity(intent);
        } else if (dictBuzCode.equals("C11")) {   //项目申请
            projectApplication(context, orderNumber);
        } else if (dictBuzCode.equals("C12")) {

        } else if (dictBuzCode.equals("C13")) {
            Infringement(context, orderNumber);
        }
    }

    /**
     * 商标服务
     * @param context
     * @param orderNumber
     */
    private static void tradeMarkService(Activity context,String orderNumber) {
        // The token is read from preferences under "token", with "" as the default, and passed
        // through StringUtils.toString before it is sent with the order number.
        OrderNetWork.TradeMarkService(StringUtils.toString( PreferencesUtils.get("token", "")), orderNumber, new SuccessCallBack<TradeMarkServiceBean>() {
            @Override
            public void onSuccess(TradeMarkServiceBean value) {
                Log.e("GsonS", new Gson().toJson(value));
                int id = value.getData().getDetail().getDictServiceId();
                // The id and the activity go to IntentUtils.intent, which picks the next screen.
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                // On failure no screen is opened, and the server's message is shown to the user
                // instead.
                Toast.makeText(context, respondBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void patentDetail(Activity context,String orderNumber){
        OrderNetWork.PatentDetail(StringUtils.toString( PreferencesUtils.get("token", "")), orderNumber, new SuccessCallBack<PatentDetailBean>() {
            @Override
            public void onSuccess(PatentDetailBean value) {
                    // Logs the same id that the next line reads and passes on.
                    Log.e("Id", "" + value.getData().getDetail().getDictBuzId());
                    int id = value.getData().getDetail().getDictBuzId();
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                Toast.makeText(context, respondBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void copyRight(Activity context,String orderNumber){
        OrderNetWork.CopyRightDetail(StringUtils.toString( PreferencesUtils.get("token", "")), orderNumber, new SuccessCallBack<CopyrightRegistrationBean>() {
            @Override
            public void onSuccess(CopyrightRegistrationBean value) {
                int id = value.getData().getDetail().getDictCopyrightId();
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                Toast.makeText(context, respondBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 项目详情
     * @param activity
     * @param orderNumber
     */
    private static void projectApplication(final Activity activity, String orderNumber) {
        // Fetches the project detail for this order, and its dictBuzId picks the screen.
        OrderNetWork.ProjectApplication(StringUtils.toString( PreferencesUtils.get("token", "")), orderNumber, new SuccessCallBack<ProjectBean>() {
            @Override
            public void onSuccess(ProjectBean value) {
                int id = value.getData().getDetail().getDictBuzId();
                IntentUtils.intent(activity, id);
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                // The toast uses the activity passed in, so that activity must still be usable
                // when the callback runs.
                Toast.makeText(activity, respondBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void Infringement(final Activity activity, String orderNumber) {
        // The infringement detail is handled like the project detail, routing on dictBuzId.
        OrderNetWork.Infringement(StringUtils.toString( PreferencesUtils.get("token", "")), orderNumber, new SuccessCallBack<InfringementBean>() {
            @Override
            public void onSuccess(InfringementBean value) {
                int id = value.getData().getDetail().getDictBuzId();
                IntentUtils.intent(activity, id);
            }

            @Override
            public void onFailure(RespondBean respondBean) {
                Toast.makeText(activity, respondBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
