/*
 * Lets the user choose a pickup origin by centering a map, then returns that point to the caller.
 * The map is either a Google map or an osmdroid mapView, chosen by the session's map-source
 * preference. The point can be set by the incoming "positionOrigen" extra, the session's last
 * position (only with a network), a GPS fix, a touch release on the osmdroid map or the Google
 * camera settling. Each of these requests street names through direccionRequest and service
 * coverage through serviciosPresenter, and positionOrigen holds the point. The two listeners fill
 * the street and neighborhood texts and set idCiudad, and aceptarOrigen reads that shared state
 * before finishing.
 */
package com.solnevel.ktxcore.modulos.servicios.solicitud_encomienda;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.DatosDireccion;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.data.peticiones.DireccionRequest;
import com.solnevel.ktxcore.data.peticiones.MapboxRequest;
import com.solnevel.ktxcore.data.peticiones.ServiciosBaseRequest;
import com.solnevel.ktxcore.modulos.base.BaseMapActivity;
import com.solnevel.ktxcore.modulos.home.impl.MapDestAsyncImp;
import com.solnevel.ktxcore.sdk.util.SesionManager;
import com.solnevel.ktxcore.util.Gps;
import com.solnevel.ktxcore.util.MapViewConfig;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;

/**
 * mapView, googleMap, mapViewGoogle, showToast, getPreferencia and isConexcionRedEstablecida are
 * not declared here, so they come from the base class hierarchy.
 */
public class MapaSeleccionOrigen extends BaseMapActivity {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must keep the same value.
     */
    public static final int REQUEST_LOCATION_ORIGEN = 1;

    public CardView cardDetalle;
    public TextView tvCallePrincipal;
    public TextView tvBarrioCiudad;
    public FloatingActionButton fabAceptar;
    public ImageView ibtnUbicacionUsuario;
    public ImageView ivPin;

    /**
     * Holds the Gps started by centrarUbicacionGps while it waits for a fix. onLocationChange sets
     * it back to null after the first fix, so later fixes are ignored and onDestroy has nothing to
     * stop.
     */
    public Gps gps;
    public AlphaAnimation fadeIn;
    public AlphaAnimation fadeOut;
    public TransitionDrawable myTransitionDrawable;
    public ServiciosBaseRequest serviciosPresenter;
    /**
     * The street and neighborhood fields are filled by the address and services listeners and sent
     * back by aceptarOrigen as the extras "callePrincipal", "calleSecundaria" and "barrio".
     */
    public String callePrincipalDestino;
    public String calleSecundariaDestino;
    public String barrioDestino;
    /**
     * 0 means no served city has been found for the current point; aceptarOrigen refuses to finish
     * while it is 0.
     */
    public int idCiudad = 0;
    /**
     * onCreate replaces this with the "positionOrigen" intent extra, or with an empty position
     * when there is none.
     */
    public Position positionOrigen = new Position();

    /**
     * setResult uses this code together with the extras set in aceptarOrigen, so callers check for
     * 2 rather than RESULT_OK.
     */
    public static final int RESULT_LOCATION_ORIGEN = 2;

