/*
 * Stateless static helpers; one shared Random serves every nextInt call.
 */
package bribevan.android.watchface.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.Random;

/**
 * Small static helpers of the watch face: random offsets and runtime permission checks. The
 * shared helpers (emulator check, brightness, names) are in shared.util.Util.
 */
public class Util {

    /**
     * Created once with the class and shared, so calls made close together draw from the same
     * sequence.
     */
    private static final Random sRandom = new Random();

    /**
     * Random int between min and max, both included: nextInt(-10, 10) gives one of the 21 values
     * -10..10. Swapped bounds are taken in order, so nextInt(40, 10) is the same as nextInt(10, 40).
     */
    public static int nextInt(int min, int max) {
        if (min > max) {
            int tmp = min;
            min = max;
            max = tmp;
        }
        // max - min + 1 is the number of possible values. For nextInt(3, 5), nextInt(3) gives
        // 0..2, and adding 3 gives 3..5.
        return min + sRandom.nextInt(max - min + 1);
    }

    /**
     * True when the runtime permission is granted to this app, e.g.
     * "android.permission.ACCESS_FINE_LOCATION".
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        // ContextCompat runs the check on every API level, so callers need no version test.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
