/*
 * Sends logs through LoggingUtil to a LogServer running in a temporary folder. The server's
 * address is stored under the preference key that the sends use. An accepted upload must end in
 * onSuccess and leave a file named after the tag that holds exactly the text sent. The ".hidden"
 * tag is refused, and a send after the server stops fails. The server's index.tsv must remain in
 * the folder.
 */
package bribevan.android.watchface.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import servers.LogServer;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Turns the callback into a return value: whichever of onSuccess or onFailed fires completes
     * the future. If neither fires within 5 s, get throws TimeoutException and the test fails.
     */
    private static String send(String tag, String log) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        LoggingUtil.sendLogData(RuntimeEnvironment.getApplication(), tag, log, true,
                new LogSender.OnCustomSenderEndListener() {
                    @Override
                    public void onSuccess() {
                        result.complete("ok");
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        result.complete("failed");
                    }
                });
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void anUploadedLogIsStoredAndARefusedOneFails() throws Exception {
        LogServer server = new LogServer(mFolder.getRoot());
        // Port 0 leaves the choice of a free port to the system; the URL stored below is read back
        // from the server rather than fixed.
        server.start(0);
        try {
            Prefs.putString("KEY_LOG_UPLOAD_URL", server.getBaseUrl());

            assertEquals("ok", send("watch-1", "line one\nline two"));
            // The tag becomes the file name with ".log" added, and the body is stored byte for
            // byte, line break included.
            assertEquals("line one\nline two",
                    new String(Files.readAllBytes(new File(mFolder.getRoot(), "watch-1.log").toPath()), StandardCharsets.UTF_8));

            // A tag that starts with a dot is refused, so onFailed fires.
            assertEquals("failed", send(".hidden", "x"));
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            server.stop();
        }
        // The preference still holds the old address, but nothing listens there now, so the send
        // fails.
        assertEquals("failed", send("watch-2", "after the server stopped"));
        assertTrue(new File(mFolder.getRoot(), "index.tsv").exists());
    }
}
