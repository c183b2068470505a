package com.solnevel.ktxcore.modulos.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.solnevel.ktxcore.AppTest;
import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsInsideACityAndShowsItsServices() {
        new SesionManager(org.robolectric.RuntimeEnvironment.getApplication()).saveLastPostion(new Position(-3.9963, -79.2034));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar(() -> activity.getRespuestaServicios() != null);
        asentar();
        assertEquals("Centro, Loja.", activity.getTvBarrioCiudad().getText().toString());
        assertEquals(View.VISIBLE, activity.getBottomSheet().getVisibility());
        assertEquals("Bolívar e Imbabura", activity.getTvCallePrincipal().getText().toString());
    }
}
