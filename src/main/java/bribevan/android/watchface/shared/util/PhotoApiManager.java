/*
 * Keeps one process-wide copy of a photo catalogue fetched over HTTP and fetches single images
 * into local storage. setContext and runMediation start a category download on a worker thread,
 * guarded so only one runs at a time. When a download ends the listener is told, or, while onPause
 * is in effect, the notice is held until onResume. getPhotoById searches the kept list, and
 * requestImage downloads, decodes and stores one photo through PhotoManager. All HTTP goes through
 * download, which accepts only status 200.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.util.PhotoManager;
import bribevan.android.watchface.shared.model.photoapi.CategoryPhoto;
import bribevan.android.watchface.shared.model.photoapi.Photo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Client of the photo API: downloads the category list (GET {base}/categories, a JSON array of
 * CategoryPhoto) and keeps it; downloads a chosen photo into the image cache of PhotoManager. The
 * base address is the setting "KEY_PHOTO_API_URL"; it has no default, as no address of the real
 * photo API is known here, so an unset address ends the download with no list.
 */
public class PhotoApiManager {
    private static final String TAG = "PhotoApiManager";
    private static final String KEY_PHOTO_API_URL = "KEY_PHOTO_API_URL";
    private static final int TIMEOUT_MS = 15000;

    private static PhotoApiManager sInstance;

    /**
     * Set by setContext and read by requestImage, so setContext must run before any image is
     * requested.
     */
    private Context mContext;
    private OnDataDownloadedListener mListener;
    /**
     * Volatile because the download thread replaces the list while other threads read it; readers
     * copy it to a local once, as getPhotoById does, so a swap midway cannot mix two lists.
     */
    private volatile List<CategoryPhoto> mCategoryPhotoList;
    /**
     * mIsDownloading, mIsPaused and mIsNotifyPending are read and written only under this object's
     * lock.
     */
    private boolean mIsDownloading;
    private boolean mIsPaused;
    private boolean mIsNotifyPending;

    public static synchronized PhotoApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new PhotoApiManager();
        }
        return sInstance;
    }

    private PhotoApiManager() {
    }

    /**
     * Starts a download of the category list when none is kept yet, or always with forceReload.
     */
    public void setContext(Context context, boolean forceReload) {
        mContext = context;
        // With a list already kept and no forceReload, the call only swaps the context.
        if (forceReload || mCategoryPhotoList == null) {
            startDownload();
        }
    }

    /**
     * The listener hears the end of each list download, successful or not, on the download
     * thread. While paused the call waits for onResume.
     */
    public void setOnDataDownloadedListener(OnDataDownloadedListener listener) {
        mListener = listener;
    }

    /**
     * The list of the last successful download; null before any.
     */
    public List<CategoryPhoto> getCategoryPhotoList() {
        return mCategoryPhotoList;
    }

    public Photo getPhotoById(int id) {
        List<CategoryPhoto> data = mCategoryPhotoList;
        if (data != null) {
            for (CategoryPhoto categoryPhoto : data) {
                if (categoryPhoto.getPhotoList() != null) {
                    for (Photo photo : categoryPhoto.getPhotoList()) {
                        // Returns the first photo with that id in category order, so an id
                        // repeated across categories gives the earlier category's entry;
                        // categories with a null photo list are skipped.
                        if (photo.getId() == id) {
                            return photo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Downloads the photo from its link on a worker thread and stores it as IMAGE_CACHE/{id}.jpg,
     * where PhotoManager reads it.
     */
    public void requestImage(final Photo photo) {
        // The context is read once on the caller's thread, so a later setContext does not change
        // where this download is stored.
        final Context context = mContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = download(photo.getLink());
                    // decodeByteArray gives null for bytes that are not an image, e.g. an HTML
                    // page served with status 200; nothing is stored then.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        Log.e(TAG, "requestImage not an image id:" + photo.getId());
                    } else {
                        boolean stored = new PhotoManager(context)
                                .saveToSdCard(bitmap, String.valueOf(photo.getId()));
                        Log.d(TAG, "requestImage id:" + photo.getId() + " stored:" + stored);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "requestImage failed id:" + photo.getId() + " e:" + e.getMessage());
                }
            }
        }, TAG).start();
    }

    public synchronized void onPause() {
        mIsPaused = true;
    }

    public void onResume() {
        boolean notify;
        synchronized (this) {
            mIsPaused = false;
            // The pending flag is taken and cleared under the lock, so a held notice is delivered
            // once even when onResume is called twice; the listener itself is called outside the
            // lock.
            notify = mIsNotifyPending;
            mIsNotifyPending = false;
        }
        if (notify) {
            notifyDownloaded();
        }
    }

    /**
     * Downloads the category list again.
     */
    public void runMediation() {
        // Goes through the same guard as setContext, so a call made while a download is running is
        // ignored.
        startDownload();
    }

    private synchronized void startDownload() {
        // The flag is checked and set under the lock, so two near-simultaneous calls start only
        // one thread; downloadCategories clears the flag when it is done.
        if (mIsDownloading) {
            Log.d(TAG, "startDownload already running");
            return;
        }
        mIsDownloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadCategories();
            }
        }, TAG).start();
    }

    private void downloadCategories() {
        String baseUrl = Prefs.getString(KEY_PHOTO_API_URL, "");
        if (TextUtils.isEmpty(baseUrl)) {
            Log.d(TAG, "downloadCategories no photo API address set");
        } else {
            try {
                // Any failure, from the network or from Gson on malformed JSON, leaves the earlier
                // list in place; the listener is still notified below.
                String json = new String(download(baseUrl + "/categories"), "UTF-8");
                List<CategoryPhoto> data = new Gson().fromJson(json,
                        new TypeToken<List<CategoryPhoto>>() {
                        }.getType());
                // The list is replaced as a whole and never changed in place, which is what lets
                // readers use it without locking.
                mCategoryPhotoList = data;
                Log.d(TAG, "downloadCategories categories:" + (data != null ? data.size() : 0));
            } catch (Exception e) {
                Log.e(TAG, "downloadCategories failed e:" + e.getMessage());
            }
        }

        boolean notify;
        synchronized (this) {
            mIsDownloading = false;
            notify = !mIsPaused;
            // While paused, the notice is held in mIsNotifyPending for onResume; otherwise it is
            // sent at once, on this download thread.
            mIsNotifyPending = mIsPaused;
        }
        if (notify) {
            notifyDownloaded();
        }
    }

    private void notifyDownloaded() {
        // Copied to a local so the null check and the call use the same listener even if
        // setOnDataDownloadedListener runs meanwhile.
        OnDataDownloadedListener listener = mListener;
        if (listener != null) {
            listener.onPhotoDataDownloaded();
        }
    }

    private static byte[] download(String link) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // getResponseCode sends the GET request and waits; any status but 200, other 2xx codes
            // included, becomes an IOException naming the code, the reason and the link.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage()
                        + " for " + link);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The whole body is collected in memory in reads of up to 8192 bytes; e.g. a
            // 20,000-byte image takes at least three reads.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // disconnect runs on every path, including the thrown status error.
            connection.disconnect();
        }
    }

    public interface OnDataDownloadedListener {
        void onPhotoDataDownloaded();
    }
}
