/*
 * Maps a numeric service index to one screen and starts it from the given activity. A single
 * switch sets the intent's target class. Indexes 6 and 12 both open MallActivity and differ only
 * in the "tab" extra. Fourteen indexes share the chat screen. The default case returns before
 * startActivity, so an unmapped index launches nothing.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;

import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.JoinUsActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentAgentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkClassActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ServicePointActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemProgrammeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;

/**
 * Opens the screen of a service index (the ids of the service grid and of the orders' dicts, as
 * res/raw/services.json lists them). Services handled by a consultant open the customer-service
 * chat. An index with no screen opens nothing.
 */
public class IntentUtils {

    /**
     * The intent starts with no target, and only a case sets one. Because the default case
     * returns, an unmapped index such as 0 or 30 never reaches startActivity with an empty
     * component.
     */
    public static void intent(Activity activity, int index) {
        Intent intent = new Intent();
        switch (index) {
            case 1:
                intent.setClass(activity, TradeMarkRegisterActivity.class);
                break;
            case 2:
                intent.setClass(activity, MadridRegisterActivity.class);
                break;
            case 3:
                intent.setClass(activity, TMSingleCountryActivity.class);
                break;
            case 4:
                intent.setClass(activity, SearchTradeMarkActivity.class);
                break;
            case 5:
                intent.setClass(activity, SearchTradeMarkClassActivity.class);
                break;
            case 6:
            case 12:
                // Index 6 gives tab 0 and index 12 gives tab 1, so both open MallActivity on a
                // different tab.
                intent.putExtra("tab", index == 6 ? 0 : 1);
                intent.setClass(activity, MallActivity.class);
                break;
            case 7:
                intent.setClass(activity, PatentApplicationActivity.class);
                break;
            case 8:
                intent.setClass(activity, PCTActivity.class);
                break;
            case 9:
                intent.setClass(activity, ParisActivity.class);
                break;
            case 10:
                intent.setClass(activity, PatentClaimedActivity.class);
                break;
            case 11:
                intent.setClass(activity, SearchPatentAgentActivity.class);
                break;
            case 19:
                intent.setClass(activity, SystemProgrammeActivity.class);
                break;
            case 27:
                intent.setClass(activity, JoinUsActivity.class);
                break;
            case 28:
                intent.setClass(activity, ServicePointActivity.class);
                break;
            // These fourteen indexes add no extras, so the chat screen opens the same way for each
            // of them.
            case 13: case 14: case 15: case 16: case 17: case 18: case 20: case 21: case 22: case 23:
            case 24: case 25: case 26: case 29:
                intent.setClass(activity, ChatIntentActivity.class);
                break;
            default:
                return;
        }
        // Reached only after a case has set a class.
        activity.startActivity(intent);
    }
}
