/*
 * Robolectric tests of MapaSeleccionOrigen, the screen that picks the pickup point. They open it
 * with or without a positionOrigen extra, drag the map, press the locate button and feed GPS fixes
 * and permission answers. Each test then checks the shown street and neighbourhood, whether
 * accepting is allowed, and the result Intent. Accepting depends on a coverage answer that sets
 * idCiudad, so several tests wait for it before clicking fabAceptar. The last tests cover
 * centrarMapa, the lifetime of the GPS listener and unbinding the views.
 */
package com.solnevel.ktxcore.modulos.servicios.solicitud_encomienda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.solnevel.ktxcore.AppTest;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.Unbinder;

public class MapaSeleccionOrigenTest extends AppTest {

    /**
     * The application context, used for intents, the LocationManager and SesionManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Passes the Position as the positionOrigen extra and runs the activity to the resumed,
     * visible state.
     */
    private MapaSeleccionOrigen abrir(Position position) {
        Intent intent = new Intent(app, MapaSeleccionOrigen.class).putExtra("positionOrigen", position);
        return Robolectric.buildActivity(MapaSeleccionOrigen.class, intent).setup().get();
    }

    @Test
    public void aDraggedPickupIsLookedUpAndReturnedOnAccept() {
        MapaSeleccionOrigen activity = abrir(new Position(-3.9961, -79.2032));
        // Both answers are awaited, because they arrive separately: idCiudad 1 from the coverage
        // lookup and callePrincipalDestino from the address lookup.
        esperar(() -> activity.idCiudad == 1 && activity.callePrincipalDestino != null);
        // Here the main street comes first, and the neighbourhood line shows no city, unlike the
        // destination screen's Centro, Loja.
        assertEquals("Imbabura y Bolívar", activity.tvCallePrincipal.getText().toString());
        assertEquals("Centro", activity.tvBarrioCiudad.getText().toString());

        activity.mapView.getController().setCenter(new GeoPoint(-4.0098, -79.2036));
        soltarMapa(activity.mapView);
        // Waiting on both texts avoids checking a half-updated screen where only one lookup has
        // answered.
        esperar(() -> "San Sebastián".equals(activity.tvBarrioCiudad.getText().toString())
                && "Bolívar y Azuay".equals(activity.tvCallePrincipal.getText().toString()));
        activity.fabAceptar.performClick();

        // A valid accept finishes the screen, unlike the refused one in
        // outsideTheCoverageAcceptingIsRefused.
        assertTrue(activity.isFinishing());
        assertEquals(MapaSeleccionOrigen.RESULT_LOCATION_ORIGEN, shadowOf(activity).getResultCode());
        Intent resultado = shadowOf(activity).getResultIntent();
        assertEquals(-4.0098, ((Position) resultado.getSerializableExtra("positionOrigen")).getLt(), 1e-4);
        // Bolívar y Azuay is split at the connector, giving Bolívar as callePrincipal and Azuay as
        // calleSecundaria.
        assertEquals("Bolívar", resultado.getStringExtra("callePrincipal"));
        assertEquals("Azuay", resultado.getStringExtra("calleSecundaria"));
        // The pickup's neighbourhood goes under barrio, while the destination screen uses
        // barrioDestino.
        assertEquals("San Sebastián", resultado.getStringExtra("barrio"));
        // The idCiudad extra must carry city 1; the default of 0 would show it missing.
        assertEquals(1, resultado.getIntExtra("idCiudad", 0));
    }

    @Test
    public void withoutAPositionExtraADragIsThePickupAndAnAnswerAfterAnErrorEnablesAccepting() {
        // No extras, so nothing places the pickup until the drag.
        MapaSeleccionOrigen activity = Robolectric.buildActivity(MapaSeleccionOrigen.class).setup().get();
        activity.mapView.getController().setZoom(18.0);
        // An error delivered straight to serviciosListener leaves accepting disabled.
        activity.serviciosListener.onError("Sin respuesta");
        assertFalse(activity.fabAceptar.isEnabled());
        activity.mapView.getController().setCenter(new GeoPoint(-4.0098, -79.2036));
        soltarMapa(activity.mapView);
        // A later answer with city 1 for the dragged point enables accepting again, so the earlier
        // error does not stick.
        esperar(() -> activity.idCiudad == 1 && "Bolívar y Azuay".equals(activity.tvCallePrincipal.getText().toString()));
        assertTrue(activity.fabAceptar.isEnabled());
        activity.fabAceptar.performClick();
        assertEquals(-4.0098, ((Position) shadowOf(activity).getResultIntent().getSerializableExtra("positionOrigen")).getLt(), 1e-4);
    }

    @Test
    public void theConnectorIsEBeforeASecondStreetStartingWithI() {
        MapaSeleccionOrigen activity = abrir(new Position(-3.9963, -79.2034));
        // The wait itself is the assertion: before Imbabura, which starts with I, the connector is
        // e instead of y, as Spanish spelling requires.
        esperar(() -> "Bolívar e Imbabura".equals(activity.tvCallePrincipal.getText().toString()));
    }

