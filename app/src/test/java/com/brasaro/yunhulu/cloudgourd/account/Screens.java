package com.brasaro.yunhulu.cloudgourd.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.Backend;

import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * What the account tests share: a network call's outcome, list rows and toasts.
 */
final class Screens {

    static final String TOKEN = "token-13800000001";

    private Screens() {
    }

    /** The outcome of one call: succ, and the message of a refusal. */
    static final class Reply<T> implements SuccessCallBack<T> {
        Boolean succ;
        String msg;

        @Override
        public void onSuccess(T response) {
            succ = true;
        }

        @Override
        public void onFailure(RespondBean response) {
            msg = response.getMsg();
            succ = false;
        }

        static <T> Reply<T> of(Consumer<SuccessCallBack<T>> call) {
            Reply<T> reply = new Reply<>();
            call.accept(reply);
            Backend.until(() -> reply.succ != null);
            return reply;
        }
    }

    /** Row i of a list, laid out and bound as the screen now holds it. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    static void untilToast(String text) {
        Backend.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
