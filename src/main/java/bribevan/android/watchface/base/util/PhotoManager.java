/*
 * Loads, checks and stores JPEG bitmaps by id. It looks first for a bundled drawable and then for
 * a file in an IMAGE_CACHE folder under the app's internal files directory. Reads finish
 * synchronously and hand their bitmap to the listener set through
 * setOnPhotoManagerDataReadyListener, so it must be registered before a request. saveToSdCard
 * writes into the same folder the readers use, and getImageName returns the id unchanged, so saved
 * and requested names line up.
 */
package bribevan.android.watchface.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import bribevan.android.watchface.shared.Const;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoManager {
    public static final String EXT_JPG = ".jpg";
    /**
     * Prefix that turns an image name into a drawable resource name, for example "5" into "img5".
     */
    private static final String CUSTOM_IMAGE_NAME = "img";
    private static final String IMAGE_CACHE = "IMAGE_CACHE";
    private static String TAG = "H_WF PhotoManager";
    private OnPhotoManagerDataReadyListener mListener;
    private Context mCtx;

    public PhotoManager(Context context) {
        mCtx = context;
    }

    public void setOnPhotoManagerDataReadyListener(OnPhotoManagerDataReadyListener listener) {
        mListener = listener;
    }

    /**
     * Builds filesDir/IMAGE_CACHE/imageName without checking that the file exists; callers pass
     * names with a leading slash, and java.io.File collapses the doubled separator.
     */
    private File getImage(String imageName) {
        File mediaImage = null;
        try {
            File myDir = mCtx.getFilesDir();

            if (!myDir.exists())
                return null;

            mediaImage = new File(myDir.getPath() + "/" + IMAGE_CACHE + "/" + imageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaImage;
    }

    /**
     * Example: id "5" becomes imageName "5.jpg" and resource name "img5"; if that drawable exists
     * it is decoded, otherwise IMAGE_CACHE/5.jpg is read. The listener is called only with a
     * non-null bitmap, and the File argument is always null.
     */
    public void requestImageBitmap(String id) {
        String imageName = getImageName(id);
        // Computed before the extension is appended, so baseName never ends in ".jpg" and can be
        // used as a resource name.
        String baseName = imageName.replace(EXT_JPG, "");

        if (!TextUtils.isEmpty(imageName)) {
            if (!imageName.contains(EXT_JPG)) {
                imageName += EXT_JPG;
            }

            int idResource = 0;
            if (!TextUtils.isEmpty(imageName)) {
                String resourceName = baseName;

                if (!imageName.contains(CUSTOM_IMAGE_NAME)) {
                    resourceName = CUSTOM_IMAGE_NAME + baseName;
                }

                idResource = mCtx.getResources().getIdentifier(resourceName, "drawable",
                        mCtx.getPackageName());
            }

            Bitmap b = null;

            if (idResource > 0) {
                b = BitmapFactory.decodeResource(mCtx.getResources(), idResource);
            } else {
                File file = getImage("/" + imageName);
                String path = file.getAbsolutePath();
                if (path != null) {
                    b = BitmapFactory.decodeFile(path);
                }
            }

            if (mListener != null && b != null) {
                mListener.onPhotoManagerDataReady(b, null);
            }
        }
    }

    /**
     * Reads only the cached file OWN_PHOTO.jpg, with no drawable lookup; the listener is called
     * even when decoding yields null, and it gets the File.
     */
    public void requestCustomImageBitmap() {
        String imageName = "OWN_PHOTO";

        if (!TextUtils.isEmpty(imageName)) {
            if (!imageName.contains(EXT_JPG)) {
                imageName += EXT_JPG;
            }

            File file = getImage("/" + imageName);
            String path = file.getAbsolutePath();
            if (path != null) {
                Bitmap b = BitmapFactory.decodeFile(path);
                if (mListener != null) {
                    mListener.onPhotoManagerDataReady(b, file);
                }
            }
        }
    }

    public String getBaseImageFolder() {
        File myDir = mCtx.getFilesDir();
        File imageFolder = new File(myDir.getPath() + "/" + IMAGE_CACHE + "/");
        return imageFolder.toString();
    }

    public String getImageName(final String id) {
        return getImageName(id, false);
    }

    /**
     * Returns the id as is; isCustom does not affect the result.
     */
    public String getImageName(final String id, boolean isCustom) {
        String name = id;
        Const.logPhotoPush("PhotoManager>getImageName() - name:" + name);
        return name;
    }

    /**
     * Uses the same drawable-then-file order as requestImageBitmap; a matching drawable counts as
     * existing without being decoded, while a cached file is fully decoded as the test and then
     * recycled.
     */
    public boolean imageExists(String imageName) {
        boolean exists = true;
        Bitmap b = null;
        String baseName = imageName.replace(EXT_JPG, "");

        if (!TextUtils.isEmpty(imageName) && !imageName.contains(EXT_JPG)) {
            imageName += EXT_JPG;
        }

        int id = 0;
        if (!TextUtils.isEmpty(baseName)) {
            String resourceName = baseName;

            if (!imageName.contains("img")) {
                resourceName = CUSTOM_IMAGE_NAME + baseName;
            }

            id = mCtx.getResources().getIdentifier(resourceName, "drawable", mCtx.getPackageName());
        }

        if (id > 0) {
            Const.logPhotoPush("PhotoManager>image exists in the drawables id:" + imageName + " return true");
        } else {
            File file = getImage("/" + imageName);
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
        }

        return exists;
    }

    /**
     * Writes IMAGE_CACHE/<id>.jpg at JPEG quality 100, replacing any older file; mkdir's result is
     * ignored because the folder may already exist, and any exception is logged and returns false.
     */
    public boolean saveToSdCard(Bitmap bitmap, String id) {
        Log.d(TAG, "saveToSdCard() - start");

        boolean isCustomPhoto = id.equalsIgnoreCase("OWN_PHOTO");
        String filename = getImageName(id, isCustomPhoto);

        boolean stored = false;

        try {
            File folder = new File(mCtx.getFilesDir(), IMAGE_CACHE);

            folder.mkdir();

            File file = new File(folder.getAbsoluteFile(), filename + EXT_JPG);
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                stored = true;
                Log.d(TAG, "saveToSdCard() saved true,  imageName:" + filename);

            } catch (Exception e) {
                Log.e(TAG, "saveToSdCard() saved false, e:" + e.getMessage());
            }

        } catch (Exception e) {
            Log.e(TAG, "saveToSdCard() saved false, e:" + e.getMessage());
        }

        return stored;
    }

    /**
     * Scales so that the shorter side equals minImageSize while keeping the aspect ratio: 200x100
     * with 400 gives ratio 4 and 800x400, but 800x600 with 400 gives ratio about 0.667 and
     * 533x400, so large images shrink.
     */
    public Bitmap scaleUp(Bitmap original, float minImageSize, boolean filter) {
        float ratio = Math.max(minImageSize / original.getWidth(), minImageSize / original.getHeight());
        int width = Math.round(ratio * original.getWidth());
        int height = Math.round(ratio * original.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(original, width, height, filter);
        return newBitmap;
    }

    public interface OnPhotoManagerDataReadyListener {
        void onPhotoManagerDataReady(Bitmap bitmapImage, File filePhotoImage);
    }
}
