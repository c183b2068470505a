/*
 * Abstract activity base for screens that show either a Google map or an osmdroid map, chosen by
 * the saved map source preference. centrarMapa moves the map for the active source, and
 * animateCamera always moves googleMap, which is supplied through setGoogleMap. The ViewBinding
 * class fills in the two views. The lifecycle overrides forward pause and resume to osmdroid
 * whenever its view is bound. They forward destroy, low memory, pause, resume and stop to the
 * Google view only when the preference selects Google, reading it anew on each call.
 */
package com.solnevel.ktxcore.modulos.base;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.solnevel.ktxcore.sdk.util.SesionManager;
import com.solnevel.ktxcore.util.CustomEventMapView;
import com.solnevel.ktxcore.util.MapViewConfig;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public abstract class BaseMapOsmActivity extends BaseActivity {
    public MapView mapView;
    /**
     * Typed as CustomEventMapView; the binding looks it up under the mapViewGoogle id.
     */
    public CustomEventMapView mapViewGoogle;
    public GoogleMap googleMap;
    /**
     * Only read back through getMapViewConfig in this class.
     */
    public MapViewConfig mapViewConfig;

    public abstract void onMapInit();

    public void initMap() {

    }
    public void disableTouchMap(){

    }
    public void enableTouchMap(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Converts the long zoom to float for newLatLngZoom and animates center and zoom together.
     * getGoogleMap must already return a map, for example after setGoogleMap, or this throws
     * NullPointerException.
     */
    public void animateCamera(double latitude, double longitude, long zoom) {
        getGoogleMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
    }

    /**
     * Unlike BaseMapActivity, (0, 0) is not filtered here. With Google Maps as the source and no
     * googleMap yet, the call does nothing.
     */
    public void centrarMapa(IGeoPoint geo) {
        if (getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE){
            if( googleMap != null){
                // Center and zoom 18 go into one CameraPosition, so the Google camera animates
                // both at once.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(geo.getLatitude(), geo.getLongitude()))      // Sets the center of the map to location user
                        .zoom(18)                   // Sets the zoom
                        .build();                   // Creates a CameraPosition from the builder
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }else{
            // Any other source goes to osmdroid, so mapView must be non-null.
            IMapController iMapController = mapView.getController();
            GeoPoint geoPoint = new GeoPoint(geo.getLatitude(), geo.getLongitude());
            // osmdroid gets the same level 18, set before the pan starts.
            iMapController.setZoom(18D);
            iMapController.animateTo(geoPoint);
        }
    }


    @Override
    public void conexionRedPerdida() {
        super.conexionRedPerdida();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            if (mapViewGoogle != null)
                try {
                    // A NullPointerException thrown inside the Google view's onDestroy is
                    // swallowed, so onDestroy still returns normally.
                    mapViewGoogle.onDestroy();
                } catch (NullPointerException ignore) {
                }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            // Unlike destroy, resume and stop, low memory is forwarded without catching
            // exceptions.
            if (mapViewGoogle != null)
                mapViewGoogle.onLowMemory();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            if (mapViewGoogle != null)
                mapViewGoogle.onPause();
        }
        // osmdroid is paused whenever it is bound, whatever the source.
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onResume() {
        // As in BaseMapActivity, the Google view resumes before super.onResume and osmdroid after
        // it; a NullPointerException from the Google view is ignored here.
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            if (mapViewGoogle != null)
                try {
                    mapViewGoogle.onResume();
                } catch (NullPointerException ignored) {
                }
        }
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onStop() {
        // Stop is forwarded after super, and only for Google Maps.
        super.onStop();
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            if (mapViewGoogle != null)
                try {
                    mapViewGoogle.onStop();
                } catch (NullPointerException ignored) {
                }
        }
    }

    /**
     * Sets the map that centrarMapa and animateCamera use; until it is set, the Google branch of
     * centrarMapa does nothing.
     */
    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public MapView getMapView() {
        return mapView;
    }

    public CustomEventMapView getMapViewGoogle() {
        return mapViewGoogle;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public MapViewConfig getMapViewConfig() {
        return mapViewConfig;
    }
}
