/*
 * On each finger lift over the map, clears the form's focus, collapses a half-expanded sheet and
 * records the map center as the camera position. When no destination is active, the sheet reads
 * collapsed and the network is up, the center becomes the new pickup origin: it is written to any
 * pending service request, sent for address lookup and for available services, and, if a services
 * response is already stored, used for a companies request. The center is then saved as the last
 * position.
 */
package com.solnevel.ktxcore.modulos.home.impl;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.modulos.home.MainActivity;
import com.solnevel.ktxcore.sdk.util.SesionManager;
import com.solnevel.ktxcore.util.Gps;

import org.osmdroid.api.IGeoPoint;

public class TouchMapListenerImpl implements View.OnTouchListener {

    public MainActivity activity;

    public TouchMapListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.getFormView().removeFocus();
            activity.getFormView().clearFocus();
            if (activity.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                activity.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            // This runs on every lift, so the camera position follows the map even when the pickup
            // point is left unchanged.
            activity.setCenterPosition(new CameraPosition.Builder().target(new LatLng(activity.getMapView().getMapCenter().getLatitude(),
                    activity.getMapView().getMapCenter().getLongitude())).zoom(activity.getMapView().getZoomLevel()).build());
            // The pickup point changes only when no destination is active and the sheet is collapsed.
            if (!activity.isDestinoActivo() && activity.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                activity.getFormView().showFavorito();
                activity.getFormView().setReferencia("");
                if (activity.isConexcionRedEstablecida()) {
                    IGeoPoint center = activity.getMapView().getMapCenter();
                    if (activity.getSolicitudServicio() != null) {
                        activity.getSolicitudServicio().setLatitud(center.getLatitude());
                        activity.getSolicitudServicio().setLongitud(center.getLongitude());
                        // Setting 1 here matters to the services listener, which skips the
                        // neighborhood and city text only when this value is 2 or 3, so a
                        // map-picked origin lets the next response fill those labels.
                        activity.getSolicitudServicio().setRealizadoDesde(1);
                    }
                    activity.setLatitudOrigen(center.getLatitude());
                    activity.setLongitudOrigen(center.getLongitude());

                    //Obtener la direccion del centro del mapa
                    activity.getDireccionRequest().obtenerDireccion(
                            center.getLatitude(),
                            center.getLongitude()
                    );
                    SesionManager sesionManager = new SesionManager(activity.getApplicationContext());
                    Gps gps = new Gps();
                    Location ubicacion = gps.getLastLocation(activity.getApplicationContext());
                    activity.setCenterPosition(new CameraPosition.Builder().target(new LatLng(center.getLatitude(), center.getLongitude())).zoom(activity.getMapView().getZoomLevel()).build());
                    // The result is delivered to the activity's services listener, which may later
                    // clear or replace the stored response read just below.
                    activity.getServiciosPresenter().obtenerServiciosActivos(
                            center.getLatitude(),
                            center.getLongitude(),
                            ubicacion.getLatitude(),
                            ubicacion.getLongitude(),
                            sesionManager.getUser().getId(),
                            activity.getServiciosListener()
                    );
                    // The companies request reads the response already stored on the activity, not
                    // the one just requested, so it uses the previous city id and role; it is
                    // skipped while no response is stored or no service is selected.
                    if (activity.getRespuestaServicios() != null) {
                        int zoom = activity.getMapView().getZoomLevel();
                        DatosCliente.Usuario usuario = sesionManager.getUser();
                        if (activity.getServicioActual() != null) {
                            activity.getServiciosPresenter().obtenerEmpresas(
                                    center.getLatitude(),
                                    center.getLongitude(),
                                    zoom,
                                    usuario.getId(),
                                    activity.getServicioActual().getIdC(),
                                    activity.getRespuestaServicios().getIdC(),
                                    activity.getRespuestaServicios().getrC(),
                                    activity.getServicioActual().getRoom(),
                                    activity.getEmpresasListener()
                            );
                        }
                    }

                    //Guardar la última posicion
                    sesionManager.saveLastPostion(new Position(center.getLatitude(), center.getLongitude()));
                }
            }
        }
        // Returning false leaves the event unconsumed, so the map view still handles the drag or
        // tap itself.
        return false;
    }
}