    public Gps.LocationListener locationListener = new Gps.LocationListener() {
        @Override
        public void onGpsDisable() {
            // runOnUiThread makes sure the dialog is built on the UI thread, whichever thread the
            // callback arrives on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MapaSeleccionOrigen.this);
                    builder.setTitle(getString(R.string.msg_sericios_ubicacion_deshabilitados));
                    builder.setMessage(getString(R.string.msg_activar_sericios_ubicacion));
                    builder.setPositiveButton(getString(R.string.str_ajustes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings screen; nothing here reacts when
                            // the user comes back.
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

        @Override
        public void onGpsEnableSuccess() {
        }

        @Override
        public void onLocationChange(Location location) {
            if (location != null) {
                // The gps check makes this a one-shot handler: once a fix has been used below, gps
                // is null and further callbacks do nothing.
                if (gps != null) {
                    // Any source other than Google Maps uses the osmdroid mapView.
                    if (getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE){
                        // Before the Google map is ready, the camera move is skipped.
                        if (googleMap != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                                    new LatLng(location.getLatitude(), location.getLongitude())));
                        }
                    } else {
                        IMapController mapController = mapView.getController();
                        mapController.setZoom(18.0);
                        mapController.animateTo(new GeoPoint(location.getLatitude(), location.getLongitude()));
                    }
                    IGeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
                    SesionManager session = new SesionManager(getApplicationContext());
                    ServiciosBaseRequest serviciosPresenter = new ServiciosBaseRequest(getApplicationContext());
                    // The user's last known location is sent together with the chosen point, so
                    // the service lookup receives both the pickup point and where the user is.
                    Location current = gps.getLastLocation(getApplicationContext());
                    serviciosPresenter.obtenerServiciosActivos(point.getLatitude(), point.getLongitude(),
                            current.getLatitude(), current.getLongitude(),
                            session.getUser().getId(), serviciosListener);
                    direccionRequest.obtenerDireccion(point.getLatitude(), point.getLongitude());
                    positionOrigen.setLt(location.getLatitude());
                    positionOrigen.setLg(location.getLongitude());
                    //stop location updates
                    gps.stopLocationUpdates();
                    // Clearing the field after stopping updates is what later calls to this method
                    // and onDestroy test.
                    gps = null;
                }
            }
        }

        @Override
        public void onGooglePlayServicesDisable(int errorCode) {
        }
    };

    public DireccionRequest direccionRequest = new DireccionRequest(new DireccionRequest.DireccionListner() {
        @Override
        public void onError(String mensaje) {
        }

        @Override
        public void onException() {

        }

        @Override
        public void onResponseDireccion(DatosDireccion respuesta) {
            // The geocoder gives up to two street names. A name containing "Carrera" is put
            // second, so "Carrera 7" with "Calle 26" is shown as "Calle 26 y Carrera 7".
            String st1 = respuesta.getSt1();
            String st2 = respuesta.getSt2();
            if (st1 != null && st2 != null) {
                if (st1.contains("Carrera") || st1.contains("carrera")) {
                    callePrincipalDestino = st2;
                    calleSecundariaDestino = st1;
                } else {
                    callePrincipalDestino = st1;
                    calleSecundariaDestino = st2;
                }
                // The connector is " e " when calleSecundariaDestino starts with "I" or "i".
                // Otherwise it is " y ".
                if ((calleSecundariaDestino.startsWith("I") || calleSecundariaDestino.startsWith("i"))) {
                    tvCallePrincipal.setText(callePrincipalDestino + " e " + calleSecundariaDestino);
                } else {
                    tvCallePrincipal.setText(callePrincipalDestino + " y " + calleSecundariaDestino);
                }

            }
            // With only one name, that name becomes the main street and the secondary one is
            // cleared.
            if (st1 != null && st2 == null) {
                callePrincipalDestino = st1;
                calleSecundariaDestino = "";
                tvCallePrincipal.setText(st1);
            }
            // When both names are null, the text and the stored street names keep their values
            // from the previous point.
            if (st1 == null && st2 != null) {
                callePrincipalDestino = st2;
                calleSecundariaDestino = "";
                tvCallePrincipal.setText(st2);
            }
        }
    });
    public ServiciosBaseRequest.ServiciosListener serviciosListener = new ServiciosBaseRequest.ServiciosListener() {
        // A failed lookup leaves the point without a city, which blocks acceptance.
        @Override
        public void onException() {
            idCiudad = 0;
        }

        @Override
        public void onError(String error) {
            // Only onResponse enables the button again. onException leaves its state alone and
            // only resets the city.
            fabAceptar.setEnabled(false);
        }

        @Override
        public void onResponse(RespuestaServicios respuesta) {
            // An answer enables the button again after an error. en == 1 means the point is inside
            // a served city. Any other value sets idCiudad to 0, which blocks acceptance.
            fabAceptar.setEnabled(true);
            if (respuesta.getEn() == 1) {
                idCiudad = respuesta.getIdC();

                // Without a neighborhood name, barrioDestino becomes an empty string, so the
                // returned extra is never a stale name from an earlier point.
                if (respuesta.getnB() != null) {
                    tvBarrioCiudad.setText(respuesta.getnB());
                    barrioDestino = respuesta.getnB();
                    tvBarrioCiudad.setVisibility(View.VISIBLE);
                } else {
                    barrioDestino = "";
                    tvBarrioCiudad.setVisibility(View.GONE);
                }
            } else {
                idCiudad = 0;
            }
        }
    };


    /**
     * Runs on touch down. The controls fade to 20% opacity over 150 ms and stay faded because of
     * setFillAfter, and the pin drawable cross-fades to its second layer.
     */
    private void inicarAnimacion() {
        fabAceptar.startAnimation(fadeOut);
        ibtnUbicacionUsuario.startAnimation(fadeOut);
        cardDetalle.startAnimation(fadeOut);
        myTransitionDrawable.startTransition(150);
    }

    /**
     * Needs ivPin to be bound already, which is why onCreate calls it after ButterKnife.bind. The
     * fade animations it builds are shared by inicarAnimacion and pararAnimacion.
     */
    private void initAnim() {
        myTransitionDrawable = (TransitionDrawable) getResources().getDrawable(R.drawable.marker_anim);
        myTransitionDrawable.setCrossFadeEnabled(true);
        ivPin.setImageDrawable(myTransitionDrawable);

        this.fadeIn = new AlphaAnimation(0.2f, 1f);
        fadeIn.setFillAfter(true);
        fadeIn.setDuration(150);
        this.fadeOut = new AlphaAnimation(1f, 0.2f);
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(150);
    }

    /**
     * Runs on touch up and undoes inicarAnimacion: the controls fade back to full opacity and the
     * pin transition is reversed.
     */
    private void pararAnimacion() {
        fabAceptar.startAnimation(fadeIn);
        ibtnUbicacionUsuario.startAnimation(fadeIn);
        cardDetalle.startAnimation(fadeIn);
        myTransitionDrawable.reverseTransition(150);
        // resetTransition puts the pin straight back on its first layer.
        myTransitionDrawable.resetTransition();
    }

    /**
     * Checks run in order. With idCiudad 0 the no-service toast is shown even when a point is set.
     * With a city but latitude or longitude exactly 0, the place-the-origin toast is shown.
     * Otherwise the extras are returned and the screen finishes.
     */
    private void aceptarOrigen() {
        if (idCiudad == 0) {
            showToast(getString(R.string.msg_sin_servicio_solictud) + " " + getString(R.string.app_name_ktaxi));
        } else {
            Intent intent = new Intent();
            // A point with either coordinate exactly 0 counts as not chosen, so a point at
            // latitude 0 cannot be returned.
            if (positionOrigen.getLt() != 0 && positionOrigen.getLg() != 0) {
                intent.putExtra("positionOrigen", positionOrigen);
                intent.putExtra("callePrincipal", callePrincipalDestino);
                intent.putExtra("calleSecundaria", calleSecundariaDestino);
                intent.putExtra("barrio", barrioDestino);
                intent.putExtra("idCiudad", idCiudad);
                setResult(RESULT_LOCATION_ORIGEN, intent);
                finish();
            } else {
                showToast(getString(R.string.msg_coloque_origen));
            }
        }
    }

    /**
     * First centers on the last position saved in the session, requests its address and services
     * and takes it as the origin. Then it either asks for location permission or starts GPS. A
     * GPS fix, if one arrives, recenters the map afterwards.
     */
    private void verificarPermisosGps() {
        SesionManager session = new SesionManager(getApplicationContext());
        Position pos = session.getLastPostion();
        if (pos != null) {
            if (pos.getLt() != 0 && pos.getLg() != 0) {
                // The osmdroid controller is moved even when the Google map is the visible one, so
                // both maps stay on the same point.
                IMapController mapController = mapView.getController();
                mapController.setZoom(18.0);
                GeoPoint point = new GeoPoint(pos.getLt(), pos.getLg());
                mapController.animateTo(point);
                // With the Google map shown, it is moved as well.
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(pos.getLt(), pos.getLg())));
                }

                // Obtener datos de calles y el barrio
                if (isConexcionRedEstablecida()) {
                    direccionRequest.obtenerDireccion(point.getLatitude(), point.getLongitude());
                    // This local Gps has no listener and only reads the last known location for
                    // the lookup; it does not replace the field.
                    Gps gps = new Gps();
                    Location current = gps.getLastLocation(getApplicationContext());
                    serviciosPresenter.obtenerServiciosActivos(point.getLatitude(), point.getLongitude(),
                            current.getLatitude(), current.getLongitude(),
                            session.getUser().getId(), serviciosListener);
                    positionOrigen.setLt(point.getLatitude());
                    positionOrigen.setLg(point.getLongitude());
                }
            }
        }

        // Without fine location permission the request is made here, and centrarUbicacionGps runs
        // later from onRequestPermissionsResult once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_ORIGEN);
        } else {
            centrarUbicacionGps();
        }
    }

    /**
     * Starts a fresh Gps with locationListener. The last known location, if any, only recenters
     * the maps here. The address and service lookups wait for the first fix in onLocationChange.
     */
    private void centrarUbicacionGps() {
        // A GPS still waiting for its fix from an earlier press is stopped first.
        if (gps != null) {
            gps.stopLocationUpdates();
        }
        gps = new Gps(getApplicationContext(), locationListener);
        gps.setLocationListener(locationListener);
        // With no known location the maps stay where they are until a fix arrives.
        Location current = gps.getLastLocation();
        if (current != null) {
            IMapController mapController = mapView.getController();
            mapController.setZoom(18.0);
            mapController.animateTo(new GeoPoint(current.getLatitude(), current.getLongitude()));
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(current.getLatitude(), current.getLongitude())));
            }
        }
    }

    /**
     * A GPS still waiting for its first fix is released with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gps != null) {
            gps.stopLocationUpdates();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCameraIdle() {
        // When the Google camera stops, its target becomes the origin. The same lookups as a touch
        // release run for it, and positionOrigen is overwritten.
        LatLng target = googleMap.getCameraPosition().target;
        double toLatitude = target.latitude;
        double toLongitude = target.longitude;
        SesionManager sesion = new SesionManager(getApplicationContext());
        Gps gps = new Gps();
        Location current = gps.getLastLocation(getApplicationContext());
        serviciosPresenter.obtenerServiciosActivos(toLatitude, toLongitude, current.getLatitude(),
                current.getLongitude(), sesion.getUser().getId(), serviciosListener);
        direccionRequest.obtenerDireccion(toLatitude, toLongitude);
        positionOrigen.setLt(toLatitude);
        positionOrigen.setLg(toLongitude);
    }

    /**
     * Called through the click listeners set in the view binding for the accept and locate
     * buttons; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabAceptar:
                aceptarOrigen();
                break;
            case R.id.ibtnUbicacionUsuario:
                verificarPermisosGps();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters: the layout must exist before binding, and binding must come before
        // initAnim, which uses ivPin.
        setContentView(R.layout.activity_mapa_seleccion_origen);
        ButterKnife.bind(this);
        initAnim();

        // Must be created before the branches below, because they and verificarPermisosGps use it
        // for lookups.
        serviciosPresenter = new ServiciosBaseRequest(getApplicationContext());
        // May be null when the caller passed no extra. The checks below handle that case by
        // starting from an empty position and locating the user instead.
        positionOrigen = (Position) getIntent().getSerializableExtra("positionOrigen");

        // Looked up in both map modes. The controller calls below use it even when it is hidden
        // behind the Google map.
        mapView = findViewById(R.id.mapView);

        SesionManager session = new SesionManager(this);
        if (session.getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE){
            Position positionUser = session.getLastPostion();

            mapViewGoogle = findViewById(R.id.mapViewGoogle);
            mapViewGoogle.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            // A Google MapView needs the activity's lifecycle calls forwarded to it, starting with
            // onCreate and the saved bundle.
            mapViewGoogle.onCreate(bundle);
            // getMapAsync hands the GoogleMap to the callback only once the map is ready, so
            // googleMap can still be null during the rest of onCreate.
            mapViewGoogle.getMapAsync(new MapDestAsyncImp(this, positionOrigen, positionUser, 17f));
        } else {
            MapViewConfig mapViewConfig = new MapViewConfig();
            // configure returns the mapView to use. Its token listener switches to the MAPNIK tile
            // source when status reports false.
            mapView = mapViewConfig.configure(getApplicationContext(), true, mapView, new MapboxRequest.MBTokenListener() {
                @Override
                public void status(boolean response) {
                    if (!response)
                        mapView.setTileSource(TileSourceFactory.MAPNIK);
                }
            });
        }


        // A received origin with both coordinates nonzero is shown at zoom 18 and looked up at
        // once. Otherwise the current location is used through verificarPermisosGps.
        if (positionOrigen != null) {
            if (positionOrigen.getLt() != 0 && positionOrigen.getLg() != 0) {
                //location recived
                IMapController mapController = mapView.getController();
                mapController.setZoom(18d);
                GeoPoint point = new GeoPoint(positionOrigen.getLt(), positionOrigen.getLg());
                mapController.animateTo(point);
                SesionManager sesion = new SesionManager(getApplicationContext());
                Gps gps = new Gps();
                Location current = gps.getLastLocation(getApplicationContext());
                serviciosPresenter.obtenerServiciosActivos(positionOrigen.getLt(), positionOrigen.getLg(),
                        current.getLatitude(), current.getLongitude(),
                        sesion.getUser().getId(), serviciosListener);
                direccionRequest.obtenerDireccion(positionOrigen.getLt(), positionOrigen.getLg());
            } else {
                verificarPermisosGps();
            }
        } else {
            positionOrigen = new Position();
            verificarPermisosGps();
        }

        // Returning false leaves the event unconsumed, so the osmdroid map still pans. The
        // listener only adds the fade on down and the lookup of the new center on up.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        inicarAnimacion();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        pararAnimacion();
                        // The map center after the finger lifts becomes the new origin.
                        IGeoPoint point = mapView.getMapCenter();
                        SesionManager session = new SesionManager(getApplicationContext());
                        Gps gps = new Gps();
                        Location current = gps.getLastLocation(getApplicationContext());
                        serviciosPresenter.obtenerServiciosActivos(point.getLatitude(), point.getLongitude(),
                                current.getLatitude(), current.getLongitude(),
                                session.getUser().getId(), serviciosListener);
                        direccionRequest.obtenerDireccion(point.getLatitude(), point.getLongitude());
                        positionOrigen.setLt(point.getLatitude());
                        positionOrigen.setLg(point.getLongitude());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_ORIGEN:
                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    centrarUbicacionGps();
                } else {
                    showToast(getString(R.string.msg_permisos_ubicacion_obligatorios));
                }
                break;
        }
    }

    @Override
    public void onMapInit() {

    }
}
