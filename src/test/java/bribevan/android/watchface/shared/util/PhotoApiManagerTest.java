package bribevan.android.watchface.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bribevan.android.watchface.shared.model.photoapi.CategoryPhoto;
import servers.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoApiManagerTest {

    @Test
    public void categoryListDownloadsAndTheListenerHearsIt() throws Exception {
        PhotoApiServer server = new PhotoApiServer(new File("stubs/servers/data/photos"));
        server.start(0);
        try {
            Prefs.putString("KEY_PHOTO_API_URL", server.getBaseUrl());
            CountDownLatch downloaded = new CountDownLatch(1);
            PhotoApiManager manager = PhotoApiManager.getInstance();
            manager.setOnDataDownloadedListener(downloaded::countDown);
            manager.setContext(RuntimeEnvironment.getApplication(), true);

            assertTrue(downloaded.await(5, TimeUnit.SECONDS));
            CategoryPhoto first = manager.getCategoryPhotoList().get(0);
            assertEquals(2, manager.getCategoryPhotoList().size());
            assertNotNull(manager.getPhotoById(first.getPhotoList().get(0).getId()));
            assertTrue(first.getPhotoList().get(0).getLink().startsWith(server.getBaseUrl()));
        } finally {
            server.stop();
        }
    }
}
