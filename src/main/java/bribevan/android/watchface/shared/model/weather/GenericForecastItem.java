/*
 * Holds one forecast slot. Its icon code is cut to two characters on the way in and turned into a
 * drawable through a resolver that is attached after parsing.
 */
package bribevan.android.watchface.shared.model.weather;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.model.IIconResolver;

/**
 * One forecast slot: the time it starts (ms), its temperature in Kelvin and its weather icon code
 * ("01".."50", as in GenericWeatherItem).
 */
public class GenericForecastItem {

    @Expose
    public long fromVal;

    @Expose
    public double temp;

    @Expose
    private String icon;

    /**
     * Being transient, Gson neither writes nor reads this field. A parsed item has no resolver
     * until setIconResolver is called, and getIconResId returns -1 until then.
     */
    private transient IIconResolver mIconResolver;

    public GenericForecastItem() {
    }

    /**
     * Sets the icon code; only its first two characters are kept ("10n" gives "10").
     */
    public void setIconInternal(String iconCode) {
        // Null and codes of two or fewer characters are stored as they are: "10" stays "10".
        icon = (iconCode != null && iconCode.length() > 2) ? iconCode.substring(0, 2) : iconCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIconResolver(IIconResolver iconResolver) {
        mIconResolver = iconResolver;
    }

    /**
     * The drawable for this slot's icon in the given size type, or -1 without a resolver or match.
     */
    public int getIconResId(boolean isNight, int type, boolean isLightBG) {
        if (mIconResolver == null) {
            return -1;
        }
        // The stored two-character code is passed along with the night, size-type and background
        // flags; choosing the drawable is left to the resolver.
        return mIconResolver.getIconResId(isNight, type, icon, isLightBG);
    }
}
