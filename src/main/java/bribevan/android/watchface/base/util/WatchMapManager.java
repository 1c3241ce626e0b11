/*
 * Caches one map image as MAPS_IMAGE.jpg in a MAPS_CACHE folder under the app's internal files
 * directory. saveToSdCard writes that file, and requestMapBitmap decodes it and passes it to the
 * listener registered through setOnMapManagerDataReadyListener. Unlike the photo manager, it never
 * looks for a bundled drawable.
 */
package bribevan.android.watchface.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class WatchMapManager {
    public static final String EXT_JPG = ".jpg";
    private static final String MAPS_IMAGE = "MAPS_IMAGE";
    private static final String MAPS_CACHE = "MAPS_CACHE";
    private static String TAG = "H_WF";
    private OnMapManagerDataReadyListener mListener;
    private Context mCtx;

    public WatchMapManager(Context context) {
        mCtx = context;
    }

    public void setOnMapManagerDataReadyListener(OnMapManagerDataReadyListener listener) {
        mListener = listener;
    }

    /**
     * Builds filesDir/MAPS_CACHE/imageName without checking that the file exists; a null result
     * happens only when the files directory is missing.
     */
    private File getMapImage(String imageName) {
        File mediaImage = null;
        try {
            File myDir = mCtx.getFilesDir();

            if (!myDir.exists())
                return null;

            mediaImage = new File(myDir.getPath() + "/" + MAPS_CACHE + "/" + imageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaImage;
    }

    /**
     * Calls the listener with the decoded bitmap and the File; the bitmap is null when the file is
     * missing or cannot be decoded.
     */
    public void requestMapBitmap() {
        String imageName = getImageName();

        if (!TextUtils.isEmpty(imageName)) {
            if (!imageName.contains(EXT_JPG)) {
                imageName += EXT_JPG;
            }

            File file = getMapImage("/" + imageName);
            String path = file.getAbsolutePath();
            if (path != null) {
                Bitmap b = BitmapFactory.decodeFile(path);
                if (mListener != null) {
                    mListener.onMapManagerDataPushed(b, file);
                }
            }
        }
    }

    public String getBaseImageFolder() {
        File myDir = mCtx.getFilesDir();
        File imageFolder = new File(myDir.getPath() + "/" + MAPS_CACHE + "/");
        return imageFolder.toString();
    }

    /**
     * The name is fixed, so each save replaces the previous map and every read gets the latest
     * one.
     */
    public String getImageName() {
        String name = MAPS_IMAGE;
        Log.d(TAG, "MapManager>getImageName() - name:" + name);
        return name;
    }

    /**
     * Tests existence by fully decoding the file and then recycling the bitmap, so an unreadable
     * file counts as missing.
     */
    public boolean imageExists(String imageName) {
        boolean exists = true;
        Bitmap b = null;
        if (!TextUtils.isEmpty(imageName) && !imageName.contains(EXT_JPG)) {
            imageName += EXT_JPG;
        }

        File file = getMapImage("/" + imageName);
        String path = file.getAbsolutePath();

        if (path != null) {
            b = BitmapFactory.decodeFile(path);
        }

        if (b == null || b.equals("")) {
            exists = false;
        }

        if (b != null && !b.isRecycled()) {
            b.recycle();
        }

        return exists;
    }

    /**
     * Writes MAPS_CACHE/MAPS_IMAGE.jpg at JPEG quality 100; any exception is logged and returns
     * false.
     */
    public boolean saveToSdCard(Bitmap bitmap) {
        Log.d(TAG, "MapManager>saveToSdCard() - start");

        String filename = getImageName();

        boolean stored = false;

        try {
            File folder = new File(mCtx.getFilesDir(), MAPS_CACHE);

            folder.mkdir();

            File file = new File(folder.getAbsoluteFile(), filename + EXT_JPG);
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                stored = true;
                Log.d(TAG, "MapManager>saveToSdCard() saved true,  imageName:" + filename);

            } catch (Exception e) {
                Log.e(TAG, "MapManager>saveToSdCard() saved false, e:" + e.getMessage());
            }

        } catch (Exception e) {
            Log.e(TAG, "MapManager>saveToSdCard() saved false, e:" + e.getMessage());
        }

        return stored;
    }

    /**
     * Receives the decoded map together with the file it came from.
     */
    public interface OnMapManagerDataReadyListener {
        void onMapManagerDataPushed(Bitmap bitmapImage, File filePhotoImage);
    }
}
