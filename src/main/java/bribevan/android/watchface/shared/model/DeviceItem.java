/*
 * Carries the watch's make, screen size, density and platform versions; every field has the Expose
 * annotation, so a Gson instance set to include only exposed fields still writes all of them.
 */
package bribevan.android.watchface.shared.model;

import com.google.gson.annotations.Expose;

/**
 * What the watch tells the phone about itself, sent as JSON.
 */
public class DeviceItem {

    @Expose
    private String manufacturer;
    @Expose
    private String model;
    @Expose
    private int widthPx;
    @Expose
    private int heightPx;
    @Expose
    private float scaledDensity;
    @Expose
    private int densityDpi;
    @Expose
    private int sdk;
    @Expose
    private String androidVersion;
    @Expose
    private String androidWearVersion;

    /**
     * Values are stored as given, with no checks; in code only the SDK level can be read back, and
     * the rest reaches the other side only through serialisation.
     */
    public DeviceItem(String manufacturer, String model, int widthPx, int heightPx, float scaledDensity, int densityDpi, int sdk, String androidVersion, String androidWearVersion) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.scaledDensity = scaledDensity;
        this.densityDpi = densityDpi;
        this.sdk = sdk;
        this.androidVersion = androidVersion;
        this.androidWearVersion = androidWearVersion;
    }

    /**
     * The watch's Build.VERSION.SDK_INT.
     */
    public int getSdk() {
        return sdk;
    }
}
