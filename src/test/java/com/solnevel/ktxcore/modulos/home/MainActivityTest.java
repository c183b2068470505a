/*
 * Runs MainActivity under Robolectric from a saved last position and drives it the way a user
 * moves the pickup: the map is centred and then released. After each move the tests check what
 * follows from the services answer for the new point: barrio and street labels, bottom sheet,
 * service picker, place geofence overlays and companies. Helpers wait for the asynchronous answers
 * and then let pending work settle before anything is asserted. Some tests call the activity's
 * services listener directly with hand-built RespuestaServicios, to reach answer codes that the
 * backend does not give for a point. The ButterKnife map binding and a start from a geo intent are
 * also covered.
 */
package com.solnevel.ktxcore.modulos.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.solnevel.ktxcore.AppTest;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import org.junit.Test;
import com.solnevel.ktxcore.modulos.base.BaseMapOsmActivity_ViewBinding;
import butterknife.Unbinder;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {

    /**
     * The position has to be saved before the activity is built, because it starts from the saved
     * last position. The wait ends once the activity holds a services answer or the backend has
     * recorded the services request. asentar then lets queued work finish.
     */
    private MainActivity abrir(double latitud, double longitud) {
        new SesionManager(RuntimeEnvironment.getApplication()).saveLastPostion(new Position(latitud, longitud));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar(() -> activity.getRespuestaServicios() != null || backend.ultima("servicios/activos") != null);
        asentar();
        return activity;
    }

    /**
     * Centring the map is followed by soltarMapa, which acts as the release. The tests expect that
     * release to start a new services lookup for the centre.
     */
    private static void soltarEn(MainActivity activity, double latitud, double longitud) {
        activity.getMapView().getController().setCenter(new GeoPoint(latitud, longitud));
        soltarMapa(activity.getMapView());
    }

    /**
     * Any view passed here must be a TextView, or the cast fails.
     */
    private static String texto(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * Any Polygon overlay counts as a drawn place; which place it outlines is not checked.
     */
    private static boolean lugarDibujado(MainActivity activity) {
        for (Overlay overlay : activity.getMapView().getOverlays()) {
            if (overlay instanceof Polygon) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsInsideACityWithItsServicesAndTheCitySetUp() {
        // Inside a covered city, the barrio label is built as barrio, city and a closing period.
        // The first service of the answer becomes the current one and is shown in the form.
        MainActivity activity = abrir(-3.9963, -79.2034);
        assertEquals("Centro, Loja.", texto(activity.getTvBarrioCiudad()));
        assertEquals("Bolívar e Imbabura", texto(activity.getTvCallePrincipal()));
        assertEquals(View.VISIBLE, activity.getBottomSheet().getVisibility());
        assertEquals(View.VISIBLE, activity.getServiciosPicker().getVisibility());
        assertEquals("Taxi", activity.getServicioActual().getN());
        assertEquals("Taxi", texto(activity.findViewById(R.id.tvServicio)));
        assertEquals("Centro", texto(activity.findViewById(R.id.tvBarrioFormulario)));
        assertEquals("Mis lugares", texto(activity.findViewById(R.id.tvFavorito)));
        // A survey dialog is expected to be open after start-up.
        assertEquals("Encuesta", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The wallet menu item is waited for rather than asserted, since it only becomes visible
        // some time after start-up.
        esperar(() -> activity.getNavigationView().getMenu().findItem(R.id.nav_wallet).isVisible());
    }

    @Test
    public void aReleaseOverAnotherBarrioMovesThePickup() {
        // This start point lies in another coverage area, whose first service is a different one.
        MainActivity activity = abrir(-4.07, -78.95);
        assertEquals("Entregas", activity.getServicioActual().getN());
        soltarEn(activity, -3.9963, -79.2034);
        esperar(() -> "Centro, Loja.".equals(texto(activity.getTvBarrioCiudad())));
        asentar();
        assertEquals("Taxi", activity.getServicioActual().getN());
        assertEquals("Taxi", texto(activity.findViewById(R.id.tvServicio)));
        // A second release inside the same city, but over another barrio, must update both labels.
        // It must also store the new point as the last position and mark the request as made from
        // 1.
        soltarEn(activity, -4.0098, -79.2036);
        esperar(() -> "San Sebastián, Loja.".equals(texto(activity.getTvBarrioCiudad()))
                && "Bolívar y Azuay".equals(texto(activity.getTvCallePrincipal())));
        assertEquals(-4.0098, new SesionManager(activity).getLastPostion().getLt(), 1e-4);
        assertEquals(1, activity.getSolicitudServicio().getRealizadoDesde());
        // Companies arrive after the services answer, so the test waits for them before checking
        // that the one outside the radius or service type is missing.
        esperar(() -> activity.getRespuestaEmpresas() != null);
        String empresas = new Gson().toJson(activity.getRespuestaEmpresas());
        assertTrue(empresas.contains("Cooperativa Loja") && !empresas.contains("Taxis Norte"));
    }

    @Test
    public void aReleaseOutsideTheCoverageHidesTheSheetAndShowsTheMessage() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        // Outside coverage, the barrio label shows the backend's message, and the sheet, street
        // label and picker are all GONE.
        soltarEn(activity, -2.0, -79.0);
        esperar(() -> "No existe cobertura en esta ubicación".equals(texto(activity.getTvBarrioCiudad())));
        asentar();
        assertEquals(View.GONE, activity.getBottomSheet().getVisibility());
        assertEquals(View.GONE, activity.getTvCallePrincipal().getVisibility());
        assertEquals(View.GONE, activity.getServiciosPicker().getVisibility());
        // The favourites label switches from the text used inside coverage, and the stored
        // services answer is cleared to null.
        assertEquals("Favoritos", texto(activity.findViewById(R.id.tvFavorito)));
        assertEquals(null, activity.getRespuestaServicios());
    }

    @Test
    public void aPlaceIsShownAndDrawnWhileThePickupIsInsideIt() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        // This release puts the pickup inside a place's geofence. The place's description, title
        // and gate list appear, and the first gate row is the first listed gate.
        soltarEn(activity, -3.9805, -79.2036);
        esperar(activity::isEnGeocerca);
        asentar();
        assertEquals("Terminal Terrestre", texto(activity.getTvDescripcionLugar()));
        assertEquals("Retiro en las puertas del andén", texto(activity.getTvTituloLugar()));
        assertEquals(View.VISIBLE, activity.getLlVerLugares().getVisibility());
        assertEquals("Puerta 1", texto(((android.view.ViewGroup) activity.findViewById(R.id.llListaLugares)).getChildAt(0)));
        assertTrue(lugarDibujado(activity));

        // Moving back out of the geofence must remove the polygon and hide the gate list again.
        soltarEn(activity, -3.9963, -79.2034);
        esperar(() -> !activity.isEnGeocerca());
        asentar();
        assertFalse(lugarDibujado(activity));
        assertEquals(View.GONE, activity.getLlVerLugares().getVisibility());
    }

    @Test
    public void swipingThePickerChangesTheService() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        // Scrolling the picker one item forward makes the next service current and shows it in the
        // form.
        activity.getServiciosPicker().scrollToPosition(activity.getServiciosPicker().getCurrentItem() + 1);
        asentar();
        assertEquals("Encomienda", activity.getServicioActual().getN());
        assertEquals("Encomienda", texto(activity.findViewById(R.id.tvServicio)));
    }

    @Test
    public void tappingAServiceCyclesTheSheetFromCollapsedToHalfToExpanded() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        // Each click on the second service moves the sheet one state along the cycle. The array
        // holds the state expected after each successive click, starting from the state abrir
        // leaves it in.
        View servicio = activity.getServiciosPicker().getChildAt(1);
        int[] estados = {BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED};
        for (int estado : estados) {
            servicio.performClick();
            asentar();
            assertEquals(estado, activity.getBottomSheetBehavior().getState());
        }
    }

    @Test
    public void anAnswerWhileTheSheetIsExpandedCollapsesItAndAnotherCodeHidesTheSheet() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        // Feeding the current answer again while the sheet is expanded collapses it.
        activity.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        asentar();
        activity.getServiciosListener().onResponse(activity.getRespuestaServicios());
        asentar();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.getBottomSheetBehavior().getState());
        // An answer with en 0 shows its m in the barrio label and hides the sheet.
        activity.getServiciosListener().onResponse(new Gson().fromJson("{\"en\":0,\"m\":\"Servicio suspendido\"}", RespuestaServicios.class));
        assertEquals("Servicio suspendido", texto(activity.getTvBarrioCiudad()));
        assertEquals(View.GONE, activity.getBottomSheet().getVisibility());
    }

    @Test
    public void aNewCityWithoutAServiceListHidesTheSheet() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        // An answer with en 1 for another city id, but no service list, shows only the city name
        // with a period and hides the sheet.
        activity.getServiciosListener().onResponse(new Gson().fromJson("{\"en\":1,\"idC\":5,\"nC\":\"Catamayo\"}", RespuestaServicios.class));
        asentar();
        assertEquals("Catamayo.", texto(activity.getTvBarrioCiudad()));
        assertEquals(View.GONE, activity.getBottomSheet().getVisibility());
    }

    @Test
    public void centrarMapaMovesTheOsmdroidMap() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        activity.centrarMapa(new GeoPoint(-4.0099, -79.2036));
        asentar();
        // The map centre is only read after two settle passes.
        asentar();
        assertEquals(-4.0099, activity.getMapView().getMapCenter().getLatitude(), 1e-4);
    }

    @Test
    public void theMapBindingUnbindsOnce() {
        MainActivity activity = abrir(-3.9963, -79.2034);
        // Binding again to the running activity ties the map fields to their views. The first
        // unbind clears them, and a second unbind throws IllegalStateException.
        Unbinder unbinder = new BaseMapOsmActivity_ViewBinding(activity);
        assertEquals(R.id.mapViewGoogle, activity.getMapViewGoogle().getId());
        unbinder.unbind();
        assertEquals(null, activity.getMapView());
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    @Test
    public void aGeoLinkBecomesThePickupAndAShortcutSelectsItsService() {
        // A saved position is still stored first. The geo URI in the intent then becomes the
        // pickup in its place, and EXTRA_ID_SERVICIO 2 selects that service instead of the city's
        // first one.
        new SesionManager(RuntimeEnvironment.getApplication()).saveLastPostion(new Position(-3.9963, -79.2034));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:-4.0098,-79.2036"))
                .putExtra(MainActivity.EXTRA_ID_SERVICIO, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The wait is on the street label, which changes only once the geo point's services answer
        // has been applied.
        esperar(() -> "Bolívar y Azuay".equals(texto(activity.getTvCallePrincipal())));
        asentar();
        assertEquals(-4.0098, activity.getSolicitudServicio().getLatitud(), 1e-6);
        assertEquals("San Sebastián, Loja.", texto(activity.getTvBarrioCiudad()));
        assertEquals("Encomienda", activity.getServicioActual().getN());
    }
}
