/*
 * Holds one candidate destination in positionDestino, along with the street and neighbourhood
 * names that describe it. A point gets settled from one of several sources: the incoming intent,
 * the last saved position, the first GPS fix, releasing the osmdroid map, or the Google camera
 * coming to rest. Each time, the same pair of requests runs. One asks for active services at that
 * point, sending the user's last known location and id. The other reverse-geocodes the point.
 * Their callbacks fill the name fields, and accepting returns them. Picking a history or favourite
 * entry returns that entry instead.
 */
package com.solnevel.ktxcore.modulos.servicios.solicitud_encomienda;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.DatosDireccion;
import com.solnevel.ktxcore.data.models.ItemFavorito;
import com.solnevel.ktxcore.data.models.ItemHistorialSolicitud;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.data.peticiones.DireccionRequest;
import com.solnevel.ktxcore.data.peticiones.MapboxRequest;
import com.solnevel.ktxcore.data.peticiones.ServiciosBaseRequest;
import com.solnevel.ktxcore.modulos.base.BaseMapActivity;
import com.solnevel.ktxcore.modulos.favoritos.FavoritosActivity;
import com.solnevel.ktxcore.modulos.historial.HistorialActivity;
import com.solnevel.ktxcore.modulos.home.impl.MapDestAsyncImp;
import com.solnevel.ktxcore.sdk.util.SesionManager;
import com.solnevel.ktxcore.util.Gps;
import com.solnevel.ktxcore.util.MapViewConfig;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;

/**
 * Screen where the user picks a parcel destination by moving the map under a fixed pin. When the
 * map-source preference is Google Maps it uses the Google map, otherwise osmdroid. The chosen
 * point, street names and neighbourhood go back to the caller.
 */
public class MapaSeleccionDestino extends BaseMapActivity {

    /**
     * Created in onCreate before any request is sent; the GPS callback uses its own instance
     * instead of this one.
     */
    public ServiciosBaseRequest serviciosPresenter;
    @BindView(R.id.cardDetalle)
    public CardView cardDetalle;
    @BindView(R.id.tvCallePrincipal)
    public TextView tvCallePrincipal;
    @BindView(R.id.tvBarrioCiudad)
    public TextView tvBarrioCiudad;
    @BindView(R.id.fabAceptar)
    public FloatingActionButton fabAceptar;
    /**
     * Set only by serviciosListener on a response whose en is 1; it stays null until then and
     * aceptarDestino returns it as it is.
     */
    public String barrioDestino;
    /**
     * Both street fields are written only by direccionRequest's callback, so they are null until
     * the first address response arrives.
     */
    public String callePrincipalDestino;
    public String calleSecundariaDestino;
    /**
     * Replaced in onCreate by the intent extra, which can be null; verificarPermisosGps then
     * assigns a non-null one. The touch, camera and GPS handlers update this object in place.
     */
    public Position positionDestino = new Position();
    /**
     * Non-null only while waiting for a fix: centrarUbicacionGps creates it, and the first handled
     * fix sets it back to null.
     */
    public Gps gps;
    /**
     * Cross-fade between the two pin images, started when the map is pressed and reversed on
     * release.
     */
    public TransitionDrawable myTransitionDrawable;
    /**
     * Both fades last 150 ms: fadeIn brings fabAceptar and cardDetalle back to full opacity,
     * fadeOut dims them to 0.2.
     */
    public AlphaAnimation fadeIn;
    public AlphaAnimation fadeOut;
    @BindView(R.id.ivPin)
    public ImageView ivPin;

    /**
     * Result code used on every return, both from aceptarDestino and from a history or favourite
     * pick; the caller tells them apart by the completo extra.
     */
    public static final int RESULT_LOCATION_DESTINO = 2;
    public static final int REQUEST_LOCATION_DESTINO = 1601;

