/*
 * Each get starts a thread that reads the body with read, has Gson parse it into the given type,
 * and posts the result to the main looper. A failed read or parse is only logged, so the callback
 * never runs. OGezioRequest calls read directly for the raw text.
 */
package cbg.android.showtv.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a url of the content server on a worker thread and hands the parsed answer to the main
 * thread. A failed request is logged and answers nothing.
 */
class ServiceRequest {

    interface Answer<T> {
        void onAnswer(T result);
    }

    static <T> void get(final String url, final Type type, final Answer<T> answer) {
        // Built on the caller's thread but bound to the main looper, so every answer runs on the
        // main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final T result = new Gson().fromJson(read(url), type);
                mainHandler.post(() -> answer.onAnswer(result));
            } catch (IOException | JsonParseException e) {
                Log.e("ServiceRequest", url, e);
            }
        }).start();
    }

    static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status of 300 or more, redirects included, counts as a failure.
            if (connection.getResponseCode() >= 300)
                throw new IOException("HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            // The body is decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Runs on both success and failure, so the connection is always closed.
            connection.disconnect();
        }
    }
}
