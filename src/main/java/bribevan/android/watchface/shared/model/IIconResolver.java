/*
 * Callers pass the day or night flag, icon code or battery level and background shade, and must
 * check for -1 before using the result as a resource id.
 */
package bribevan.android.watchface.shared.model;

/**
 * Maps weather icon codes and battery levels to drawable resource ids of the app that draws them.
 * Every lookup returns -1 when nothing matches.
 */
public interface IIconResolver {

    int getIconResId(boolean isNight, String iconCode, boolean isLightBG);

    int getIconResId(boolean isNight, int type, String iconCode, boolean isLightBG);

    int getBatteryIconResId(int level, boolean isLightBG);

    int getBatteryIconResId(int type, boolean hasPhone, int level, int phoneLevel, boolean isLightBG);
}
