package com.brasaro.yunhulu.cloudgourd.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.Backend;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Starting the order screens as the signed-in user and reading what they show.
 */
final class Screens {

    static final String TOKEN = "token-13800000001";

    private Screens() {
    }

    /** Puts the records back and signs the user in. */
    static void signIn() {
        Backend.SERVER.reset();
        PreferencesUtils.put("token", TOKEN);
    }

    /** Starts the screen with the given String extras, as name and value pairs. */
    static <T extends Activity> T start(Class<T> screen, String... extras) {
        return Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text. */
    static void shows(Activity activity, int id, String text) {
        Backend.until(() -> text(activity, id).equals(text));
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void toast(String text) {
        Backend.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
