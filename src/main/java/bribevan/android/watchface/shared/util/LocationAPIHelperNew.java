/*
 * Finds the device location for weather and turns it into a readable place name, reporting to one
 * listener on the main thread. getLastLocation scans the framework's last known fixes, while
 * startLocationUpdates asks every enabled provider at once. The shared mLocationListener stops all
 * providers after the first fix and stores that fix as the cached last location.
 * startGetGeoAddress runs Geocoder on its own thread and posts the answer back through
 * mMainHandler. setIsOnWear must come before startLocationUpdates because it decides whether
 * "fused" is tried, and after onDestroy late results are dropped instead of reaching the listener.
 */
package bribevan.android.watchface.shared.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import bribevan.android.watchface.shared.Const;

/**
 * Location for the weather on the watch, through the framework's LocationManager: the last known
 * location, one fresh fix on request, and the address of a location through Geocoder. Results go
 * to the listener on the main thread. Nothing is asked without a location permission.
 */
public class LocationAPIHelperNew {

    private final Context mContext;
    private final LocationApiHelperNewListener mListener;
    private final LocationManager mLocationManager;
    /**
     * Bound to the main looper whatever thread builds this object, so deliverAddress can hand
     * geocoder results from a worker thread to the listener on the main thread; onDestroy clears
     * its queue.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mIsTargeting23Plus;
    private boolean mIsOnWear;
    private boolean mIsGpsVersionOld;

    /**
     * Shared cache of the newest fix, written both by the scan in getLastLocation and by
     * mLocationListener; both writes go through setLastLocation, so mLastLocationUpdateTime always
     * matches its getTime().
     */
    private Location mLastLocation;
    private long mLastLocationUpdateTime;
    /**
     * True between a successful request and stopLocationUpdates, so removeUpdates runs only when
     * something was registered.
     */
    private boolean mIsRequestingUpdates;
    /**
     * Set once by onDestroy and never cleared; an instance is not reused after it.
     */
    private boolean mIsDestroyed;

    public interface LocationApiHelperNewListener {
        void onLocationChanged(Location location);

        /**
         * address: "locality, admin area, country" of the location, as much of it as is known, or
         * null when it could not be found.
         */
        void onAddressReceived(String address, int requestCode);
    }

    /**
     * One fix is enough: updates stop after the first location from any provider.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Const.logWeather("LocationAPIHelperNew onLocationChanged " + location);
            // Stopping first removes the listener from every provider that was asked, so a second
            // provider's fix does not report again; e.g. with GPS and network both enabled,
            // whichever answers first wins.
            stopLocationUpdates();
            setLastLocation(location);
            // A fix delivered after onDestroy still updates the cache but is not passed on.
            if (!mIsDestroyed) {
                mListener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationAPIHelperNew(Context context, LocationApiHelperNewListener listener) {
        // Keeping the application context where there is one keeps a long-lived helper from
        // holding a short-lived component context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mListener = listener;
        // May be null where the service is absent; each public method checks mLocationManager
        // before using it.
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setIsTargeting23Plus(boolean isTargeting23Plus) {
        mIsTargeting23Plus = isTargeting23Plus;
    }

    public void setIsOnWear(boolean isOnWear, boolean isGpsVersionOld) {
        mIsOnWear = isOnWear;
        mIsGpsVersionOld = isGpsVersionOld;
        Const.logWeather("LocationAPIHelperNew setIsOnWear isOnWear:" + isOnWear + " isGpsVersionOld:" + isGpsVersionOld
                + " isTargeting23Plus:" + mIsTargeting23Plus);
    }

    /**
     * True when this app holds ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION. (An app targeting an
     * API below 23 holds what its manifest asks for, so the same check covers it.)
     */
    public boolean isPermsGranted() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The newest of the last known locations of all providers (or the last fix received), or null.
     */
    public Location getLastLocation() {
        if (mLocationManager != null && isPermsGranted()) {
            try {
                // getProviders(false) returns all providers, enabled or not, so each one's last
                // known fix is compared.
                for (String provider : mLocationManager.getProviders(false)) {
                    Location location = mLocationManager.getLastKnownLocation(provider);
                    // Only a strictly newer fix replaces the cache, so a fix received earlier by
                    // mLocationListener survives the scan when it is the newest; e.g. a cached
                    // time of 5000 and providers at 4000 and 6000 leave the 6000 fix.
                    if (location != null && (mLastLocation == null || location.getTime() > mLastLocation.getTime())) {
                        setLastLocation(location);
                    }
                }
            } catch (SecurityException e) {
                // Permission can be revoked between the check and the call; the cache is then
                // returned as it was.
                Const.logWeather("LocationAPIHelperNew getLastLocation no permission e:" + e.getMessage());
            }
        }
        return mLastLocation;
    }

    /**
     * Time (ms since epoch) of the fix getLastLocation returns; 0 when there is none.
     */
    public long getLastLocationUpdateTimeInMillis() {
        return mLastLocationUpdateTime;
    }

