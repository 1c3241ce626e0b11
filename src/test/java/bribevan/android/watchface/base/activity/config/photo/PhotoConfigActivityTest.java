/*
 * Tests the photo screens against a stub photo API served from files under
 * stubs/servers/data/photos. The first test runs without premium. Its categories screen fails
 * until the API address is put in Prefs, then reloads, opens a category, meets a photo that keeps
 * the screen open, and picks another one that is stored and then downloaded into the image cache.
 * The second test records a premium purchase and expects the custom photo row to send a message to
 * the phone and close the screen.
 */
package bribevan.android.watchface.base.activity.config.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.Walk;
import servers.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(false);

    @Test
    public void categoriesComeFromThePhotoApiAndAPickedPhotoIsStoredSentAndFetched() throws Exception {
        PhotoApiServer server = new PhotoApiServer(new File("stubs/servers/data/photos"));
        // Port 0 lets the server take any free port, and getBaseUrl later gives the address it
        // actually got.
        server.start(0);
        try {
            Peer peer = new Peer();
            Activity photo = Walk.tap(Walk.menu(), R.id.photoConfig);
            Activity categories = Walk.tap(photo, R.id.categoriesPhotoConfig);
            // No address of the photo API yet: the screen offers to read again.
            Peer.idleUntil(() -> categories.findViewById(R.id.noDataScrollLayout).isShown());
            assertEquals(categories.getString(R.string.config_photo_categories_no_category),
                    ((TextView) categories.findViewById(R.id.errorTv)).getText().toString());

            // The address goes into Prefs only after the first failure, so the same screen covers
            // both the empty and the loaded state, and the action button makes it read again.
            Prefs.putString("KEY_PHOTO_API_URL", server.getBaseUrl());
            categories.findViewById(R.id.actionButton).performClick();
            Peer.idleUntil(() -> categories.findViewById(R.id.listRecyclerView).isShown());

            Activity detail = Walk.tapRow(categories, 1);
            View fourth = Walk.row(detail, 4);
            assertEquals("Li Wei", ((TextView) fourth.findViewById(R.id.title)).getText().toString());
            fourth.performClick();
            // Walk.later(300) gives the screen time to react to the tap before the test checks
            // that the detail screen did not start finishing.
            Walk.later(300);
            assertFalse("locked without premium", detail.isFinishing());
            Walk.pick(categories, detail, 1);

            Walk.saved(peer, "KEY_CONFIG_USE_CUSTOM_PHOTO", false);
            Walk.saved(peer, "KEY_CONFIG_SELECTED_PHOTO_ID", 101);
            // The download lands under the app's files directory as IMAGE_CACHE/<photo id>.jpg,
            // here 101.jpg for the stored id 101.
            File image = new File(categories.getFilesDir(), "IMAGE_CACHE/101.jpg");
            // The file appears only after background work, so the test idles until it exists
            // instead of checking at once.
            Peer.idleUntil(image::exists);
            assertTrue(image.exists());
        } finally {
            // The server is stopped in finally so a failed assertion does not leave it running for
            // later tests.
            server.stop();
        }
    }

    @Test
    public void customPhotoAsksThePhoneToOpenItsPicker() {
        // The purchase is recorded before any screen opens, so it is in place when the photo
        // screens start.
        BillingClient.addTestPurchase("premium_upgrade");
        Peer peer = new Peer();
        Activity custom = Walk.tap(Walk.tap(Walk.menu(), R.id.photoConfig), R.id.customPhotoConfig);

        custom.findViewById(R.id.customPhotoConfig).performClick();

        Peer.idleUntil(() -> peer.messages.contains("/WatchFace/OpenPhoneCustomPhoto"));
        assertTrue(peer.messages.contains("/WatchFace/OpenPhoneCustomPhoto"));
        // The screen is expected to close on its own after sending the message, and a second of
        // delay is allowed before isFinishing is checked.
        Walk.later(1000);
        assertTrue(custom.isFinishing());
    }
}
