/*
 * Sends one log text to a server over HTTP on its own thread and reports the outcome once to an
 * OnCustomSenderEndListener. The constructor only stores tag, text and side. send starts a thread
 * that runs upload, which reads the server base from Prefs, builds the URL, streams the UTF-8
 * bytes and maps the response code to onSuccess or onFailed. getTruncatedLog is a separate static
 * helper for shortening a log before it is handed in.
 */
package bribevan.android.watchface.shared.util;

import android.text.TextUtils;
import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads one log to the log server: POST {base}/logs/{tag}?source=wear|phone with the log as
 * UTF-8 text. The base address is the setting "KEY_LOG_UPLOAD_URL"; it has no default, as no
 * address of the real log server is known here, so an unset address reports a failure.
 */
public class LogSender {
    private static final String TAG = "LogSender";
    private static final String KEY_LOG_UPLOAD_URL = "KEY_LOG_UPLOAD_URL";
    private static final int TIMEOUT_MS = 15000;

    private final String mTag;
    private final String mLog;
    private final boolean mIsFromWear;
    private final OnCustomSenderEndListener mListener;

    LogSender(String tag, String log, boolean isFromWear, OnCustomSenderEndListener listener) {
        mTag = tag;
        mLog = log;
        mIsFromWear = isFromWear;
        mListener = listener;
    }

    /**
     * Uploads on a worker thread; the listener is called on that thread.
     */
    void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, TAG).start();
    }

    private void upload() {
        // Read at upload time, not at construction, so a changed setting applies to the next send.
        String baseUrl = Prefs.getString(KEY_LOG_UPLOAD_URL, "");
        if (TextUtils.isEmpty(baseUrl)) {
            Log.d(TAG, "upload no log server address set");
            mListener.onFailed("No log server address set");
            return;
        }

        HttpURLConnection connection = null;
        try {
            // The tag is URL-encoded so characters such as "/" or "?" stay inside the path
            // segment; e.g. tag "a/b" becomes "/logs/a%2Fb".
            URL url = new URL(baseUrl + "/logs/" + URLEncoder.encode(mTag, "UTF-8")
                    + "?source=" + (mIsFromWear ? "wear" : "phone"));
            byte[] body = mLog.getBytes("UTF-8");

            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            // The exact byte count is declared before writing, so the body is streamed with a
            // Content-Length header and not buffered again by the connection; it must equal the
            // bytes written below.
            connection.setFixedLengthStreamingMode(body.length);

            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            // getResponseCode waits for the reply; any code from 200 to 299 is success, and any
            // other, e.g. 404, goes to onFailed with the code and reason.
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                Log.d(TAG, "upload done tag:" + mTag + " bytes:" + body.length);
                mListener.onSuccess();
            } else {
                Log.d(TAG, "upload refused tag:" + mTag + " code:" + code);
                mListener.onFailed("HTTP " + code + " " + connection.getResponseMessage());
            }
        } catch (IOException e) {
            // Every path calls the listener exactly once: no address set, a 2xx, another code, or
            // an I/O failure, and the I/O failure includes a malformed address.
            Log.e(TAG, "upload failed tag:" + mTag + " e:" + e.getMessage());
            mListener.onFailed(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Keeps the first maxChars characters, so a header put in front of the log stays.
     */
    public static String getTruncatedLog(String log, int maxChars) {
        // e.g. "abcdef" with 4 gives "abcd"; null, and any log of at most maxChars, come back
        // unchanged.
        if (log == null || log.length() <= maxChars) {
            return log;
        }
        return log.substring(0, maxChars);
    }

    public interface OnCustomSenderEndListener {
        void onSuccess();

        void onFailed(String errorMessage);
    }
}