    @Test
    public void outsideTheCoverageAcceptingIsRefused() {
        // The point -2.0, -79.0 lies outside the coverage the backend answers for.
        MapaSeleccionOrigen activity = abrir(new Position(-2.0, -79.0));
        // Wait until the coverage request has been sent, then asentar, so the click below comes
        // after the request.
        esperar(() -> backend.ultima("servicios/activos") != null);
        asentar();
        activity.fabAceptar.performClick();
        // The refusal is a toast; the screen stays open.
        assertEquals("No existe servicio en esta ubicación para Ktaxi", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAPositionItUsesTheSavedOneThenTheGpsFix() {
        // The extra below is a default Position, so this saved point is the one the screen uses;
        // the grant lets a GPS fix arrive afterwards.
        new SesionManager(app).saveLastPostion(new Position(-4.0098, -79.2036));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapaSeleccionOrigen activity = abrir(new Position());
        // San Sebastián shows the saved point was taken before any fix came in.
        esperar(() -> "San Sebastián".equals(activity.tvBarrioCiudad.getText().toString()));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-3.9805);
        fix.setLongitude(-79.2036);
        fix.setTime(System.currentTimeMillis());
        // The fix then replaces the saved point, and El Valle with a new street pair follows.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        esperar(() -> "El Valle".equals(activity.tvBarrioCiudad.getText().toString())
                && "Bolívar y Avenida Universitaria".equals(activity.tvCallePrincipal.getText().toString()));
        activity.fabAceptar.performClick();
        // The result carries the fix's latitude, -3.9805, within 1e-6.
        assertEquals(-3.9805, ((Position) shadowOf(activity).getResultIntent().getSerializableExtra("positionOrigen")).getLt(), 1e-6);
    }

    @Test
    public void acceptingAfterTheLocatePressReturnsTheSavedPointItLookedUp() {
        MapaSeleccionOrigen activity = abrir(new Position(-3.9963, -79.2034));
        esperar(() -> "Bolívar e Imbabura".equals(activity.tvCallePrincipal.getText().toString()));
        // The position is saved only after the first address has loaded, so only the locate press
        // can pick it up.
        new SesionManager(app).saveLastPostion(new Position(-4.0098, -79.2036));
        activity.ibtnUbicacionUsuario.performClick();
        esperar(() -> "San Sebastián".equals(activity.tvBarrioCiudad.getText().toString())
                && "Bolívar y Azuay".equals(activity.tvCallePrincipal.getText().toString()));
        activity.fabAceptar.performClick();
        // Accepting returns the point the locate press looked up, not the opening -3.9963.
        assertEquals(-4.0098, ((Position) shadowOf(activity).getResultIntent().getSerializableExtra("positionOrigen")).getLt(), 1e-6);
    }

    @Test
    public void theLocateButtonAsksForPermissionAndWarnsWhenGpsIsOff() {
        MapaSeleccionOrigen activity = abrir(new Position(-3.9963, -79.2034));
        // Without the permission held, the locate press requests ACCESS_FINE_LOCATION.
        activity.ibtnUbicacionUsuario.performClick();
        asentar();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denial, fed back with the screen's REQUEST_LOCATION_ORIGEN code, is answered with a
        // toast.
        activity.onRequestPermissionsResult(MapaSeleccionOrigen.REQUEST_LOCATION_ORIGEN,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Los permisos de ubicación son obligatorios", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission now held but the GPS provider off, a press shows the disabled-services
        // dialog.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.ibtnUbicacionUsuario.performClick();
        asentar();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        assertEquals("Servicios de ubicación deshabilitados", shadowOf(dialogo).getTitle().toString());
    }

    @Test
    public void eachLocatePressKeepsOneGpsAndClosingTheScreenStopsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MapaSeleccionOrigen> controller = Robolectric.buildActivity(MapaSeleccionOrigen.class,
                new Intent(app, MapaSeleccionOrigen.class).putExtra("positionOrigen", new Position(-3.9963, -79.2034))).setup();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        controller.get().ibtnUbicacionUsuario.performClick();
        asentar();
        controller.get().ibtnUbicacionUsuario.performClick();
        asentar();
        // Two presses still leave one registered location listener, so a new press does not add a
        // second one.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());
        controller.pause().stop().destroy();
        // Destroying the screen removes that listener.
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void centrarMapaMovesTheMapButNotToZeroZero() {
        MapaSeleccionOrigen activity = abrir(new Position(-3.9963, -79.2034));
        // Centring on a real point moves the map centre there, to within 1e-4 degrees.
        activity.centrarMapa(new GeoPoint(-4.0099, -79.2036), false);
        assertEquals(-4.0099, activity.mapView.getMapCenter().getLatitude(), 1e-4);
        // Centring on 0, 0 is ignored; the centre stays at -4.0099.
        activity.centrarMapa(new GeoPoint(0.0, 0.0), false);
        assertEquals(-4.0099, activity.mapView.getMapCenter().getLatitude(), 1e-4);
    }

    @Test
    public void theBindingUnbindsOnce() {
        MapaSeleccionOrigen activity = abrir(new Position(-3.9963, -79.2034));
        // A new binding over the already set-up activity is made so its unbind can be checked on
        // its own.
        Unbinder unbinder = new MapaSeleccionOrigen_ViewBinding(activity);
        unbinder.unbind();
        // unbind sets the bound view fields back to null.
        assertNull(activity.fabAceptar);
        assertNull(activity.mapView);
        // A second unbind of the same binding throws IllegalStateException.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
