/*
 * Robolectric tests of MapaSeleccionDestino, the screen that picks a destination on a map. Each
 * test starts the activity, mostly through abrir with a Position under the positionDestino extra.
 * It then moves the map, feeds a permission answer and a GPS fix, or hands back a pick from the
 * favourites or history screen. Addresses arrive asynchronously, so every check first waits with
 * esperar for the shown text. The result code and Intent are then read from the activity's shadow
 * after fabAceptar is clicked. The elegir helper chains the picker, a list screen and the result
 * round trip.
 */
package com.solnevel.ktxcore.modulos.servicios.solicitud_encomienda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.solnevel.ktxcore.AppTest;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.modulos.favoritos.FavoritosActivity;
import com.solnevel.ktxcore.modulos.historial.HistorialActivity;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MapaSeleccionDestinoTest extends AppTest {

    /**
     * The application context, used to build intents, reach SharedPreferences and the
     * LocationManager, and create SesionManager instances.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each call starts a fresh activity; setup runs it to the resumed, visible state, so the map
     * and the text views exist when the test goes on.
     */
    private MapaSeleccionDestino abrir(Position position) {
        Intent intent = new Intent(app, MapaSeleccionDestino.class).putExtra("positionDestino", position);
        return Robolectric.buildActivity(MapaSeleccionDestino.class, intent).setup().get();
    }

    @Test
    public void aDraggedDestinationIsReturnedNotComplete() {
        MapaSeleccionDestino activity = abrir(new Position(-3.9963, -79.2034));
        // The opening position must resolve to its address first, or a later wait could match the
        // text of that first lookup rather than the one for the dragged point.
        esperar(() -> "Centro, Loja".equals(activity.tvBarrioCiudad.getText().toString())
                && "Bolívar e Imbabura".equals(activity.tvCallePrincipal.getText().toString()));

        // This centre, -3.9992/-79.2011, is what the result must later report, to within 1e-4
        // degrees.
        activity.mapView.getController().setCenter(new GeoPoint(-3.9992, -79.2011));
        soltarMapa(activity.mapView);
        // The shown line joins both streets with y; the result splits it back into callePrincipal
        // and calleSecundaria, as checked below.
        esperar(() -> "10 de Agosto y Carrera Sucre".equals(activity.tvCallePrincipal.getText().toString()));
        activity.fabAceptar.performClick();

        // A pick comes back with the screen's own RESULT_LOCATION_DESTINO code, not RESULT_OK.
        assertEquals(MapaSeleccionDestino.RESULT_LOCATION_DESTINO, shadowOf(activity).getResultCode());
        Intent resultado = shadowOf(activity).getResultIntent();
        assertEquals(-3.9992, ((Position) resultado.getSerializableExtra("positionDestino")).getLt(), 1e-4);
        assertEquals("10 de Agosto", resultado.getStringExtra("callePrincipal"));
        assertEquals("Carrera Sucre", resultado.getStringExtra("calleSecundaria"));
        // Only the neighbourhood goes into barrioDestino, while tvBarrioCiudad shows it with the
        // city, as Centro, Loja.
        assertEquals("Centro", resultado.getStringExtra("barrioDestino"));
        // The default of true makes this fail if the extra is missing, so a dragged point must be
        // marked not complete explicitly.
        assertFalse(resultado.getBooleanExtra("completo", true));
    }

    @Test
    public void withoutAnyPositionADragGivesTheDestinationAndAOneStreetPointNoSecondStreet() {
        // No extras at all, so only the drags decide the destination.
        MapaSeleccionDestino activity = Robolectric.buildActivity(MapaSeleccionDestino.class).setup().get();
        activity.mapView.getController().setZoom(18.0);
        activity.mapView.getController().setCenter(new GeoPoint(-3.9992, -79.2011));
        soltarMapa(activity.mapView);
        esperar(() -> "10 de Agosto y Carrera Sucre".equals(activity.tvCallePrincipal.getText().toString()));
        // The second drag lands where a single street is found, so the shown line is just that
        // name with no connector.
        activity.mapView.getController().setCenter(new GeoPoint(-3.990, -79.2045));
        soltarMapa(activity.mapView);
        esperar(() -> "Bolívar".equals(activity.tvCallePrincipal.getText().toString()));
        activity.fabAceptar.performClick();

        Intent resultado = shadowOf(activity).getResultIntent();
        assertEquals(-3.990, ((Position) resultado.getSerializableExtra("positionDestino")).getLt(), 1e-4);
        assertEquals("Bolívar", resultado.getStringExtra("callePrincipal"));
        // The missing second street comes back as an empty string, not null.
        assertEquals("", resultado.getStringExtra("calleSecundaria"));
    }

    @Test
    public void aDestinationAtZeroIsRefused() {
        // Both the saved last position and the extra are a default Position, so there is no usable
        // point to fall back to.
        new SesionManager(app).saveLastPostion(new Position());
        MapaSeleccionDestino activity = abrir(new Position());
        activity.fabAceptar.performClick();
        // The refusal is only a toast; the activity keeps running.
        assertEquals("Coloque el punto de destino en el mapa", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStreetlessPointSaysTheAddressIsLoading() {
        MapaSeleccionDestino activity = abrir(new Position(-4.07, -78.95));
        // Waiting until backend has recorded a destino/direccion request proves the lookup for
        // this streetless point was sent; asentar then runs before the checks.
        esperar(() -> backend.ultima("destino/direccion") != null);
        asentar();
        // With no street in the answer, the loading text stays and the stored main street stays
        // empty.
        assertEquals("Cargando dirección...", activity.tvCallePrincipal.getText().toString());
        assertEquals("", activity.callePrincipalDestino);
    }

    /**
     * Opens the menu item's screen, taps its first item and hands the pick back to the picker.
     */
    private Intent elegir(int menu, Class<? extends Activity> pantalla, String primero) {
        MapaSeleccionDestino activity = abrir(new Position(-3.9963, -79.2034));
        // The shadow dispatches a click on the menu item with this id to the activity.
        shadowOf(activity).clickMenuItem(menu);
        // The screen must have been started for a result; its intent is reused both to build the
        // list screen and to route the answer back.
        ShadowActivity.IntentForResult abierta = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(pantalla.getName(), abierta.intent.getComponent().getClassName());
        Activity lista = Robolectric.buildActivity(pantalla, abierta.intent).setup().get();
        ListView items = lista.findViewById(R.id.lvItems);
        // The list fills asynchronously, so wait for at least one item before reading position 0.
        esperar(() -> items.getCount() > 0);
        assertEquals(primero, items.getItemAtPosition(0));
        shadowOf(items).performItemClick(0);
        // Tapping an item must finish the list screen with RESULT_OK and put the pick in its
        // result Intent.
        assertEquals(Activity.RESULT_OK, shadowOf(lista).getResultCode());
        // receiveResult matches the pending request by this same intent, so the picker's
        // onActivityResult gets the list screen's Intent.
        shadowOf(activity).receiveResult(abierta.intent, Activity.RESULT_OK, shadowOf(lista).getResultIntent());
        assertEquals(MapaSeleccionDestino.RESULT_LOCATION_DESTINO, shadowOf(activity).getResultCode());
        // The picker closes right after a pick, without fabAceptar being pressed.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void aFavouriteComesBackComplete() {
        Intent resultado = elegir(R.id.action_favoritos, FavoritosActivity.class, "Azuay y Bolívar, San Sebastián");
        // A picked place keeps its exact coordinates, hence 1e-6 here instead of the 1e-4 used
        // after drags.
        assertEquals(-4.0099, ((Position) resultado.getSerializableExtra("positionDestino")).getLt(), 1e-6);
        assertEquals("Azuay", resultado.getStringExtra("callePrincipal"));
        assertEquals("San Sebastián", resultado.getStringExtra("barrioDestino"));
        assertEquals("Portón negro", resultado.getStringExtra("referencia"));
        // With a default of false, the extra must be present and true for a favourite.
        assertTrue(resultado.getBooleanExtra("completo", false));
    }

    @Test
    public void aHistoryRideComesBackComplete() {
        Intent resultado = elegir(R.id.action_historial, HistorialActivity.class, "Avenida Universitaria y Bolívar, El Valle");
        // Here the longitude is checked; the second street and the reference come from the history
        // ride.
        assertEquals(-79.2036, ((Position) resultado.getSerializableExtra("positionDestino")).getLg(), 1e-6);
        assertEquals("Bolívar", resultado.getStringExtra("calleSecundaria"));
        assertEquals("Junto a la terminal", resultado.getStringExtra("referencia"));
        assertTrue(resultado.getBooleanExtra("completo", false));
    }

    @Test
    public void withGoogleMapsTheGoogleViewIsShownAndTakesTheLifecycle() {
        // The value 2 under KEY_FUENTE_MAPA selects the Google map; commit writes synchronously,
        // so onCreate during setup already sees it.
        app.getSharedPreferences(SesionManager.PREFERENCIAS, Context.MODE_PRIVATE).edit().putInt(SesionManager.KEY_FUENTE_MAPA, 2).commit();
        ActivityController<MapaSeleccionDestino> controller = Robolectric.buildActivity(MapaSeleccionDestino.class,
                new Intent(app, MapaSeleccionDestino.class).putExtra("positionDestino", new Position(-3.9963, -79.2034))).setup();
        // Only one map view is shown: the Google one is visible and the osmdroid MapView is gone.
        assertEquals(View.VISIBLE, controller.get().mapViewGoogle.getVisibility());
        assertEquals(View.GONE, controller.get().mapView.getVisibility());
        esperar(() -> "Bolívar e Imbabura".equals(controller.get().tvCallePrincipal.getText().toString()));

        // A GPS fix that comes before the Google map is ready is still taken as the destination.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission answer is delivered by hand with request code 1; the grant above makes
        // any later permission check by the screen pass too.
        controller.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-3.9805);
        fix.setLongitude(-79.2036);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands this fix to the listeners registered for GPS updates.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        esperar(() -> "El Valle, Loja".equals(controller.get().tvBarrioCiudad.getText().toString()));
        // The fix replaces the opening latitude, -3.9963, in positionDestino.
        assertEquals(-3.9805, controller.get().positionDestino.getLt(), 1e-6);
        // Running the rest of the lifecycle checks that pause, stop and destroy with the Google
        // view shown do not throw.
        controller.pause().stop().destroy();
    }
}
