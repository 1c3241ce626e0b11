/*
 * Gathers the app's log output and forwards logs for upload, without blocking the caller in either
 * case. readLog starts a LogStreamReader thread that runs logcat, collects every line and always
 * ends with one call to its listener. sendLogData builds a LogSender and starts it.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads this app's log (logcat) and hands logs to LogSender for upload.
 */
public class LoggingUtil {
    private static final String TAG = "LoggingUtil";

    /**
     * Reads the log on a worker thread and gives it to the listener on that thread. Where logcat
     * cannot be run, the listener gets the empty string.
     */
    public static void readLog(Context context, LogStreamReader.OnLogReadFinishedListener listener) {
        // -d makes logcat print the buffer and exit instead of following it, so the read loop
        // below reaches end of stream; -v time prefixes each line with its date and time.
        new LogStreamReader(new String[]{"logcat", "-d", "-v", "time"}, listener).start();
    }

    /**
     * Uploads the log under the given tag; isFromWear tells the server which side sent it. The
     * listener is called on a worker thread.
     */
    public static void sendLogData(Context context, String tag, String log, boolean isFromWear,
                                   LogSender.OnCustomSenderEndListener listener) {
        new LogSender(tag, log, isFromWear, listener).send();
    }

    /**
     * Runs a command and collects what it prints, line by line.
     */
    public static class LogStreamReader extends Thread {
        private final String[] mCommand;
        private final OnLogReadFinishedListener mListener;

        LogStreamReader(String[] command, OnLogReadFinishedListener listener) {
            super(TAG);
            mCommand = command;
            mListener = listener;
        }

        @Override
        public void run() {
            StringBuilder log = new StringBuilder();
            try {
                Process process = new ProcessBuilder(mCommand).start();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so one '\n' is put back per line; a log of two
                    // lines ends in a newline after each.
                    log.append(line).append('\n');
                }
                reader.close();
                // The output is drained before waitFor; waiting first could block for ever once
                // the pipe buffer fills.
                process.waitFor();
            } catch (IOException e) {
                Log.e(TAG, "LogStreamReader could not read the log e:" + e.getMessage());
            } catch (InterruptedException e) {
                Log.e(TAG, "LogStreamReader interrupted e:" + e.getMessage());
            }
            // Reached after success and after either exception, so the listener always gets one
            // call, with whatever lines were read before a failure.
            mListener.onReadFinished(log.toString());
        }

        public interface OnLogReadFinishedListener {
            void onReadFinished(String log);
        }
    }
}