    /**
     * Reverse-geocoding callback. It stores the street names that aceptarDestino returns and writes
     * the main address label.
     */
    public DireccionRequest direccionRequest = new DireccionRequest(new DireccionRequest.DireccionListner() {
        @Override
        public void onResponseDireccion(DatosDireccion datosDireccion) {
            // Either street name may be null, and each of the four null combinations below is
            // handled on its own.
            String direccion1 = datosDireccion.getSt1();
            String direccion2 = datosDireccion.getSt2();
            if (direccion1 != null && direccion2 != null) {
                // A first street containing Carrera goes second. For example, st1 "Carrera 5" and
                // st2 "Calle 10" give main "Calle 10", secondary "Carrera 5" and the label "Calle
                // 10 y Carrera 5".
                if (direccion1.contains("Carrera") || direccion1.contains("carrera")) {
                    callePrincipalDestino = direccion2;
                    calleSecundariaDestino = direccion1;
                } else {
                    callePrincipalDestino = direccion1;
                    calleSecundariaDestino = direccion2;
                }
                // La conjunción depende de la inicial de la segunda calle
                if (calleSecundariaDestino.startsWith("I") || calleSecundariaDestino.startsWith("i")) {
                    tvCallePrincipal.setText(callePrincipalDestino + " e " + calleSecundariaDestino);
                } else {
                    tvCallePrincipal.setText(callePrincipalDestino + " y " + calleSecundariaDestino);
                }
            }

            // With only one street, that street becomes the main one and the second one is cleared.
            if (direccion1 != null && direccion2 == null) {
                callePrincipalDestino = direccion1;
                calleSecundariaDestino = "";
                tvCallePrincipal.setText(direccion1);
            }
            if (direccion1 == null && direccion2 != null) {
                callePrincipalDestino = direccion2;
                calleSecundariaDestino = "";
                tvCallePrincipal.setText(direccion2);
            }
            // With no street at all, both fields become empty strings, so aceptarDestino does not
            // return the names of an earlier point, and the label shows a loading text.
            if (direccion1 == null && direccion2 == null) {
                callePrincipalDestino = "";
                calleSecundariaDestino = "";
                tvCallePrincipal.setText("Cargando dirección...");
            }

        }

        // Failures change neither the street fields nor the label, so they keep describing the
        // previous point.
        @Override
        public void onException() {

        }

        @Override
        public void onError(String error) {

        }
    });
    /**
     * Shared by every active-services request in this screen; it fills the neighbourhood and city
     * line.
     */
    public ServiciosBaseRequest.ServiciosListener serviciosListener = new ServiciosBaseRequest.ServiciosListener() {
        @Override
        public void onResponse(RespuestaServicios respuestaServicios) {
            // Only a response with en equal to 1 changes anything; any other value keeps the
            // previous neighbourhood.
            if (respuestaServicios.getEn() == 1) {
                // With nB present the label reads nB, a comma and nC. A null nB hides the label
                // and clears barrioDestino to an empty string.
                if (respuestaServicios.getnB() != null) {
                    tvBarrioCiudad.setText(respuestaServicios.getnB() + ", " + respuestaServicios.getnC());
                    barrioDestino = respuestaServicios.getnB();
                    tvBarrioCiudad.setVisibility(View.VISIBLE);
                } else {
                    barrioDestino = "";
                    tvBarrioCiudad.setVisibility(View.GONE);
                }
            }

        }

        // Errors keep the previous neighbourhood label and value.
        @Override
        public void onException() {

        }

        @Override
        public void onError(String error) {

        }
    };

