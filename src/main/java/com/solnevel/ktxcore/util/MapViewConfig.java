package com.solnevel.ktxcore.util;

import android.content.Context;

import com.solnevel.ktxcore.data.peticiones.MapboxRequest;
import com.solnevel.ktxcore.sdk.KtaxiSdk;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.views.MapView;

/**
 * Sets up an osmdroid map: gestures, and the backend's tiles while its token check passes (the
 * listener hears the result and may switch the tile source).
 */
public class MapViewConfig {

    public MapView configure(Context context, boolean multiTouch, MapView mapView, MapboxRequest.MBTokenListener tokenListener) {
        Configuration.getInstance().setUserAgentValue(context.getPackageName());
        mapView.setMultiTouchControls(multiTouch);
        mapView.setTilesScaledToDpi(true);
        mapView.setTileSource(new XYTileSource("Ktaxi", 1, 19, 256, ".png",
                new String[]{KtaxiSdk.getConfiguration().getUrl() + "mapa/tiles/"}));
        new MapboxRequest(context).verificarToken(tokenListener);
        return mapView;
    }
}
