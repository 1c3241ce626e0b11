/*
 * Gson fills the private list by reflection and there is no setter. Callers must check for null
 * before iterating.
 */
package bribevan.android.watchface.shared.model.geo;

import java.util.List;

/**
 * Body of a GeoNames postal code search (JSON, read by Gson). The list is null when the answer
 * carries no "postalCodes" array, e.g. a GeoNames status message.
 */
public class GeoNamesResponse {

    private List<PostalCode> postalCodes;

    public List<PostalCode> getPostalCodes() {
        return postalCodes;
    }
}
