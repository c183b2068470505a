/*
 * Launches one activity chosen by system properties with a saved position, lets pending work
 * settle, prints the visible view tree and writes a PNG of the window. Because the class extends
 * AppTest, the backend and the signed-in user are set up before iniciar runs.
 */
package com.solnevel.ktxcore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnevel.ktxcore.data.models.Position;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): with the backend stand-in running and its user 7 signed in,
 * launches the screen named by -Dpantalla (MainActivity by default; the pickers get the position
 * -Dlatitud, -Dlongitud), prints its visible views and texts and saves target/PANTALLA.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Arranque extends AppTest {

    @Test
    public void iniciar() throws Exception {
        String pantalla = System.getProperty("pantalla", "MainActivity");
        Position posicion = new Position(Double.parseDouble(System.getProperty("latitud", "-3.9963")),
                Double.parseDouble(System.getProperty("longitud", "-79.2034")));
        // The position is saved before the activity is built, so it is already in preferences when
        // the screen starts.
        new SesionManager(RuntimeEnvironment.getApplication()).saveLastPostion(posicion);
        // MainActivity is looked up under modulos.home and any other name under
        // modulos.servicios.solicitud_encomienda; an unknown name throws ClassNotFoundException,
        // and a class that is not an Activity throws ClassCastException.
        String paquete = pantalla.equals("MainActivity") ? "modulos.home." : "modulos.servicios.solicitud_encomienda.";
        Class<? extends Activity> clase = Class.forName("com.solnevel.ktxcore." + paquete + pantalla).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clase)
                .putExtra("positionOrigen", posicion).putExtra("positionDestino", posicion);
        // setup() drives the activity through create, start, resume and visible, so the decor view
        // has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(clase, intent).setup().get();
        asentar();
        System.out.println("== " + pantalla + " (backend " + backend.url() + ")");
        imprimir(activity.getWindow().getDecorView(), "");
        View raiz = activity.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        raiz.draw(new Canvas(imagen));
        // The file goes under target, relative to the working directory, and is named after the
        // screen, e.g. target/MainActivity.png.
        File png = new File("target", pantalla + ".png");
        try (FileOutputStream salida = new FileOutputStream(png)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private static void imprimir(View view, String sangria) throws IOException {
        // INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // View.NO_ID is -1, so only assigned ids are printed.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String texto = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(sangria + view.getClass().getSimpleName() + id + texto);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimir(((ViewGroup) view).getChildAt(i), sangria + "  ");
            }
        }
    }
}
