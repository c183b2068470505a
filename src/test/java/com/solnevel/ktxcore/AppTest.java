package com.solnevel.ktxcore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.sdk.util.SesionManager;
import com.solnevel.ktxcore.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the tests: the backend stand-in on this machine, its user 7 signed in, and a wait for
 * the backend's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer backend;

    @BeforeClass
    public static void iniciarBackend() throws IOException {
        backend = BackendServer.iniciar();
    }

    @Before
    public void iniciarSesion() {
        backend.reiniciar();
        new SesionManager(RuntimeEnvironment.getApplication()).saveUser(new Gson().fromJson(
                "{\"id\":7,\"nombres\":\"Ana\",\"correo\":\"ana@correo.ec\",\"token\":\"tk-ana\"}", DatosCliente.Usuario.class));
    }

    /**
     * Runs what the test left on the main looper (ButterKnife re-enables clicks there).
     */
    @After
    public void vaciarLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first callback a listener received: its method name and arguments.
     */
    protected static class Llamada {
        public String metodo;
        public Object[] args;

        /**
         * The first argument as JSON, as the backend wrote it.
         */
        public String json() {
            return new Gson().toJson(args[0]);
        }
    }

    /**
     * Makes the request with a listener of the given type and waits for its first callback.
     */
    @SuppressWarnings("unchecked")
    protected static <T> Llamada llamar(Class<T> tipo, Consumer<T> peticion) {
        Llamada llamada = new Llamada();
        peticion.accept((T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[]{tipo}, (proxy, metodo, args) -> {
            if (metodo.getDeclaringClass() == Object.class) {
                return metodo.getName().equals("equals") ? proxy == args[0] : metodo.getName().equals("hashCode") ? 0 : tipo.getName();
            }
            if (llamada.metodo == null) {
                llamada.args = args == null ? new Object[0] : args;
                llamada.metodo = metodo.getName();
            }
            return null;
        }));
        esperar(() -> llamada.metodo != null);
        return llamada;
    }

    /**
     * Releases the map as a finger would: down, then up, through the map's touch listener.
     */
    protected static void soltarMapa(View mapa) {
        View.OnTouchListener listener = shadowOf(mapa).getOnTouchListener();
        listener.onTouch(mapa, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        listener.onTouch(mapa, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Runs the main looper until the condition holds, for five seconds at most.
     */
    protected static void esperar(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 5000;
        while (!condicion.getAsBoolean() && System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("the backend did not answer in time", condicion.getAsBoolean());
    }

    /**
     * Lets the backend answer every request in flight, and the animations end.
     */
    protected static void asentar() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
