/*
 * Starts the home screen and holds the state its helper classes share through the accessors at the
 * end. onCreate finds the views, shows either the Google or the osmdroid map, builds the request
 * objects with their listeners, then calls solicitarEn with the starting point. solicitarEn stores
 * the pickup, centres the map and fires two requests: the street names come back to
 * mostrarDireccion and the services go to ServiciosListenerImpl. The three verificar methods turn
 * the launching intent into a chosen service or a new pickup, each at most once.
 */
package com.solnevel.ktxcore.modulos.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.ktx.widgets.views.ExpandableLayout;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.DatosDireccion;
import com.solnevel.ktxcore.data.models.Lugar;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.data.models.RespuestaEmpresas;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.data.models.SolicitudServicio;
import com.solnevel.ktxcore.data.peticiones.DireccionRequest;
import com.solnevel.ktxcore.data.peticiones.MapboxRequest;
import com.solnevel.ktxcore.data.peticiones.ServiciosBaseRequest;
import com.solnevel.ktxcore.modulos.base.BaseMapOsmActivity;
import com.solnevel.ktxcore.modulos.home.impl.ServiciosListenerImpl;
import com.solnevel.ktxcore.modulos.home.impl.TouchMapListenerImpl;
import com.solnevel.ktxcore.modulos.home.views.FormView;
import com.solnevel.ktxcore.modulos.servicios.ServicioAdapter;
import com.solnevel.ktxcore.sdk.util.SesionManager;
import com.solnevel.ktxcore.util.Gps;
import com.solnevel.ktxcore.util.MapViewConfig;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the map under a fixed centre, the address card, and the bottom sheet with the
 * service picker and the request form. Releasing the map (TouchMapListenerImpl) makes its centre
 * the pickup and asks for the services there; ServiciosListenerImpl shows the answer.
 */
public class MainActivity extends BaseMapOsmActivity {

    /**
     * Intent extra of a launcher shortcut: the id of the service to request.
     */
    public static final String EXTRA_ID_SERVICIO = "idServicio";
    /**
     * Query parameter of a dynamic link: the id of the service to request.
     */
    public static final String PARAMETRO_SERVICIO = "servicio";

    /**
     * Looked up once in onCreate; the impl and util helpers reach them only through the getters
     * below.
     */
    private Toolbar toolbar;
    private AppBarLayout appbar;
    private NavigationView navigationView;
    private View bottomSheet;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private DiscreteScrollView serviciosPicker;
    private LinearLayout llFormulario;
    private NestedScrollView svFormulario;
    private FormView formView;
    private CardView cardDetalle;
    private TextView tvCallePrincipal;
    private TextView tvBarrioCiudad;
    private View llAvisoDelivery;
    private View llDetalleLugar;
    private TextView tvTituloLugar;
    private TextView tvDescripcionLugar;
    private TextView tvDetalleLugar;
    private ExpandableLayout llVerLugares;
    private ProgressDialog progressDialog;

    /**
     * Built once in onCreate with the application context and reused for every services request.
     */
    private ServiciosBaseRequest serviciosPresenter;
    private ServiciosBaseRequest.ServiciosListener serviciosListener;
    private ServiciosBaseRequest.EmpresasListener empresasListener;
    private DireccionRequest direccionRequest;
    private ServicioAdapter servicioAdapter;
    private InfiniteScrollAdapter serviciosAdapter;

