/*
 * Static helpers whose only state is one Random: an emulator check, screen brightness read and
 * written through Settings.System in five steps, names for sent logs and a list-to-array
 * conversion. changeBrightness reads the current step with getBrightness, moves it one place and
 * hands it to changeBrightnessLevel. changeBrightnessLevel clamps the step, writes mode and value,
 * and reports the step that actually took effect. The flag isMoto360 adds an automatic step above
 * the top one.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers shared by the watch face and its settings: emulator check, screen brightness in
 * steps, unique names, list conversion. Not the same class as base.util.Util.
 */
public class Util {

    private static final String TAG = "H_WF";

    /**
     * Extra brightness step of the Moto 360, above step 4: the screen follows the light sensor
     * (automatic brightness).
     */
    private static final int BRIGHTNESS_AUTO_MOTO_360 = 123321;
    /**
     * Settings.System.SCREEN_BRIGHTNESS (0..255) of the steps 0..4.
     */
    private static final int[] BRIGHTNESS_STEP_VALUES = {51, 102, 153, 204, 255};

    /**
     * One shared generator, seeded once, used by createUniqueName.
     */
    private static final Random sRandom = new Random();

    /**
     * True on the SDK emulator (generic builds, goldfish/ranchu hardware, SDK models). A real watch
     * or phone, and the Robolectric host, give false.
     */
    public static boolean isEmulator() {
        // Any one match is enough; only android.os.Build fields are read, so the answer is fixed
        // for the life of the process.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk");
    }

    /**
     * Current brightness as a step 0..4, the nearest step to Settings.System.SCREEN_BRIGHTNESS
     * (e.g. 100 gives 1, 255 gives 4). On the Moto 360 automatic brightness gives 123321.
     */
    public static int getBrightness(Context context, boolean isMoto360) {
        // Without isMoto360, automatic mode is ignored and the stored manual value is mapped to a
        // step as usual.
        if (isMoto360 && getBrightnessMode(context) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return BRIGHTNESS_AUTO_MOTO_360;
        }
        // A missing setting counts as 255, which maps to step 4.
        int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        int step = 0;
        int bestDiff = Integer.MAX_VALUE;
        for (int i = 0; i < BRIGHTNESS_STEP_VALUES.length; i++) {
            int diff = Math.abs(BRIGHTNESS_STEP_VALUES[i] - value);
            // Strict < keeps the first best step. With steps 51 apart no value lies exactly
            // between two: e.g. 76 gives step 0 (25 away against 26), and 77 gives step 1.
            if (diff < bestDiff) {
                bestDiff = diff;
                step = i;
            }
        }
        return step;
    }

    /**
     * One step down or up and returns the new step. Steps stop at 0 and 4; on the Moto 360 one
     * step above 4 is 123321 (automatic) and one step down from it is 4.
     */
    public static int changeBrightness(boolean isDecrease, Context context, boolean isMoto360) {
        int level = getBrightness(context, isMoto360);
        if (isDecrease) {
            // From automatic, one step down lands on the top manual step 4, which
            // changeBrightnessLevel writes as value 255 in manual mode.
            if (level == BRIGHTNESS_AUTO_MOTO_360) {
                level = 4;
            } else {
                // From 0 this gives -1, which changeBrightnessLevel clamps back to 0, so the
                // result stays 0.
                level--;
            }
        } else {
            // Automatic is already the highest step, so an increase keeps it and writes automatic
            // mode again.
            if (level != BRIGHTNESS_AUTO_MOTO_360) {
                level++;
                // Without isMoto360, 4 + 1 = 5 is passed on and clamped to 4.
                if (level > 4 && isMoto360) {
                    level = BRIGHTNESS_AUTO_MOTO_360;
                }
            }
        }
        return changeBrightnessLevel(level, context, isMoto360);
    }

    /**
     * Sets the step 0..4 (clamped) as manual brightness, or 123321 on the Moto 360 as automatic
     * brightness, and returns the step set. Needs WRITE_SETTINGS (Settings.System.canWrite); without
     * it nothing changes and the current step is returned.
     */
    public static int changeBrightnessLevel(int level, Context context, boolean isMoto360) {
        try {
            // 123321 without isMoto360 is not treated as automatic; it is clamped to 4 below.
            if (isMoto360 && level == BRIGHTNESS_AUTO_MOTO_360) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                Log.d(TAG, "Util changeBrightnessLevel automatic");
                return BRIGHTNESS_AUTO_MOTO_360;
            }
            if (level < 0) {
                level = 0;
            } else if (level > 4) {
                level = 4;
            }
            // Switching to manual mode each time makes the written value govern the screen even if
            // automatic mode was on.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    BRIGHTNESS_STEP_VALUES[level]);
            Log.d(TAG, "Util changeBrightnessLevel level:" + level + " value:" + BRIGHTNESS_STEP_VALUES[level]);
            return level;
        } catch (SecurityException e) {
            Log.e(TAG, "Util changeBrightnessLevel cannot write settings e:" + e.getMessage());
            return getBrightness(context, isMoto360);
        }
    }

    private static int getBrightnessMode(Context context) {
        // A device without the setting reads as manual, so getBrightness then uses the stored
        // value.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * A practically unique name, e.g. "20240131-184501-3fa9": local time to the second and four
     * random hex digits. Used as the tag of a sent log.
     */
    public static String createUniqueName() {
        // A new formatter is made per call, as SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII whatever the device language.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        // nextInt(0x10000) gives 0..65535, and %04x pads it to four hex digits, e.g. 10 becomes
        // "000a"; two names made in the same second clash with a chance of 1 in 65536.
        return time + "-" + String.format(Locale.US, "%04x", sRandom.nextInt(0x10000));
    }

    /**
     * The list as an int array in the same order. A null list gives an empty array, a null entry 0.
     */
    public static int[] toIntArray(List<Integer> list) {
        if (list == null) {
            return new int[0];
        }
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            Integer value = list.get(i);
            // Unboxing a null Integer would throw NullPointerException, so null entries become 0;
            // e.g. [3, null, 7] gives {3, 0, 7}.
            array[i] = value != null ? value : 0;
        }
        return array;
    }
}
