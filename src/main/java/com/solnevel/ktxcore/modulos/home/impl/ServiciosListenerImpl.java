package com.solnevel.ktxcore.modulos.home.impl;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.Lugar;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.data.peticiones.ServiciosBaseRequest;
import com.solnevel.ktxcore.modulos.home.MainActivity;
import com.solnevel.ktxcore.modulos.home.RequestServiceHandler;
import com.solnevel.ktxcore.modulos.home.util.UtilMainActivity;
import com.solnevel.ktxcore.modulos.home.util.UtilRequestMainActivity;
import com.solnevel.ktxcore.modulos.servicios.ServicioAdapter;
import com.solnevel.ktxcore.sdk.util.SesionManager;
import com.solnevel.ktxcore.util.UtilAnim;
import com.solnevel.ktxcore.util.UtilMap;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;

/**
 * Takes the services response for a map point and updates MainActivity's bottom sheet, service
 * picker, labels and place overlays. All state is kept on the held activity; this class stores
 * none of its own.
 */
public class ServiciosListenerImpl implements ServiciosBaseRequest.ServiciosListener {

    public MainActivity activity;

    public ServiciosListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RespuestaServicios respuestaServicios) {
        final UtilAnim utilAnim = new UtilAnim();
        if (respuestaServicios.getEn() == -1) {
            // A getEn() of -1 collapses the picker and form unless the sheet is already
            // collapsed. Processing then goes on to the gate below instead of returning.
            if (activity.getBottomSheetBehavior().getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                activity.getAppbar().setExpanded(true, true);
                utilAnim.expandOrCollapse(activity.getServiciosPicker(), "collapse");
                activity.getLlFormulario().setVisibility(View.GONE);
                activity.getFormView().hide();
            }
        }
        // Only an expanded, collapsed or half-expanded sheet lets the response through. Any other
        // state, such as a sheet still settling, drops the response.
        if (activity.getBottomSheetBehavior().getState() != BottomSheetBehavior.STATE_EXPANDED
                && activity.getBottomSheetBehavior().getState() != BottomSheetBehavior.STATE_COLLAPSED
                && activity.getBottomSheetBehavior().getState() != BottomSheetBehavior.STATE_HALF_EXPANDED) {
            return;
        }
        // Half expanded, the response is also dropped unless the activity already holds a previous
        // response whose getL() is non-null.
        if (activity.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            if (activity.getRespuestaServicios() == null) {
                return;
            }
            if (activity.getRespuestaServicios().getL() == null) {
                return;
            }
        }
        //Si se puede mostrar el bottomSheet entonces se oculta el progress dialog ya existente
        activity.ocultarProgressDialog();
        UtilRequestMainActivity utilRequestMainActivity = new UtilRequestMainActivity();
        UtilMainActivity utilMainActivity = new UtilMainActivity();
        RequestServiceHandler requestServiceHandler = new RequestServiceHandler();
        UtilMap utilMap = new UtilMap();
        // getEn() of 1 is the only success path. Every other value, including -1, goes to the else
        // branch, which clears the stored responses.
        if (respuestaServicios.getEn() == 1) {
            activity.getBottomSheet().setVisibility(View.VISIBLE);
            // The response is stored before the helpers below run, so they read the new response
            // from the activity.
            activity.setRespuestaServicios(respuestaServicios);
            utilMainActivity.comprobarRol(activity, respuestaServicios.getrC());
            activity.getCardDetalle().setVisibility(View.VISIBLE);
            //Si el bottom sheet esta expandido entonces cambiarlo a pestana por defecto
            if (activity.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                activity.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            //Si la cobertura está dentro de una Ciudad obtenemos el barrio para mostrarlo en el cardview
            if (respuestaServicios.getnB() != null) {
                activity.getTvCallePrincipal().setVisibility(View.VISIBLE);
                // If a request exists with getRealizadoDesde() of 2 or 3, the neighbourhood label
                // and barrio are kept. A value of 1, set by a map drag, replaces them.
                if (activity.getSolicitudServicio() != null) {
                    if (activity.getSolicitudServicio().getRealizadoDesde() != 2) {
                        if (activity.getSolicitudServicio().getRealizadoDesde() != 3) {
                            activity.getTvBarrioCiudad().setText(respuestaServicios.getnB() + ".");
                            activity.setBarrio(respuestaServicios.getnB());
                            activity.getFormView().setBarrio(activity.getBarrio());
                        }
                    }
                } else {
                    activity.getTvBarrioCiudad().setText(respuestaServicios.getnB() + ".");
                    activity.setBarrio(respuestaServicios.getnB());
                    activity.getFormView().setBarrio(activity.getBarrio());
                }
            }
            if (respuestaServicios.getnC() != null) {
                int idCiudad = respuestaServicios.getIdC();
                //Si la ciudad que se obtiene es diferente a la que está guardada existe esta cambiando de ciudad
                //Es necesario aplicar las configuraciones de la ciudad
                if (idCiudad > 0 && idCiudad != activity.getIdCiudad()) {
                    activity.setFirstOpen(true);
                    activity.getLlAvisoDelivery().setVisibility(View.GONE);
                    //Verificar si existe notificaciones que se pueden mostrar al usuario
                    utilRequestMainActivity.verificarNotificacion(activity, idCiudad);
                    //Ocultar la opcion de mi billetera
                    activity.getNavigationView().getMenu().findItem(R.id.nav_wallet).setVisible(false);
                    //Cargar formas de pago
                    utilRequestMainActivity.cargarFormasDePago(activity, idCiudad);
                    activity.getServiciosPicker().setSlideOnFling(true);
                    ServicioAdapter adapter = new ServicioAdapter(respuestaServicios.getS(), activity.getApplicationContext(), new ServicioAdapter.OnClickItem() {
                        @Override
                        public void onClick(RespuestaServicios.Servicio servicio) {
                            // Each tap moves the sheet collapsed -> half expanded -> expanded ->
                            // collapsed. The scroll to the top is posted so it runs after the
                            // layout pass for the new state.
                            if (activity.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                activity.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                                activity.getSvFormulario().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.getSvFormulario().fullScroll(View.FOCUS_UP);
                                    }
                                });
                            } else if (activity.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                activity.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                                activity.getSvFormulario().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.getSvFormulario().fullScroll(View.FOCUS_UP);
                                    }
                                });
                            } else if (activity.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                activity.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            activity.getAppbar().setExpanded(false);
                        }
                    });
                    activity.setServicioAdapter(adapter);
                    //Si hay servicios disponibles se carga el primero
                    if (respuestaServicios.getS() != null && respuestaServicios.getS().size() > 0) {
                        activity.getBottomSheet().setVisibility(View.VISIBLE);
                        requestServiceHandler.cargarServicio(activity, respuestaServicios.getS().get(0));
                    } else {
                        activity.getBottomSheet().setVisibility(View.GONE);
                    }
                    // The picker is given the wrapper. The activity keeps both the plain adapter
                    // and the wrapper.
                    activity.setServiciosAdapter(new InfiniteScrollAdapter(adapter));
                    activity.getServiciosPicker().setAdapter(activity.getServiciosAdapter());
                    // The same listener class is registered under both listener types, with a
                    // separate instance for each.
                    activity.getServiciosPicker().addOnItemChangedListener(new DiscreteScrollViewImpl(activity));
                    activity.getServiciosPicker().addScrollStateChangeListener(new DiscreteScrollViewImpl(activity));
                    ScaleTransformer scaleTransformer = new ScaleTransformer();           //Animar
                    // maxMinDiff is derived from minScale: with 0.5, maxMinDiff = 1 - 0.5 = 0.5.
                    // Changing minScale changes both values.
                    scaleTransformer.minScale = 0.5f;                    // Escala Anterior disminuye al 50 %
                    scaleTransformer.maxMinDiff = 1 -                     //Nueva escala aumenta 50%
                            scaleTransformer.minScale;
                    activity.getServiciosPicker().setItemTransformer(scaleTransformer);
                }
                // This is stored after the comparison above, so the next response for the same
                // city skips the setup.
                activity.setIdCiudad(idCiudad);
                //De igual manera sobre el nombre del barrio y calle se agrega también el nombre de la ciudad
                if (activity.getSolicitudServicio() != null) {
                    if (activity.getSolicitudServicio().getRealizadoDesde() != 2) {
                        if (activity.getSolicitudServicio().getRealizadoDesde() != 3) {
                            // A blank or whitespace-only barrio gives just "Ciudad." instead of ",
                            // Ciudad.". For example, "Norte" and "Ciudad" give "Norte, Ciudad.".
                            if (respuestaServicios.getnB() != null && !respuestaServicios.getnB().trim().equals("")) {
                                activity.getTvBarrioCiudad().setText(respuestaServicios.getnB() + ", " + respuestaServicios.getnC() + ".");
                            } else {
                                activity.getTvBarrioCiudad().setText(respuestaServicios.getnC() + ".");
                            }
                        }
                    }
                } else {
                    if (respuestaServicios.getnB() != null && !respuestaServicios.getnB().trim().equals("")) {
                        activity.getTvBarrioCiudad().setText(respuestaServicios.getnB() + ", " + respuestaServicios.getnC() + ".");
                    } else {
                        activity.getTvBarrioCiudad().setText(respuestaServicios.getnC() + ".");
                    }
                }
            }
            //Preguntar si existe servicios disponibles dentro de la ubicación
            if (respuestaServicios.getS() != null) {
                //Si el tamaño de la lista es cero entonces
                if (respuestaServicios.getS().size() == 0) {
                    activity.getBottomSheet().setVisibility(View.GONE);
                    if (activity.getServiciosPicker().getVisibility() == View.VISIBLE) {
                        utilAnim.expandOrCollapse(activity.getServiciosPicker(), "collapse");
                        activity.getLlFormulario().setVisibility(View.GONE);
                        activity.getFormView().hide();
                    }
                } else {
                    // The picker and form expand only when they are hidden and no place is
                    // enabled. Inside an enabled place they stay collapsed.
                    if (activity.getServiciosPicker().getVisibility() == View.GONE) {
                        if (!activity.isEnLugarHabilitado()) {
                            utilAnim.expandOrCollapse(activity.getServiciosPicker(), "expand");
                            activity.getLlFormulario().setVisibility(View.VISIBLE);
                            activity.getFormView().show();
                        }
                    }
                    // Dynamic links, geo URIs and shortcuts are checked only after the list is
                    // set, and only when it is non-empty.
                    activity.setListaServiciosDisponibles(respuestaServicios.getS());
                    activity.verificarDynamicLink();
                    activity.verificarUriGeo();
                    activity.verificarShortCut();
                }
                activity.setListaServiciosDisponibles(respuestaServicios.getS());
            } else {
                activity.getBottomSheet().setVisibility(View.GONE);
                if (activity.getServiciosPicker().getVisibility() == View.VISIBLE) {
                    utilAnim.expandOrCollapse(activity.getServiciosPicker(), "collapse");
                    activity.getLlFormulario().setVisibility(View.GONE);
                    activity.getFormView().hide();
                }
            }

            //Reiniciar etiquetas
            utilMainActivity.reiniciarAfectadosEtiquetas(activity);
            //Verificar las nuevas etiquetas que se agregaron al arreglo
            utilMainActivity.verificarEtiquetas(activity, respuestaServicios.getCnf());

            //Verificar si se cargó información de geocercas
            if (respuestaServicios.getL() != null && activity.getPreferencia().isMostrarLugares()) {
                if (!activity.isEnGeocerca()) {
                    utilRequestMainActivity.cargarLugares(activity, respuestaServicios.getL().getlP());
                    activity.setEnGeocerca(true);
                    Lugar lugar = respuestaServicios.getL();
                    activity.getTvDetalleLugar().setText(lugar.getDescripcion());
                    activity.getTvDescripcionLugar().setText(lugar.getDescripcion());
                    activity.getTvTituloLugar().setText(lugar.getDetalle());
                    activity.getLlVerLugares().expand(true);
                    activity.getFormView().getLlLugares().setVisibility(View.VISIBLE);
                    utilMap.limpiarMapa(activity.getMapView());
                    utilMap.limpiarMapaGoogle();
                    // Google Maps draws on getGoogleMap(). Any other source draws on getMapView().
                    if (activity.getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
                        utilMap.graficarLugarGoogle(lugar.getLimite(), lugar.getlP(), activity.getGoogleMap(), lugar.getColor(), activity.getApplicationContext());
                    } else {
                        utilMap.graficarLugar(lugar.getLimite(), lugar.getlP(), activity.getMapView(), lugar.getColor(), activity.getApplicationContext());
                    }
                    activity.setEnLugarHabilitado(true);
                    activity.setLugar(lugar);
                }
            } else {
                // Leaving the place resets all place state and clears both maps, so the next entry
                // redraws from scratch.
                activity.setEnGeocerca(false);
                activity.setEnLugarHabilitado(false);
                activity.setLugar(null);
                activity.setDireccionsLugar(new ArrayList<>());
                activity.getLlDetalleLugar().setVisibility(View.GONE);
                activity.getToolbar().setVisibility(View.VISIBLE);
                activity.getFormView().getLlLugares().collapse(true);
                activity.getLlVerLugares().collapse(true);
                utilMap.limpiarMapa(activity.getMapView());
                utilMap.limpiarMapaGoogle();
                activity.getMapView().invalidate();
            }

        } else {
            //Reiniciar etiquetas
            utilMainActivity.reiniciarAfectadosEtiquetas(activity);
            //Si no existen servicios entonces se oculta el view
            utilMainActivity.ocultarView(activity);
            activity.getBottomSheet().setVisibility(View.GONE);
            activity.getTvBarrioCiudad().setText(respuestaServicios.getM());
            activity.getTvCallePrincipal().setVisibility(View.GONE);
            if (activity.getServiciosPicker().getVisibility() == View.VISIBLE) {
                utilAnim.expandOrCollapse(activity.getServiciosPicker(), "collapse");
                activity.getLlFormulario().setVisibility(View.GONE);
                activity.getFormView().hide();
            }
            // With the stored response cleared, a later response that arrives while the sheet is
            // half expanded is dropped by the gate above.
            activity.setRespuestaServicios(null);
            activity.setRespuestaEmpresas(null);
        }
    }

    @Override
    public void onError(String mensaje) {

    }

    @Override
    public void onException() {

    }
}