    /**
     * Latest services answer; DiscreteScrollViewImpl reads picker positions from this rather than
     * from listaServiciosDisponibles.
     */
    private RespuestaServicios respuestaServicios;
    private RespuestaEmpresas respuestaEmpresas;
    /**
     * Set by RequestServiceHandler; the picker listener compares it by reference to avoid
     * reloading the service already shown.
     */
    private RespuestaServicios.Servicio servicioActual;
    /**
     * Null until setListaServiciosDisponibles is called; seleccionarServicio walks it.
     */
    private List<RespuestaServicios.Servicio> listaServiciosDisponibles;
    /**
     * Created once and never replaced, so getSolicitudServicio always returns the object the geo
     * link writes into.
     */
    private SolicitudServicio solicitudServicio = new SolicitudServicio();
    private Lugar lugar;
    private List<Lugar.PuntoLugar> direccionsLugar = new ArrayList<>();
    private CameraPosition centerPosition;
    private String barrio;
    private int idCiudad;
    private double latitudOrigen;
    private double longitudOrigen;
    private boolean firstOpen = true;
    private boolean destinoActivo;
    private boolean enGeocerca;
    private boolean enLugarHabilitado;
    /**
     * Each flag is set before its action runs, so the same intent data is acted on at most once
     * per activity instance.
     */
    private boolean dynamicLinkVerificado;
    private boolean uriGeoVerificada;
    private boolean shortCutVerificado;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        appbar = findViewById(R.id.appbar);
        navigationView = findViewById(R.id.navigationView);
        bottomSheet = findViewById(R.id.bottomSheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet is a
        // CoordinatorLayout child whose layout params carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        serviciosPicker = findViewById(R.id.serviciosPicker);
        llFormulario = findViewById(R.id.llFormulario);
        svFormulario = findViewById(R.id.svFormulario);
        formView = findViewById(R.id.formView);
        cardDetalle = findViewById(R.id.cardDetalle);
        tvCallePrincipal = findViewById(R.id.tvCallePrincipal);
        tvBarrioCiudad = findViewById(R.id.tvBarrioCiudad);
        llAvisoDelivery = findViewById(R.id.llAvisoDelivery);
        llDetalleLugar = findViewById(R.id.llDetalleLugar);
        tvTituloLugar = findViewById(R.id.tvTituloLugar);
        tvDescripcionLugar = findViewById(R.id.tvDescripcionLugar);
        tvDetalleLugar = findViewById(R.id.tvDetalleLugar);
        llVerLugares = findViewById(R.id.llVerLugares);

        // The Google Maps view needs onCreate before getMapAsync.
        if (getPreferencia().getFuenteMapa() == SesionManager.Preferencia.FUENTE_GOOGLE) {
            // Only one map is visible at a time; with the Google source the osmdroid view is
            // hidden but is still configured and given the touch listener below.
            mapViewGoogle.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            mapViewGoogle.onCreate(savedInstanceState);
            mapViewGoogle.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    setGoogleMap(map);
                    // initMap runs from the async callback, after setGoogleMap, so it only starts
                    // once the Google map object exists.
                    initMap();
                }
            });
        }
        mapViewConfig = new MapViewConfig();
        mapView = mapViewConfig.configure(getApplicationContext(), true, mapView, new MapboxRequest.MBTokenListener() {
            @Override
            public void status(boolean status) {
                // A false status switches the osmdroid view to osmdroid's built-in MAPNIK tiles; a
                // true one keeps whatever configure set.
                if (!status) {
                    mapView.setTileSource(TileSourceFactory.MAPNIK);
                }
            }
        });

        serviciosPresenter = new ServiciosBaseRequest(getApplicationContext());
        serviciosListener = new ServiciosListenerImpl(this);
        // Only stores the companies answer for getRespuestaEmpresas; errors and exceptions leave
        // the previous answer in place.
        empresasListener = new ServiciosBaseRequest.EmpresasListener() {
            @Override
            public void onResponse(RespuestaEmpresas respuesta) {
                respuestaEmpresas = respuesta;
            }

            @Override
            public void onException() {
            }

            @Override
            public void onError(String message) {
            }
        };
        direccionRequest = new DireccionRequest(new DireccionRequest.DireccionListner() {
            @Override
            public void onResponseDireccion(DatosDireccion datosDireccion) {
                // Only the two street names are used; the barrio line of the card is not touched
                // here.
                mostrarDireccion(datosDireccion.getSt1(), datosDireccion.getSt2());
            }

            @Override
            public void onException() {
            }

            @Override
            public void onError(String error) {
            }
        });
        mapView.setOnTouchListener(new TouchMapListenerImpl(this));

        // The pickup starts at the last saved position, else at the device's last fix.
        Position inicio = new SesionManager(this).getLastPostion();
        // A saved point counts as unset only when both coordinates are 0; a point such as (0,
        // -78.5) is still used as it is.
        if (inicio == null || (inicio.getLt() == 0 && inicio.getLg() == 0)) {
            Location location = new Gps().getLastLocation(getApplicationContext());
            inicio = new Position(location.getLatitude(), location.getLongitude());
        }
        // Indeterminate and cancelable, so a back press can close it too; otherwise it stays up
        // until ocultarProgressDialog dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.str_cargando), true, true);
        solicitarEn(inicio.getLt(), inicio.getLg());
    }

    /**
     * Centres the map on the point, makes it the pickup and asks for its address and services.
     */
    private void solicitarEn(double latitud, double longitud) {
        // Stored first so onMapInit can centre on the same pickup if the map finishes setting up
        // after this call.
        latitudOrigen = latitud;
        longitudOrigen = longitud;
        centrarMapa(new GeoPoint(latitud, longitud));
        // The address and services requests run independently, so their answers may arrive in
        // either order.
        direccionRequest.obtenerDireccion(latitud, longitud);
        Location dispositivo = new Gps().getLastLocation(getApplicationContext());
        // Besides the pickup, the services request carries the device's last fix and the logged-in
        // user's id from the session.
        serviciosPresenter.obtenerServiciosActivos(latitud, longitud, dispositivo.getLatitude(), dispositivo.getLongitude(),
                new SesionManager(this).getUser().getId(), serviciosListener);
    }

    /**
     * The address card shows both streets joined by " y ", or " e " before a second street that
     * starts with I; a street with "Carrera" goes second.
     */
    private void mostrarDireccion(String calle1, String calle2) {
        // Only the first street is checked for "carrera", ignoring case. E.g. ("Carrera 5", "Calle
        // 10") swaps and gives "Calle 10 y Carrera 5"; ("Calle 10", "Iris") gives "Calle 10 e
        // Iris" because "iris" starts with i.
        if (calle1 != null && calle2 != null) {
            if (calle1.toLowerCase().contains("carrera")) {
                String calle = calle1;
                calle1 = calle2;
                calle2 = calle;
            }
            tvCallePrincipal.setText(calle1 + (calle2.toLowerCase().startsWith("i") ? " e " : " y ") + calle2);
        } else if (calle1 != null || calle2 != null) {
            tvCallePrincipal.setText(calle1 != null ? calle1 : calle2);
        }
    }

    @Override
    public void onMapInit() {
        // Centres on the stored pickup, so a map that becomes ready after solicitarEn still shows
        // that point.
        centrarMapa(new GeoPoint(latitudOrigen, longitudOrigen));
    }

    public void ocultarProgressDialog() {
        // The isShowing check skips a dialog that is already closed, e.g. one cancelled with back.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A dynamic link (http or https with the "servicio" parameter) selects that service, once.
     */
    public void verificarDynamicLink() {
        Uri uri = getIntent().getData();
        if (!dynamicLinkVerificado && uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http")
                && uri.getQueryParameter(PARAMETRO_SERVICIO) != null) {
            dynamicLinkVerificado = true;
            seleccionarServicio(Integer.parseInt(uri.getQueryParameter(PARAMETRO_SERVICIO)));
        }
    }

    /**
     * A geo link ("geo:latitud,longitud") becomes the pickup, once.
     */
    public void verificarUriGeo() {
        Uri uri = getIntent().getData();
        if (!uriGeoVerificada && uri != null && "geo".equals(uri.getScheme())) {
            uriGeoVerificada = true;
            // E.g. "geo:-0.18,-78.47?z=15" has the scheme-specific part "-0.18,-78.47?z=15";
            // cutting at ? leaves "-0.18,-78.47", and the comma split gives latitude -0.18 and
            // longitude -78.47.
            String[] coordenadas = uri.getSchemeSpecificPart().split("[?]")[0].split(",");
            // The coordinates go into solicitudServicio first and are read back from it, so the
            // request object and the pickup hold the same point.
            solicitudServicio.setLatitud(Double.parseDouble(coordenadas[0]));
            solicitudServicio.setLongitud(Double.parseDouble(coordenadas[1]));
            solicitarEn(solicitudServicio.getLatitud(), solicitudServicio.getLongitud());
        }
    }

    /**
     * A launcher shortcut (extra "idServicio") selects that service, once.
     */
    public void verificarShortCut() {
        Intent intent = getIntent();
        if (!shortCutVerificado && intent.hasExtra(EXTRA_ID_SERVICIO)) {
            shortCutVerificado = true;
            // The default 0 is never returned here, since hasExtra was checked first.
            seleccionarServicio(intent.getIntExtra(EXTRA_ID_SERVICIO, 0));
        }
    }

    private void seleccionarServicio(int idServicio) {
        // Needs setListaServiciosDisponibles and setServiciosAdapter called beforehand; with an
        // empty list or no matching id nothing happens, and with repeated ids each match is loaded
        // in turn, so the last one stays current.
        for (int i = 0; i < listaServiciosDisponibles.size(); i++) {
            if (listaServiciosDisponibles.get(i).getId() == idServicio) {
                // The picker position is the adapter's getPosicionInicial plus the list index;
                // e.g. 1000 and index 2 scroll to 1002.
                serviciosPicker.scrollToPosition(serviciosAdapter.getPosicionInicial() + i);
                new RequestServiceHandler().cargarServicio(this, listaServiciosDisponibles.get(i));
            }
        }
    }

    /**
     * These accessors let the impl and util helpers read and change the screen; the setters only
     * store values and refresh no view.
     */
    public BottomSheetBehavior<View> getBottomSheetBehavior() { return bottomSheetBehavior; }
    public AppBarLayout getAppbar() { return appbar; }
    public Toolbar getToolbar() { return toolbar; }
    public NavigationView getNavigationView() { return navigationView; }
    public View getBottomSheet() { return bottomSheet; }
    public DiscreteScrollView getServiciosPicker() { return serviciosPicker; }
    public LinearLayout getLlFormulario() { return llFormulario; }
    public NestedScrollView getSvFormulario() { return svFormulario; }
    public FormView getFormView() { return formView; }
    public CardView getCardDetalle() { return cardDetalle; }
    public TextView getTvCallePrincipal() { return tvCallePrincipal; }
    public TextView getTvBarrioCiudad() { return tvBarrioCiudad; }
    public View getLlAvisoDelivery() { return llAvisoDelivery; }
    public View getLlDetalleLugar() { return llDetalleLugar; }
    public TextView getTvTituloLugar() { return tvTituloLugar; }
    public TextView getTvDescripcionLugar() { return tvDescripcionLugar; }
    public TextView getTvDetalleLugar() { return tvDetalleLugar; }
    public ExpandableLayout getLlVerLugares() { return llVerLugares; }
    public ServiciosBaseRequest getServiciosPresenter() { return serviciosPresenter; }
    public ServiciosBaseRequest.ServiciosListener getServiciosListener() { return serviciosListener; }
    public ServiciosBaseRequest.EmpresasListener getEmpresasListener() { return empresasListener; }
    public DireccionRequest getDireccionRequest() { return direccionRequest; }
    public void setServicioAdapter(ServicioAdapter servicioAdapter) { this.servicioAdapter = servicioAdapter; }
    public InfiniteScrollAdapter getServiciosAdapter() { return serviciosAdapter; }
    public void setServiciosAdapter(InfiniteScrollAdapter serviciosAdapter) { this.serviciosAdapter = serviciosAdapter; }
    public RespuestaServicios getRespuestaServicios() { return respuestaServicios; }
    public void setRespuestaServicios(RespuestaServicios respuestaServicios) { this.respuestaServicios = respuestaServicios; }
    public RespuestaEmpresas getRespuestaEmpresas() { return respuestaEmpresas; }
    public void setRespuestaEmpresas(RespuestaEmpresas respuestaEmpresas) { this.respuestaEmpresas = respuestaEmpresas; }
    public RespuestaServicios.Servicio getServicioActual() { return servicioActual; }
    public void setServicioActual(RespuestaServicios.Servicio servicioActual) { this.servicioActual = servicioActual; }
    public List<RespuestaServicios.Servicio> getListaServiciosDisponibles() { return listaServiciosDisponibles; }
    public void setListaServiciosDisponibles(List<RespuestaServicios.Servicio> lista) { this.listaServiciosDisponibles = lista; }
    public SolicitudServicio getSolicitudServicio() { return solicitudServicio; }
    public void setLugar(Lugar lugar) { this.lugar = lugar; }
    public void setDireccionsLugar(List<Lugar.PuntoLugar> direccionsLugar) { this.direccionsLugar = direccionsLugar; }
    public void setCenterPosition(CameraPosition centerPosition) { this.centerPosition = centerPosition; }
    public String getBarrio() { return barrio; }
    public void setBarrio(String barrio) { this.barrio = barrio; }
    public int getIdCiudad() { return idCiudad; }
    public void setIdCiudad(int idCiudad) { this.idCiudad = idCiudad; }
    /**
     * Changing the pickup through these setters neither recentres the map nor asks for address or
     * services; solicitarEn does all three.
     */
    public void setLatitudOrigen(double latitudOrigen) { this.latitudOrigen = latitudOrigen; }
    public void setLongitudOrigen(double longitudOrigen) { this.longitudOrigen = longitudOrigen; }
    public void setFirstOpen(boolean firstOpen) { this.firstOpen = firstOpen; }
    public boolean isDestinoActivo() { return destinoActivo; }
    public boolean isEnGeocerca() { return enGeocerca; }
    public void setEnGeocerca(boolean enGeocerca) { this.enGeocerca = enGeocerca; }
    public boolean isEnLugarHabilitado() { return enLugarHabilitado; }
    public void setEnLugarHabilitado(boolean enLugarHabilitado) { this.enLugarHabilitado = enLugarHabilitado; }
}
