/*
 * Reports GPS fixes to a LocationListener and reads the last known location. The two-argument
 * constructor checks the GPS provider, tells the listener whether it is on and starts one-second
 * updates on the main looper. The inner actualizaciones listener forwards each fix to whichever
 * listener is set at that moment. stopLocationUpdates ends the updates, and onstop also drops the
 * listener so late fixes go nowhere.
 */
package com.solnevel.ktxcore.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Device location through LocationManager's GPS provider.
 */
public class Gps {

    private Context context;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Keeping one instance lets removeUpdates unregister the same object that was registered.
     */
    private final android.location.LocationListener actualizaciones = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (locationListener != null) {
                locationListener.onLocationChange(location);
            }
        }
    };

    /**
     * Leaves context, manager and listener null, so getLastLocation() returns null and
     * stopLocationUpdates does nothing.
     */
    public Gps() {
    }

    /**
     * Starts location updates for the listener. With the GPS provider off it calls onGpsDisable
     * and starts nothing.
     */
    public Gps(Context context, LocationListener locationListener) {
        this.context = context;
        this.locationListener = locationListener;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationListener.onGpsDisable();
            return;
        }
        // Success is reported before the request is made, so without location permission the
        // listener hears onGpsEnableSuccess and then onGpsDisable.
        locationListener.onGpsEnableSuccess();
        try {
            // The minimum interval is 1000 ms and there is no distance filter, so fixes can arrive
            // about once a second even while the device stands still; callbacks run on the main
            // thread.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, actualizaciones, Looper.getMainLooper());
        } catch (SecurityException sinPermiso) {
            locationListener.onGpsDisable();
        }
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * The last known location, or a location at 0,0 when none is known.
     */
    public Location getLastLocation(Context context) {
        Location location = ultimaConocida(context);
        return location != null ? location : new Location(LocationManager.GPS_PROVIDER);
    }

    /**
     * The last known location of the context given to the constructor, or null.
     */
    public Location getLastLocation() {
        return context == null ? null : ultimaConocida(context);
    }

    private static Location ultimaConocida(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Falls back to the network provider's last fix when GPS has none; without location
            // permission the result is null.
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException sinPermiso) {
            return null;
        }
    }

    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(actualizaciones);
        }
    }

    /**
     * Stops the updates and drops the listener.
     */
    public void onstop() {
        stopLocationUpdates();
        locationListener = null;
    }

    public interface LocationListener {
        void onGooglePlayServicesDisable(int codigo);

        void onLocationChange(Location location);

        void onGpsEnableSuccess();

        void onGpsDisable();
    }
}
