/*
 * Holds one search hit as public fields, together with the two display strings built from them.
 */
package bribevan.android.watchface.shared.model.geo;

import android.text.TextUtils;

/**
 * A place picked from the location search: filled field by field from a GeoNames PostalCode
 * (adapter/GeoNameAutoCompleteAdpater) and shown in two rows.
 */
public class GeoNameResult {

    public String zip;
    public String city;
    public String countryCode;
    public String placeName;
    public double lat;
    public double lon;

    /**
     * The place name, e.g. "Praha 1".
     */
    public String getRow1() {
        return placeName;
    }

    /**
     * Postal code, district and country code, the empty ones left out, e.g.
     * "110 00, Hlavní město Praha, CZ".
     */
    public String getRow2() {
        StringBuilder row = new StringBuilder();
        // The array order sets the display order: postal code first, then city, then country code.
        String[] parts = {zip, city, countryCode};
        for (String part : parts) {
            // TextUtils.isEmpty treats null and "" the same. With no zip, the row is "Hlavní město
            // Praha, CZ", with no leading separator. When all three parts are empty, the row is
            // "".
            if (!TextUtils.isEmpty(part)) {
                if (row.length() > 0) {
                    row.append(", ");
                }
                row.append(part);
            }
        }
        return row.toString();
    }
}
