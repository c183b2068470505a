/*
 * Checks observable rules of the request classes against a local HTTP backend: when the
 * active-services call is skipped, which listener callback each class uses when the HTTP call
 * fails, how an unexpected preregistration answer and an unreachable host are reported, and the
 * digest format. KtaxiSdk holds a static configuration, so each test that repoints it sets it
 * before its calls. AppTest.llamar captures the listener callbacks and waits for them on the main
 * looper.
 */
package com.solnevel.ktxcore.data.peticiones;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solnevel.ktxcore.AppTest;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.sdk.KtaxiSdk;
import com.solnevel.ktxcore.sdk.util.MetodosValidacion;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * The rules and error paths the request classes rest on.
 */
public class PeticionesErroresTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void serviciosActivosSkipsTheSamePointWithinASecondAndTheZeroPoint() {
        // The count is held in an array so the anonymous listener can increment it.
        final int[] respuestas = {0};
        ServiciosBaseRequest.ServiciosListener contador = new ServiciosBaseRequest.ServiciosListener() {
            @Override
            public void onResponse(RespuestaServicios respuestaServicios) {
                respuestas[0]++;
            }

            @Override
            public void onException() {
            }

            @Override
            public void onError(String message) {
            }
        };
        ServiciosBaseRequest peticion = new ServiciosBaseRequest(app);
        // The 0,0 call is expected to send nothing and the first real point to get an answer. The
        // third point differs by a few millionths of a degree and comes within a second, so the
        // count stays at 1 after settling.
        peticion.obtenerServiciosActivos(0, 0, 0, 0, 7, contador);
        peticion.obtenerServiciosActivos(-4.000001, -79.200001, 0, 0, 7, contador);
        peticion.obtenerServiciosActivos(-4.000004, -79.199996, 0, 0, 7, contador);
        esperar(() -> respuestas[0] == 1);
        asentar();
        assertEquals(1, respuestas[0]);
        // A point about 0.00002 degrees away counts as new and is answered.
        peticion.obtenerServiciosActivos(-4.00002, -79.2, 0, 0, 7, contador);
        esperar(() -> respuestas[0] == 2);
        // Moving lastDateRequest back one second makes the same point eligible again, which gives
        // a third answer.
        peticion.lastDateRequest = new Date(peticion.lastDateRequest.getTime() - 1000);
        peticion.obtenerServiciosActivos(-4.00002, -79.2, 0, 0, 7, contador);
        esperar(() -> respuestas[0] == 3);
    }

    @Test
    public void anHttpErrorGivesANullBodyThatEachClassReportsItsOwnWay() {
        // The sin-ruta/ prefix puts every request under a path the backend is expected to reject;
        // the assertions record which callback each class uses for that failure.
        KtaxiSdk.init(new KtaxiSdk.Configuracion(1, backend.url() + "sin-ruta/"));
        assertEquals("onException", llamar(SaldoRequest.OnResponseConsultaSaldo.class, l -> new SaldoRequest(app).consultarSaldo(7, 1, l)).metodo);
        assertEquals("onException", llamar(HistorialClienteRequest.HistorialListener.class,
                l -> new HistorialClienteRequest(app).consularHistorialCliente(7, 1, 2, 0, 0, 0, l)).metodo);
        assertEquals("onException", llamar(ServiciosBaseRequest.ServiciosListener.class,
                l -> new ServiciosBaseRequest(app).obtenerServiciosActivos(-4.0, -79.2, 0, 0, 7, l)).metodo);
        assertEquals("onException", llamar(RegistroBaseRequest.OnResponseVerificarDatos.class,
                l -> new RegistroBaseRequest(app).verificarValidarCelular("0991112233", l)).metodo);
        // MensajeEncuestaRequest takes its base URL as a constructor argument and is the one class
        // here expected to answer with onError.
        assertEquals("onError", llamar(MensajeEncuestaRequest.ResponderMensajeListener.class,
                l -> new MensajeEncuestaRequest(backend.url() + "sin-ruta/").responder(7, 2, 5, "c", l)).metodo);
        assertEquals("onException", llamar(ReservaBaseRequest.ReservaListener.class, l -> new ReservaBaseRequest(app)
                .reserver(7, -4.0, -79.2, "Centro", "Bolívar", "", "", "", "", "", "", l)).metodo);
        assertEquals("onException", llamar(CategoryRequest.ReservaListener.class, l -> new CategoryRequest(app).listCategory(1, l)).metodo);
        assertEquals("onException", llamar(CategoryRequest.ReservaListener.class, l -> new CategoryRequest(app).infoConsult(10, 7, l)).metodo);
        assertEquals("onException", llamar(HistorialClienteRequest.OnResponseNumeroHistorial.class,
                l -> new HistorialClienteRequest(app).obtenerNumeroSolicitudes(7, 2026, 11, 0, l)).metodo);
        assertEquals("onException", llamar(MensajeRequest.VerificarMensajeListener.class, l -> new MensajeRequest(l).verificarMensajes(7, 0)).metodo);
    }

    @Test
    public void aPreregistroAnswerOtherThanOneOrMinusOneIsAnError() throws IOException {
        // A backend that answers every call with en 2, which the stand-in never gives.
        HttpServer otro = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        otro.createContext("/", intercambio -> {
            // Each call gets en 2 with a message m; verificarPreregistro is expected to pass m as
            // the first argument of onError.
            byte[] cuerpo = "{\"en\":2,\"m\":\"En revisión\"}".getBytes(StandardCharsets.UTF_8);
            intercambio.sendResponseHeaders(200, cuerpo.length);
            intercambio.getResponseBody().write(cuerpo);
            intercambio.close();
        });
        otro.start();
        // The port is the one the system assigned for the requested port 0.
        KtaxiSdk.init(new KtaxiSdk.Configuracion(1, "http://127.0.0.1:" + otro.getAddress().getPort() + "/"));
        try {
            Llamada verificar = llamar(TransicionRequest.PreregistroListener.class, l -> new TransicionRequest(app).verificarPreregistro(7, 1, l));
            assertEquals("onError", verificar.metodo);
            assertEquals("En revisión", verificar.args[0]);
            assertEquals("onError", llamar(TransicionRequest.PreregistroListener.class,
                    l -> new TransicionRequest(app).realizarPreregistro(7, 1, "0991234567", "Ana", "Torres", l)).metodo);
        } finally {
            // The server is stopped in finally so the port is released even when an assertion
            // fails; 0 means open exchanges get no grace period.
            otro.stop(0);
        }
    }

    @Test
    public void aFailedCallGoesToOnException() {
        // Port 1 on loopback is expected to refuse the connection, so each call fails before any
        // HTTP answer arrives.
        KtaxiSdk.init(new KtaxiSdk.Configuracion(1, "http://127.0.0.1:1/"));
        assertEquals("onException", llamar(TransicionRequest.PreregistroListener.class,
                l -> new TransicionRequest(app).verificarPreregistro(7, 1, l)).metodo);
        assertEquals("onException", llamar(ContactoRequest.ContactoListener.class, l -> new ContactoRequest(l).enviarContacto(
                new com.google.gson.Gson().fromJson("{\"mensaje\":\"hola\"}", com.solnevel.ktxcore.data.models.MensajeContacto.class))).metodo);
        assertEquals("onException", llamar(ServiciosBaseRequest.EmpresasListener.class,
                l -> new ServiciosBaseRequest(app).obtenerEmpresas(-4.0, -79.2, 18, 7, 1, 1, 1, 3000, l)).metodo);
        // MapboxRequest reports the failure as a false first argument rather than through an
        // exception callback.
        assertEquals(false, llamar(MapboxRequest.MBTokenListener.class, l -> new MapboxRequest(app).verificarToken(l)).args[0]);
    }

    @Test
    public void digestsAreLowerCaseHex() {
        // Both expected values are lower-case hex of 32 and 64 characters, matching the 16-byte
        // MD5 and 32-byte SHA-256 digest lengths.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MetodosValidacion.MD5("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", MetodosValidacion.SHA256("abc"));
    }
}
