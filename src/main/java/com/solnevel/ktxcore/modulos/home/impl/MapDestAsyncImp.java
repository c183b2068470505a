/*
 * Shared ready-callback for the destination and origin pickers: each public constructor fixes zoom
 * and animation for its screen, and onMapReady hands the map over, moves the camera, hooks
 * camera-idle reports and then calls initMap, in that order.
 */
package com.solnevel.ktxcore.modulos.home.impl;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.modulos.base.BaseMapActivity;
import com.solnevel.ktxcore.modulos.servicios.solicitud_encomienda.MapaSeleccionDestino;
import com.solnevel.ktxcore.modulos.servicios.solicitud_encomienda.MapaSeleccionOrigen;

/**
 * When a picker's Google map is ready: hands the map to the screen, centres it on the given
 * position (or the alternative one) and reports each camera stop to the screen's onCameraIdle.
 */
public class MapDestAsyncImp implements OnMapReadyCallback {

    private final BaseMapActivity activity;
    private final Position position;
    private final Position positionAlterna;
    private final float zoom;
    private final boolean animar;

    public MapDestAsyncImp(MapaSeleccionDestino activity, Position position, boolean animar) {
        // Destination picker: no alternative position, zoom 18, animation chosen by the caller.
        this(activity, position, null, 18f, animar);
    }

    public MapDestAsyncImp(MapaSeleccionOrigen activity, Position position, Position positionAlterna, float zoom) {
        // Origin picker: zoom chosen by the caller, and the camera always jumps without animation.
        this(activity, position, positionAlterna, zoom, false);
    }

    private MapDestAsyncImp(BaseMapActivity activity, Position position, Position positionAlterna, float zoom, boolean animar) {
        this.activity = activity;
        this.position = position;
        this.positionAlterna = positionAlterna;
        this.zoom = zoom;
        this.animar = animar;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Set before the idle listener and initMap, so both run with the activity already holding
        // this map.
        activity.setGoogleMap(googleMap);
        // When neither position is placed the camera stays where it is, but the idle listener and
        // initMap are still set up.
        Position centro = colocada(position) ? position : positionAlterna;
        if (colocada(centro)) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(centro.getLt(), centro.getLg()), zoom);
            if (animar) {
                googleMap.animateCamera(update);
            } else {
                googleMap.moveCamera(update);
            }
        }
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                activity.onCameraIdle();
            }
        });
        activity.initMap();
    }

    private static boolean colocada(Position position) {
        // A single zero coordinate already counts as unplaced, e.g. (0.5, 0), unlike
        // MainActivity's startup check, which needs both to be zero.
        return position != null && position.getLt() != 0 && position.getLg() != 0;
    }
}
