/*
 * Runs each POST on a pooled background thread. The map is sent as a UTF-8 form body and the whole
 * reply is read as text. The reply is parsed once as a JSON object to check its succ flag, then
 * parsed again into the type argument that the callback's class gives for SuccessCallBack. Every
 * outcome, success or failure, reaches the callback through a Handler on the main looper, so
 * callbacks may touch views.
 */
package com.brasaro.yunhulu.business.network;

import android.os.Handler;
import android.os.Looper;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a form and reads the JSON reply into the callback's type. A reply with succ true goes to
 * onSuccess, any other reply or a failed connection to onFailure, both on the main thread.
 */
public class NetworkUtils {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so concurrent requests do not
     * queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper; every success and failure callback is posted through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static <T> void POST(final String url, final Map<String, String> args, final SuccessCallBack<T> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    // Any exception while connecting, writing or reading, a timeout included, ends
                    // here with a fixed connection-failure message, and parsing is skipped.
                    body = post(url, args);
                } catch (Exception e) {
                    fail(callBack, "网络连接失败，请稍后再试");
                    return;
                }
                try {
                    // A body that is not a JSON object, or a succ value that cannot be read as a
                    // boolean, throws a RuntimeException and is reported by the catch below as a
                    // parse failure.
                    JsonObject reply = GSON.fromJson(body, JsonObject.class);
                    if (reply.has("succ") && reply.get("succ").getAsBoolean()) {
                        // The whole reply object, succ and msg included, is bound to T; for an
                        // anonymous new SuccessCallBack<Foo>() {...} that T is Foo.
                        final T response = GSON.fromJson(reply, typeOf(callBack));
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(response);
                            }
                        });
                    } else {
                        // When succ is false or absent, the server's msg goes to onFailure, or an
                        // empty string when there is none.
                        fail(callBack, reply.has("msg") ? reply.get("msg").getAsString() : "");
                    }
                } catch (RuntimeException e) {
                    fail(callBack, "数据解析失败");
                }
            }
        });
    }

    /**
     * Wraps the message in a RespondBean with succ false and delivers it to onFailure on the main
     * thread.
     */
    private static void fail(final SuccessCallBack<?> callBack, String msg) {
        final RespondBean response = new RespondBean(false, msg);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(response);
            }
        });
    }

    private static String post(String url, Map<String, String> args) throws Exception {
        StringBuilder form = new StringBuilder();
        // A null map sends an empty body, and a null value is sent as empty, so {a: "x y", b:
        // null} becomes a=x+y&b=.
        for (Map.Entry<String, String> arg : args == null ? new HashMap<String, String>().entrySet() : args.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(arg.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(arg.getValue() == null ? "" : arg.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds to connect and twenty for each read; passing either throws, and POST reports
        // it as a connection failure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // For status 400 and above the error stream is read, so a server's JSON error body is
        // still parsed for its succ and msg.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies 8 KB at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * The T of the callback's class, as written where the callback is created.
     */
    private static Type typeOf(SuccessCallBack<?> callBack) {
        // Climbs from the callback's own class through its superclasses, checking the interfaces
        // each declares directly, until one is SuccessCallBack with a type argument.
        for (Class<?> c = callBack.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == SuccessCallBack.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        // When no parameterized SuccessCallBack is found, as with a raw implementation, the reply
        // is bound to RespondBean.
        return RespondBean.class;
    }
}