    /**
     * Asks the enabled providers for one fresh fix; it arrives in the listener's onLocationChanged.
     * Without permission or an enabled provider nothing is asked.
     */
    public void startLocationUpdates() {
        if (mLocationManager == null || !isPermsGranted()) {
            Const.logWeather("LocationAPIHelperNew startLocationUpdates no location manager or no permission");
            return;
        }
        // getUpdateProviders reads mIsOnWear, so setIsOnWear must have run before this for the
        // fused provider to be tried.
        List<String> providers = getUpdateProviders();
        if (providers.isEmpty()) {
            Const.logWeather("LocationAPIHelperNew startLocationUpdates no enabled provider");
            return;
        }
        try {
            // A repeated call first drops the earlier registration before registering again.
            if (mIsRequestingUpdates) {
                mLocationManager.removeUpdates(mLocationListener);
            }
            for (String provider : providers) {
                Const.logWeather("LocationAPIHelperNew startLocationUpdates provider:" + provider);
                // Zero interval and zero distance ask for fixes as fast as possible; only the
                // first matters, since the listener stops updates on it. Callbacks run on the main
                // looper, so the calling thread needs no looper of its own.
                mLocationManager.requestLocationUpdates(provider, 0L, 0f, mLocationListener, Looper.getMainLooper());
            }
            // Set only after the loop; a SecurityException part way through leaves it unchanged.
            mIsRequestingUpdates = true;
        } catch (SecurityException e) {
            Const.logWeather("LocationAPIHelperNew startLocationUpdates no permission e:" + e.getMessage());
        }
    }

    /**
     * Looks up the address of location off the main thread; the result (or null) arrives in the
     * listener's onAddressReceived with requestCode.
     */
    public void startGetGeoAddress(final Location location, final int requestCode) {
        if (location == null) {
            Const.logWeather("LocationAPIHelperNew startGetGeoAddress location is null");
            // A null location still gets an answer, delivered through the main thread like any
            // other, so a caller waiting on requestCode is always answered.
            deliverAddress(null, requestCode);
            return;
        }
        // Geocoder.getFromLocation blocks on I/O, so each request runs on a new thread; concurrent
        // requests are told apart by requestCode, and their answers may arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliverAddress(getAddress(location), requestCode);
            }
        }, "LocationAPIHelperNew-geocoder").start();
    }

    public void onDestroy() {
        // The flag is set before the queue is cleared, so a geocoder thread that posts after this
        // point has its runnable ignored by the check in deliverAddress.
        mIsDestroyed = true;
        stopLocationUpdates();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private String getAddress(Location location) {
        // Geocoder.isPresent is false when the device has no geocoding backend; the lookup is
        // skipped and null is returned.
        if (!Geocoder.isPresent()) {
            Const.logWeather("LocationAPIHelperNew getAddress no geocoder on this device");
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            // At most one result is asked for. An empty or null list, an address with no locality,
            // admin area or country, or any exception all end in null; e.g. locality "Brno", no
            // admin area and country "Czechia" give "Brno, Czechia".
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                List<String> parts = new ArrayList<>();
                if (!TextUtils.isEmpty(address.getLocality())) {
                    parts.add(address.getLocality());
                }
                if (!TextUtils.isEmpty(address.getAdminArea())) {
                    parts.add(address.getAdminArea());
                }
                if (!TextUtils.isEmpty(address.getCountryName())) {
                    parts.add(address.getCountryName());
                }
                if (!parts.isEmpty()) {
                    return TextUtils.join(", ", parts);
                }
            }
            Const.logWeather("LocationAPIHelperNew getAddress no address for " + location);
        } catch (Exception e) {
            Const.logWeather("LocationAPIHelperNew getAddress failed e:" + e.getMessage());
        }
        return null;
    }

    private void deliverAddress(final String address, final int requestCode) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // mIsDestroyed is checked at delivery, not at posting, so an answer already queued
                // when onDestroy runs is still dropped.
                if (!mIsDestroyed) {
                    mListener.onAddressReceived(address, requestCode);
                }
            }
        });
    }

    /**
     * Enabled providers to ask for a fix; on a watch also the fused provider, since many watches
     * have no GPS of their own.
     */
    private List<String> getUpdateProviders() {
        List<String> providers = new ArrayList<>();
        // Every enabled provider in the list is asked; the order only sets the order of
        // registration and logging.
        String[] order = mIsOnWear
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : order) {
            try {
                // isProviderEnabled throws IllegalArgumentException for a provider name the device
                // does not know, e.g. "fused" where no such provider exists; that name is skipped
                // and the others still count.
                if (mLocationManager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (IllegalArgumentException e) {
                // provider not known on this device
            }
        }
        return providers;
    }

    private void stopLocationUpdates() {
        // Clearing the flag even when nothing was registered makes repeated calls, from the
        // listener and from onDestroy, harmless.
        if (mIsRequestingUpdates && mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mIsRequestingUpdates = false;
    }

    private void setLastLocation(Location location) {
        mLastLocation = location;
        mLastLocationUpdateTime = location.getTime();
    }
}
