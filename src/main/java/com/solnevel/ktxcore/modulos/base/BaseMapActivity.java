/*
 * Abstract activity base that holds an osmdroid map view, a Google map view and a GoogleMap, and
 * moves whichever map a caller targets. The IGeoPoint overloads of centrarMapa drive the osmdroid
 * controller, and the LatLng overloads drive googleMap, which must first be supplied through
 * setGoogleMap. Subclasses implement onMapInit, which initMap calls, and onCameraIdle. The
 * lifecycle overrides forward pause and resume to the osmdroid view whenever it is bound. They
 * forward destroy, low memory, pause and resume to the Google view only when the saved map source
 * is Google.
 */
package com.solnevel.ktxcore.modulos.base;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public abstract class BaseMapActivity extends BaseActivity {
    /**
     * The osmdroid view; every IGeoPoint overload calls its controller without a null check, while
     * pause and resume skip it when it is null.
     */
    public MapView mapView;
    public com.google.android.gms.maps.MapView mapViewGoogle;
    /**
     * Stays null until setGoogleMap is called, and the LatLng overloads dereference it directly.
     */
    public GoogleMap googleMap;

    public abstract void onCameraIdle();

    public abstract void onMapInit();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only delegates to the subclass's onMapInit.
     */
    public void initMap() {
        onMapInit();
    }

    public void centrarMapa(IGeoPoint geo) {
        // Exactly (0, 0) is treated as no position and leaves the camera untouched; a point such
        // as (0, 0.5) still moves the map.
        if (geo.getLatitude() == 0 && geo.getLongitude() == 0) return;
        IMapController iMapController = mapView.getController();
        // Zoom is fixed at 17 before the pan to the point is requested.
        iMapController.setZoom(17d);
        iMapController.animateTo(new GeoPoint(geo.getLatitude(), geo.getLongitude()));
    }

    public void centrarMapa(IGeoPoint geo, double zoom) {
        if (geo.getLatitude() == 0 && geo.getLongitude() == 0) return;
        IMapController iMapController = mapView.getController();
        iMapController.setZoom(zoom);
        iMapController.animateTo(new GeoPoint(geo.getLatitude(), geo.getLongitude()));
    }

    public void centrarMapa(IGeoPoint geo, boolean animado) {
        if (geo.getLatitude() == 0 && geo.getLongitude() == 0) return;
        IMapController iMapController = mapView.getController();
        iMapController.setZoom(17d);
        GeoPoint point = new GeoPoint(geo.getLatitude(), geo.getLongitude());
        // With animado false, setCenter moves the map at once instead of animating it.
        if (animado) iMapController.animateTo(point);
        else iMapController.setCenter(point);
    }

    public void centrarMapa(com.google.android.gms.maps.model.LatLng geo) {
        if (geo.latitude == 0 && geo.longitude == 0) return;
        // Zoom is applied first and the center second, as two separate instant camera moves; this
        // overload uses level 15.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(geo));
    }

    public void centrarMapa(com.google.android.gms.maps.model.LatLng geo, boolean animado) {
        if (geo.latitude == 0 && geo.longitude == 0) return;
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(geo));
    }

    public void centrarMapa(com.google.android.gms.maps.model.LatLng geo, boolean animado, int zoom) {
        if (geo.latitude == 0 && geo.longitude == 0) return;
        if (animado) {
            // The animated path puts target and zoom into one CameraPosition, so both change in a
            // single animation; for example, zoom 16 animates straight to level 16 over geo.
            CameraPosition cameraPosition = CameraPosition.builder().target(geo).zoom(zoom).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            // The non-animated path is two instant moves, zoom then center, like the other LatLng
            // overloads.
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(geo));
        }
    }

    public void centrarMapa(com.google.android.gms.maps.model.LatLng geo, float zoom) {
        if (geo.latitude == 0 && geo.longitude == 0) return;
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(geo));
    }

    @Override
    public void conexionRedPerdida() {
        super.conexionRedPerdida();
    }

    /**
     * The Google view only gets destroy, low-memory, pause and resume calls when Google Maps is
     * the chosen source. The preference is read again on each call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            if (mapViewGoogle != null)
                mapViewGoogle.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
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
        // The osmdroid view is paused whenever it is bound, whatever the chosen source.
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onResume() {
        // The Google view resumes before super.onResume and the osmdroid view after it, while
        // onPause calls super first for both.
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            if (mapViewGoogle != null)
                mapViewGoogle.onResume();
        }


        super.onResume();
        if (mapView != null)
            mapView.onResume();

    }

    /**
     * Must be called before any LatLng centrarMapa overload, since those use googleMap without a
     * null check.
     */
    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public MapView getMapView() {
        return mapView;
    }

    public com.google.android.gms.maps.MapView getMapViewGoogle() {
        return mapViewGoogle;
    }
}
