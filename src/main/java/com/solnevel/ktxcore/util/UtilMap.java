/*
 * Draws a place on an osmdroid MapView or a GoogleMap as a polygon outline with a translucent fill
 * of the same colour, plus one titled marker per point. osmdroid shapes are overlays and are
 * cleared by their type. Google shapes are kept in a static list, and limpiarMapaGoogle removes
 * them and empties the list.
 */
package com.solnevel.ktxcore.util;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.solnevel.ktxcore.data.models.Lugar;
import com.solnevel.ktxcore.data.models.Position;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a place on the map: its limit polygon in the place's colour and a marker on each of its
 * points; and clears it again.
 */
public class UtilMap {

    /**
     * Shapes drawn on the Google map, removed by limpiarMapaGoogle.
     */
    private static final List<Object> formasGoogle = new ArrayList<>();

    /**
     * Removes every Polygon and Marker overlay on the map, including ones this class did not add;
     * other overlay types stay.
     */
    public void limpiarMapa(MapView mapView) {
        List<Overlay> dibujados = new ArrayList<>();
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof Polygon || overlay instanceof Marker) {
                dibujados.add(overlay);
            }
        }
        mapView.getOverlays().removeAll(dibujados);
        mapView.invalidate();
    }

    public void limpiarMapaGoogle() {
        // The list is static, so this removes shapes drawn through any UtilMap instance; anything
        // that is not a Polygon is treated as a Marker.
        for (Object forma : formasGoogle) {
            if (forma instanceof com.google.android.gms.maps.model.Polygon) {
                ((com.google.android.gms.maps.model.Polygon) forma).remove();
            } else {
                ((com.google.android.gms.maps.model.Marker) forma).remove();
            }
        }
        formasGoogle.clear();
    }

    public void graficarLugar(List<Position> limite, List<Lugar.PuntoLugar> puntos, MapView mapView, String color, Context context) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse.
        int relleno = Color.parseColor(color);
        Polygon polygon = new Polygon(mapView);
        List<GeoPoint> vertices = new ArrayList<>();
        for (Position position : limite) {
            vertices.add(new GeoPoint(position.getLt(), position.getLg()));
        }
        polygon.setPoints(vertices);
        polygon.getOutlinePaint().setColor(relleno);
        // The fill keeps the outline's RGB at alpha 60 of 255, e.g. "#FF0000" gives argb(60, 255,
        // 0, 0), about 24% opaque.
        polygon.getFillPaint().setColor(Color.argb(60, Color.red(relleno), Color.green(relleno), Color.blue(relleno)));
        mapView.getOverlays().add(polygon);
        for (Lugar.PuntoLugar punto : puntos) {
            Marker marker = new Marker(mapView);
            marker.setPosition(new GeoPoint(punto.getLt(), punto.getLg()));
            marker.setTitle(punto.getN());
            mapView.getOverlays().add(marker);
        }
        // Redraws the map so the new overlays show.
        mapView.invalidate();
    }

    /**
     * Does nothing while the Google map is not ready (null).
     */
    public void graficarLugarGoogle(List<Position> limite, List<Lugar.PuntoLugar> puntos, GoogleMap googleMap, String color, Context context) {
        if (googleMap == null) {
            return;
        }
        int relleno = Color.parseColor(color);
        PolygonOptions options = new PolygonOptions().strokeColor(relleno)
                .fillColor(Color.argb(60, Color.red(relleno), Color.green(relleno), Color.blue(relleno)));
        for (Position position : limite) {
            options.add(new LatLng(position.getLt(), position.getLg()));
        }
        // Each shape that GoogleMap returns is recorded so limpiarMapaGoogle can remove it later.
        formasGoogle.add(googleMap.addPolygon(options));
        for (Lugar.PuntoLugar punto : puntos) {
            formasGoogle.add(googleMap.addMarker(new MarkerOptions().position(new LatLng(punto.getLt(), punto.getLg())).title(punto.getN())));
        }
    }
}
