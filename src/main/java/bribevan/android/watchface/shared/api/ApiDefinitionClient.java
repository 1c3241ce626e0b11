package bribevan.android.watchface.shared.api;

import bribevan.android.watchface.shared.model.geo.GeoNamesResponse;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrofit interface of the GeoNames web service. The endpoint is set by the caller on its
 * RestAdapter.
 */
public interface ApiDefinitionClient {

    /**
     * Postal code search by the start of a place name, synchronous. Answers JSON
     * {"postalCodes":[...]}.
     */
    @GET("/postalCodeSearchJSON")
    GeoNamesResponse getGeoData(@Query("username") String username,
                                @Query("placename_startsWith") String query,
                                @Query("isReduced") boolean isReduced,
                                @Query("maxRows") int maxRows);
}
