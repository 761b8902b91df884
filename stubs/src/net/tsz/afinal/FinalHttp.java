// Stand-in for afinal's FinalHttp (net.tsz.afinal.FinalHttp): HTTP POST over HttpURLConnection, a
// form or (with files) multipart body; the answer body reaches the callback as text.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT = 30_000;

    @SuppressWarnings("unchecked")
    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                byte[] body = params == null ? new byte[0] : params.getBody();
                if (params != null) {
                    connection.setRequestProperty("Content-Type", params.getContentType());
                }
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    for (int offset = 0; offset < body.length; offset += 8192) {
                        int length = Math.min(8192, body.length - offset);
                        out.write(body, offset, length);
                        long sent = offset + length;
                        mMainHandler.post(() -> callBack.onLoading(body.length, sent));
                    }
                }
                int code = connection.getResponseCode();
                boolean ok = code >= 200 && code < 300;
                String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
                if (ok) {
                    mMainHandler.post(() -> callBack.onSuccess((T) text));
                } else {
                    mMainHandler.post(() -> callBack.onFailure(new IOException("HTTP " + code), code, text));
                }
            } catch (IOException e) {
                mMainHandler.post(() -> callBack.onFailure(e, 0, String.valueOf(e.getMessage())));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(stream, out);
            return out.toString("UTF-8");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
