/*
 * Read-only Gson target with no annotations. Each private field name must equal its JSON key, or
 * that field stays at its default. The longitude key is lng, not lon.
 */
package bribevan.android.watchface.shared.model.geo;

/**
 * One entry of the "postalCodes" array of a GeoNames postal code search (JSON, read by Gson).
 */
public class PostalCode {

    private String postalCode;
    private double lat;
    private double lng;
    private String adminName2;
    private String countryCode;
    private String placeName;

    public String getPostalCode() {
        return postalCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAdminName2() {
        return adminName2;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPlaceName() {
        return placeName;
    }
}