    @Override
    public void onMapInit() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapa_seleccion_destino);

        // Binding has to come before initAnim, which puts the pin drawable into ivPin.
        ButterKnife.bind(this);

        initAnim();


        serviciosPresenter = new ServiciosBaseRequest(getApplicationContext());

        //Recuperar posicion destino si esta cargada
        positionDestino = (Position) getIntent().getSerializableExtra("positionDestino");

        // The osmdroid view is configured even when the Google map will be shown. If the tile
        // token check reports failure, it falls back to MAPNIK tiles.
        mapView = findViewById(R.id.mapView);


        mapView = new MapViewConfig().configure(getApplicationContext(), true, mapView, new MapboxRequest.MBTokenListener() {
            @Override
            public void status(boolean status) {
                if (!status) {
                    mapView.setTileSource(TileSourceFactory.MAPNIK);
                }
            }
        });

        // With Google Maps the osmdroid view is hidden but stays configured, and it still receives
        // the zoom and pan below.
        if (new SesionManager(this).getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            mapViewGoogle = findViewById(R.id.mapViewGoogle);
            mapViewGoogle.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);

            mapViewGoogle.onCreate(savedInstanceState);
            // The Google map loads asynchronously, so googleMap can still be null in
            // verificarPermisosGps and in the GPS callback; both check for that.
            mapViewGoogle.getMapAsync(new MapDestAsyncImp(this,positionDestino,false));
        }

        // A passed-in position with both coordinates non-zero is shown and resolved at once. A
        // missing one, or any zero coordinate, falls back to the saved position and GPS.
        if (positionDestino != null) {

            if (positionDestino.getLt() != 0.0 && positionDestino.getLg() != 0.0) {
                mapView.getController().setZoom(18.0);
                mapView.getController().animateTo(new GeoPoint(positionDestino.getLt(), positionDestino.getLg()));

                SesionManager sesionManager = new SesionManager(getApplicationContext());
                Gps gps = new Gps();
                Location miLocation = gps.getLastLocation(getApplicationContext());
                // Sends the point together with the user's last known location and id; the answer
                // arrives in serviciosListener.
                serviciosPresenter.obtenerServiciosActivos(positionDestino.getLt(), positionDestino.getLg(),
                        miLocation.getLatitude(), miLocation.getLongitude(), sesionManager.getUser().getId(), serviciosListener);

                direccionRequest.obtenerDireccion(positionDestino.getLt(), positionDestino.getLg());
            } else {
                verificarPermisosGps();
            }
        } else {
            verificarPermisosGps();
        }


        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Al soltar el mapa su centro pasa a ser el destino
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN: {
                        // Pressing dims the card and the button and starts the pin cross-fade.
                        inicarAnimacion();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        pararAnimacion();
                        // The centre is read at the moment of release and becomes the new
                        // destination for both lookups.
                        IGeoPoint igp = mapView.getMapCenter();
                        SesionManager sesionManager = new SesionManager(getApplicationContext());
                        Gps gps = new Gps();
                        Location miLocation = gps.getLastLocation(getApplicationContext());
                        serviciosPresenter.obtenerServiciosActivos(igp.getLatitude(), igp.getLongitude(),
                                miLocation.getLatitude(), miLocation.getLongitude(), sesionManager.getUser().getId(), serviciosListener);

                        direccionRequest.obtenerDireccion(igp.getLatitude(), igp.getLongitude());

                        // Updates positionDestino in place rather than replacing it, so it has to
                        // be non-null by the time the map is touched.
                        positionDestino.setLt(igp.getLatitude());
                        positionDestino.setLg(igp.getLongitude());

                        break;
                    }
                }
                // Returning false leaves the event to the map, so dragging and zooming still work.
                return false;
            }
        });

    }


    /**
     * Needs ivPin to be bound. Both fades keep their end alpha through setFillAfter, so the dimmed
     * state lasts from press until release.
     */
    private void initAnim() {
        myTransitionDrawable = (TransitionDrawable) getResources().getDrawable(R.drawable.marker_anim);
        myTransitionDrawable.setCrossFadeEnabled(true);
        ivPin.setImageDrawable(myTransitionDrawable);

        fadeIn = new AlphaAnimation(0.2f, 1.0f);
        fadeIn.setFillAfter(true);
        fadeIn.setDuration(150);

        fadeOut = new AlphaAnimation(1.0f, 0.2f);
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(150);
    }


    /**
     * Shows the last saved position at once. It then asks for fine location permission, or, if the
     * permission is already granted, starts GPS so a fresh fix can replace that position.
     */
    private void verificarPermisosGps() {
        Position lastPostion = new SesionManager(getApplicationContext()).getLastPostion();
        // positionDestino takes the saved value even when it is zero, or an empty one when none is
        // saved. The first GPS fix fills it in later.
        positionDestino = lastPostion != null ? lastPostion : new Position();
        // Only a saved position with both coordinates non-zero moves the map and triggers lookups.
        if (lastPostion != null && lastPostion.getLt() != 0.0 && lastPostion.getLg() != 0.0) {
            if (getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
                LatLng latLng = new LatLng(lastPostion.getLt(), lastPostion.getLg());
                // Before the Google map is ready the camera move is skipped, but the lookups below
                // still run.
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
                // Lookups run only with a network connection; without one the labels stay as they
                // are.
                if (isConexcionRedEstablecida()) {
                    SesionManager sesionManager = new SesionManager(getApplicationContext());
                    direccionRequest.obtenerDireccion(latLng.latitude, latLng.longitude);
                    Gps gps = new Gps();
                    Location miLocation = gps.getLastLocation(getApplicationContext());
                    serviciosPresenter.obtenerServiciosActivos(latLng.latitude, latLng.longitude,
                            miLocation.getLatitude(), miLocation.getLongitude(), sesionManager.getUser().getId(), serviciosListener);

                }

            } else {
                // The osmdroid map is centred without animation, unlike the animated move in
                // onCreate.
                IMapController mapController = mapView.getController();
                mapController.setZoom(18.0);
                GeoPoint point = new GeoPoint(lastPostion.getLt(), lastPostion.getLg());
                mapController.setCenter(point);
                if (isConexcionRedEstablecida()) {
                    SesionManager sesionManager = new SesionManager(getApplicationContext());
                    direccionRequest.obtenerDireccion(point.getLatitude(), point.getLongitude());
                    Gps gps = new Gps();
                    Location miLocation = gps.getLastLocation(getApplicationContext());
                    serviciosPresenter.obtenerServiciosActivos(point.getLatitude(), point.getLongitude(),
                            miLocation.getLatitude(), miLocation.getLongitude(), sesionManager.getUser().getId(), serviciosListener);

                }
            }
        }

        // Request code 1 is the one onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        } else {
            centrarUbicacionGps();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // History and favourites open with request codes 1111 and 1112, which onActivityResult
        // uses to read the chosen item.
        if (id == R.id.action_favoritos) {
            Intent intent = new Intent(MapaSeleccionDestino.this, FavoritosActivity.class);
            startActivityForResult(intent, 1112);

            return true;
        }
        if (id == R.id.action_historial) {
            Intent intent = new Intent(MapaSeleccionDestino.this, HistorialActivity.class);
            startActivityForResult(intent, 1111);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCameraIdle() {
        pararAnimacion();
        LatLng location = googleMap.getCameraPosition().target;
        double latitud = location.latitude;
        double longitud = location.longitude;
        SesionManager sesionManager = new SesionManager(getApplicationContext());
        Gps gps = new Gps();
        Location miLocation = gps.getLastLocation(getApplicationContext());
        serviciosPresenter.obtenerServiciosActivos(latitud, longitud,
                miLocation.getLatitude(), miLocation.getLongitude(), sesionManager.getUser().getId(), serviciosListener);

        direccionRequest.obtenerDireccion(latitud, longitud);
        positionDestino.setLt(latitud);
        positionDestino.setLg(longitud);
    }

    /**
     * Starts at most one Gps at a time; a call while one is pending does nothing, and the listener
     * handles the first fix.
     */
    private void centrarUbicacionGps() {
        if (gps == null) {
            gps = new Gps(getApplicationContext(), locationListener);
            gps.setLocationListener(locationListener);
        }
    }

    /**
     * A GPS still waiting for its first fix is released with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gps != null) {
            gps.onstop();
        }
    }

    /**
     * Handles the first fix only. It saves the fix as the last position, runs both lookups, moves
     * whichever map is active and stores the fix in positionDestino. It then stops and releases
     * the Gps.
     */
    public Gps.LocationListener locationListener = new Gps.LocationListener() {
        @Override
        public void onGooglePlayServicesDisable(int codigo) {
        }

        @Override
        public void onLocationChange(Location location) {
            if (location != null) {
                IGeoPoint igp = new GeoPoint(location.getLatitude(), location.getLongitude());
                SesionManager sesionManager = new SesionManager(getApplicationContext());
                // Saved so that a later opening of this screen can start from it in
                // verificarPermisosGps.
                sesionManager.saveLastPostion(new Position(location.getLatitude(), location.getLongitude()));

                // A separate request object, but its answer still goes to the shared
                // serviciosListener and updates the same fields.
                ServiciosBaseRequest serviciosRequest = new ServiciosBaseRequest(getApplicationContext());
                Location miLocation = gps.getLastLocation(getApplicationContext());
                serviciosRequest.obtenerServiciosActivos(igp.getLatitude(), igp.getLongitude(), miLocation.getLatitude(), miLocation.getLongitude(), sesionManager.getUser().getId(), serviciosListener);

                direccionRequest.obtenerDireccion(igp.getLatitude(), igp.getLongitude());
                if (getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
                    // Before the Google map is ready, the camera move is skipped.
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                } else {
                    // On osmdroid the map zooms to 18 and animates to the fix.
                    IMapController mapController = mapView.getController();
                    mapController.setZoom(18.0);
                    GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
                    mapController.animateTo(point);
                }

                if (positionDestino == null) {
                    positionDestino = new Position();
                }
                positionDestino.setLt(location.getLatitude());
                positionDestino.setLg(location.getLongitude());

                // Clearing gps lets a later centrarUbicacionGps call create a new one, and makes
                // onDestroy skip stopping it.
                gps.stopLocationUpdates();
                gps.onstop();
                gps = null;
            }
        }

        @Override
        public void onGpsEnableSuccess() {
        }

        @Override
        public void onGpsDisable() {
            // The dialog is built on the UI thread, since the callback is not guaranteed to arrive
            // there.
            MapaSeleccionDestino.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MapaSeleccionDestino.this);
                    builder.setTitle(getString(R.string.msg_sericios_ubicacion_deshabilitados));
                    builder.setMessage(getString(R.string.msg_activar_sericios_ubicacion));
                    builder.setPositiveButton(getString(R.string.str_ajustes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.str_ignorar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            });
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent returnIntent = new Intent();
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Both pickers hand back their item under the same solicitud key.
            ItemHistorialSolicitud itemHistorial = data.getParcelableExtra("solicitud");
            positionDestino = new Position(itemHistorial.getLatitud(), itemHistorial.getLongitud());
            returnIntent.putExtra("positionDestino", positionDestino);
            returnIntent.putExtra("callePrincipal", itemHistorial.getCallePrincipal());
            returnIntent.putExtra("calleSecundaria", itemHistorial.getCalleSecundaria());
            returnIntent.putExtra("barrioDestino", itemHistorial.getBarrioCliente());
            returnIntent.putExtra("referencia", itemHistorial.getReferenciaCliente());
            returnIntent.putExtra("completo", true);
            setResult(RESULT_LOCATION_DESTINO, returnIntent);
            finish();
        }
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            ItemFavorito itemFavorito = data.getParcelableExtra("solicitud");
            positionDestino = new Position(itemFavorito.getLatitud(), itemFavorito.getLongitud());
            returnIntent.putExtra("positionDestino", positionDestino);
            returnIntent.putExtra("callePrincipal", itemFavorito.getCallePrincipal());
            returnIntent.putExtra("calleSecundaria", itemFavorito.getCalleSecundaria());
            returnIntent.putExtra("barrioDestino", itemFavorito.getBarrioCliente());
            returnIntent.putExtra("referencia", itemFavorito.getReferenciaCliente());
            returnIntent.putExtra("completo", true);
            setResult(RESULT_LOCATION_DESTINO, returnIntent);
            finish();
        }
    }

    /**
     * Reached through the click listener that the view binding sets on fabAceptar.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabAceptar:
                aceptarDestino();
                break;
        }
    }

    /**
     * Returns the map choice with completo false and no reference, unlike the history and
     * favourite paths.
     */
    private void aceptarDestino() {
        Intent returnIntent = new Intent();
        // A zero in either coordinate counts as no destination chosen, as with a Position never
        // filled by a fix or a pan. The screen then stays open and shows a hint.
        if (positionDestino.getLt() == 0.0 || positionDestino.getLg() == 0.0){
            showToast(getString(R.string.msg_coloque_destino));
        }else{
            returnIntent.putExtra("positionDestino", positionDestino);
            returnIntent.putExtra("callePrincipal", callePrincipalDestino);
            returnIntent.putExtra("calleSecundaria", calleSecundariaDestino);
            returnIntent.putExtra("barrioDestino", barrioDestino);
            returnIntent.putExtra("completo", false);
            setResult(RESULT_LOCATION_DESTINO, returnIntent);
            finish();
        }

    }


    /**
     * Only request code 1 from verificarPermisosGps is handled. Granting starts GPS; refusing only
     * shows a message and leaves the map on the saved position.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    centrarUbicacionGps();
                } else {
                    showToast(getString(R.string.msg_permisos_ubicacion_obligatorios));
                }

            }
        }
    }


    /**
     * Runs on press: dims the card and the button to 0.2 alpha over 150 ms and cross-fades the pin
     * to its second image.
     */
    private void inicarAnimacion() {
        fabAceptar.startAnimation(fadeOut);
        cardDetalle.startAnimation(fadeOut);
        myTransitionDrawable.startTransition(150);
    }

    /**
     * Runs on release and when the Google camera comes to rest: it brings the card and the button
     * back to full opacity. resetTransition then returns the pin drawable to its first layer.
     */
    private void pararAnimacion() {
        fabAceptar.startAnimation(fadeIn);
        cardDetalle.startAnimation(fadeIn);
        myTransitionDrawable.reverseTransition(150);
        myTransitionDrawable.resetTransition();
    }

}
