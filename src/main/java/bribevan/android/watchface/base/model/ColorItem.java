/*
 * Pairs a key with a color given as six hex digits without a leading hash, and keeps both the text
 * and the parsed int.
 */
package bribevan.android.watchface.base.model;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorItem {
    private String key;
    private int color;
    private String hexColor;

    public ColorItem(String key, String hexColor) {
        this.key = key;
        setHexColor(hexColor);
    }

    public int getColor() {
        return color;
    }

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(final String hexColor) {
        this.hexColor = hexColor;
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                // The ff prefix makes the color fully opaque. A null, empty or unparsable string
                // keeps the previous int, which is 0 for a new item.
                color = Color.parseColor("#ff" + hexColor);
            } catch (Exception e) {
                // invalid hex keeps the previous color
            }
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }
}
