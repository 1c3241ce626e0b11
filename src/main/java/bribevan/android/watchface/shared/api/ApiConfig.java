/*
 * Picks the GeoNames user name for each search by drawing at random from a fixed list, so calls
 * can be spread over several accounts when more are listed.
 */
package bribevan.android.watchface.shared.api;

import java.util.Random;

/**
 * Accounts used for the web services the app calls.
 */
public class ApiConfig {

    /**
     * GeoNames user names the searches are spread over. "demo" is the public account GeoNames
     * offers for trying its services; no other account is known to this code.
     */
    private static final String[] GEO_NAME_LOGINS = {"demo"};
    private static final Random sRandom = new Random();

    public static String getRandomGeoNameLogin() {
        // nextInt(length) yields an index from 0 to length-1, so with the single entry every call
        // returns it.
        return GEO_NAME_LOGINS[sRandom.nextInt(GEO_NAME_LOGINS.length)];
    }
}
