/*
 * Calls each request class in the peticiones package through llamar, with a listener of the
 * interface the app uses, then checks the result. A check can look at which listener method fired
 * (metodo), at its arguments (args), at its JSON text (json()), or at the parameters
 * backend.ultima recorded for a request path. Request objects that need a Context get the
 * Robolectric application held in app. Others, such as ContactoRequest, MensajeRequest and the
 * place and recovery requests, take the listener in their constructor instead. Several tests chain
 * calls that change backend state, such as add then list then delete, redeeming twice, or buy then
 * cancel, so the order of calls inside a test matters.
 */
package com.solnevel.ktxcore.data.peticiones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.solnevel.ktxcore.AppTest;
import com.solnevel.ktxcore.data.models.DatosCliente;
import com.solnevel.ktxcore.data.models.MensajeContacto;
import com.solnevel.ktxcore.data.models.Recordatorio;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.sdk.util.Metadata;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Each request class, called as the app calls it, against the backend stand-in.
 */
public class PeticionesTest extends AppTest {

    /**
     * The Robolectric application context, passed to every request constructor here that takes a
     * Context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the MensajeContacto through Gson from a JSON literal, so its fields are filled
     * without setters. Client id, person and motivo are fixed, and only the mensaje field varies.
     * The greeting and note assertions further down depend on that fixed person and motivo.
     */
    private static MensajeContacto mensaje(String texto) {
        return new Gson().fromJson("{\"idClienteUsuario\":7,\"persona\":\"Ana\",\"motivo\":\"Objeto perdido\",\"mensaje\":\"" + texto + "\"}",
                MensajeContacto.class);
    }

    @Test
    public void serviciosInsideACityGiveItsBarrioAndServicesAndOutsideTheCoverageMessage() {
        // The point lies inside a covered barrio, and 7 is the client id that the request is
        // expected to forward.
        Llamada dentro = llamar(ServiciosBaseRequest.ServiciosListener.class,
                l -> new ServiciosBaseRequest(app).obtenerServiciosActivos(-4.010, -79.200, 0, 0, 7, l));
        // A successful answer comes as the first listener argument, typed RespuestaServicios.
        RespuestaServicios respuesta = (RespuestaServicios) dentro.args[0];
        assertEquals(1, respuesta.getEn());
        assertEquals(1, respuesta.getIdC());
        assertEquals("San Sebastián", respuesta.getnB());
        // The covered city is expected to offer three services.
        assertEquals(3, respuesta.getS().size());
        // The recorded parameters come back as strings, so the client id is parsed before being
        // compared with 7.
        assertEquals(7, Integer.parseInt(backend.ultima("servicios/activos").get("idCliente")));
        // A point outside coverage still yields a RespuestaServicios, not an error method. It
        // carries getEn -1, and the text shown to the user is in getM.
        Llamada fuera = llamar(ServiciosBaseRequest.ServiciosListener.class,
                l -> new ServiciosBaseRequest(app).obtenerServiciosActivos(-2.0, -79.0, 0, 0, 7, l));
        assertEquals(-1, ((RespuestaServicios) fuera.args[0]).getEn());
        assertEquals("No existe cobertura en esta ubicación", ((RespuestaServicios) fuera.args[0]).getM());
    }

    @Test
    public void empresasAreThoseOfTheServiceTypeWithinTheServiceRadius() {
        // Only the company that matches both the requested service type and the 3000 radius may
        // appear. The two other company names must be absent from the serialized result.
        Llamada llamada = llamar(ServiciosBaseRequest.EmpresasListener.class,
                l -> new ServiciosBaseRequest(app).obtenerEmpresas(-3.9963, -79.2034, 18, 7, 1, 1, 1, 3000, l));
        assertTrue(llamada.json().contains("Cooperativa Loja"));
        assertFalse(llamada.json().contains("Taxis Norte"));
        assertFalse(llamada.json().contains("Entregas Sur"));
    }

    @Test
    public void categoriasConsultasYCalificaciones() {
        // The list for id 1 must hold one category and leave out another, so the categories are
        // filtered per id.
        Llamada lista = llamar(CategoryRequest.ReservaListener.class, l -> new CategoryRequest(app).listCategory(1, l));
        assertEquals("onLista", lista.metodo);
        assertTrue(lista.json().contains("Objetos perdidos") && !lista.json().contains("Pagos"));
        // Consultation 10 belongs to client 7 and returns its answer text.
        Llamada consulta = llamar(CategoryRequest.ReservaListener.class, l -> new CategoryRequest(app).infoConsult(10, 7, l));
        assertTrue(consulta.json().contains("El conductor lo entregará en la oficina."));
        // Asking for the same consultation as client 8 ends in onError, so a consultation is only
        // returned to its own client.
        Llamada otroCliente = llamar(CategoryRequest.ReservaListener.class, l -> new CategoryRequest(app).infoConsult(10, 8, l));
        assertEquals("onError", otroCliente.metodo);
        // The rating value 5 is echoed back in the confirmation text.
        Llamada calificacion = llamar(CategoryRequest.ReservaListener.class, l -> new CategoryRequest(app).califiqueAnswer(10, 3, 5, l));
        assertTrue(calificacion.json().contains("Calificación de 5 registrada"));
    }

    @Test
    public void publicidadAnswersNoAds() {
        // The components call answers with a no-ads text rather than an empty result or an error.
        assertTrue(llamar(ComponenteRequest.ObtenerComponentesListener.class,
                l -> new ComponenteRequest(app).obtenerComponentes(1, 7, 10, 0, 0, l)).json().contains("Sin publicidad"));
        // Only the listener method is checked for the advertising request, not its contents.
        assertEquals("onResponse", llamar(PublicidadBaseRequest.PublicidadListener.class,
                l -> new PublicidadBaseRequest(app).obtenerPublicidad(1, l)).metodo);
    }

    @Test
    public void contactoSendsTheMessageAndAnEmptyOneIsAnException() {
        // On success the listener gets mensajeEnviado, with a greeting built from the message's
        // person and motivo as its only argument.
        Llamada enviado = llamar(ContactoRequest.ContactoListener.class, l -> new ContactoRequest(l).enviarContacto(mensaje("Dejé mi paraguas")));
        assertEquals("mensajeEnviado", enviado.metodo);
        assertEquals("Gracias Ana, recibimos tu mensaje sobre Objeto perdido", enviado.args[0]);
        // A message made of one space ends in onException, so whitespace-only text is refused and
        // not just empty text.
        assertEquals("onException", llamar(ContactoRequest.ContactoListener.class, l -> new ContactoRequest(l).enviarContacto(mensaje(" "))).metodo);
    }

    @Test
    public void coordenadasDeUnLugarGetANewId() {
        // The place is sent with id 0. The answer carries a newly assigned idLugar of 1001 and a
        // confirmation naming the place.
        Llamada llamada = llamar(CoordenadasLugarRequest.OnResponseCoordenadasLugar.class,
                l -> new CoordenadasLugarRequest(app, l).obtenerCoordenadasLugar(0, 7, 1, "Oficina", "Bolívar", "Piso 2", "-3.99", "-79.20"));
        assertTrue(llamada.json().contains("\"idLugar\":1001"));
        assertTrue(llamada.json().contains("Oficina guardado"));
    }

    @Test
    public void creditoDelClienteYLugaresDeVoucher() {
        // With token tk-ana, client 7 has a credit balance of 20.0. Any other token gets onMessage
        // with a plain text argument instead of a data object.
        assertTrue(llamar(CredidoRequest.CredidoListener.class, l -> new CredidoRequest(app).verificarCreditoCliente(7, "tk-ana", l))
                .json().contains("\"saldo\":20.0"));
        Llamada sinCredito = llamar(CredidoRequest.CredidoListener.class, l -> new CredidoRequest(app).verificarCreditoCliente(7, "otro", l));
        assertEquals("onMessage", sinCredito.metodo);
        assertEquals("El cliente no tiene crédito", sinCredito.args[0]);
        assertTrue(llamar(CredidoRequest.LugaresVoucherListener.class, l -> new CredidoRequest(app).obtenerLugaresVoucher(1, "tk-ana", l))
                .json().contains("Terminal Terrestre"));
        // Voucher places exist for id 1 only, and id 2 falls back to onMessage.
        assertEquals("onMessage", llamar(CredidoRequest.LugaresVoucherListener.class,
                l -> new CredidoRequest(app).obtenerLugaresVoucher(2, "tk-ana", l)).metodo);
        // The warning note is confirmed with the person's name taken from the MensajeContacto
        // built by mensaje.
        assertTrue(llamar(CredidoRequest.AdvertenciaListener.class,
                l -> new CredidoRequest(app).enviarNotaAdvertenciaVoucher(mensaje("Cobro doble"), 2, l)).json().contains("Nota registrada para Ana"));
    }

    @Test
    public void dashbuttonLinksOnlyTheClientsOwnFavourite() {
        // Favourite 201 belongs to client 7, so linking it succeeds and the result's getM names
        // both the button and the favourite.
        Llamada propio = llamar(DashbuttonRequest.OnResponseDashbutton.class,
                l -> new DashbuttonRequest(app).vincularConFavorito(7, "AA:BB", "DB-1", "taxi", "-4.0", "-79.2", 201, "Casa", l));
        assertEquals("Dashbutton DB-1 vinculado a Casa", ((ResponseApiCorto) propio.args[0]).getM());
        // Identical arguments, but with client 8, end in showRequestError: a client cannot link
        // another client's favourite.
        Llamada ajeno = llamar(DashbuttonRequest.OnResponseDashbutton.class,
                l -> new DashbuttonRequest(app).vincularConFavorito(8, "AA:BB", "DB-1", "taxi", "-4.0", "-79.2", 201, "Casa", l));
        assertEquals("showRequestError", ajeno.metodo);
    }

    @Test
    public void conductorDeLaCarreraYSuValoracion() {
        // The trip data for these ids includes the driver's name.
        assertTrue(llamar(DatosConductorRequest.DatosTaxiListener.class, l -> new DatosConductorRequest(app).obtenerDatosTaxi(3, 55, 101, 1, l))
                .json().contains("Carlos Pérez"));
        assertTrue(llamar(DatosConductorRequest.ValorarConductorListener.class, l -> new DatosConductorRequest(app).valorarConductor(101, 4, "Bien", l))
                .json().contains("Gracias por valorar con 4"));
        // Rating trip 999, which is unknown, ends in onException and not in an error message.
        assertEquals("onException", llamar(DatosConductorRequest.ValorarConductorListener.class,
                l -> new DatosConductorRequest(app).valorarConductor(999, 4, "Bien", l)).metodo);
    }

    @Test
    public void historialPagesFiltersCountsAndDeletes() {
        // Asks for page 2 with a page size of 2 and gets one entry. That fits three history
        // entries for client 7 when pages are counted from 1.
        Llamada pagina2 = llamar(HistorialClienteRequest.HistorialListener.class,
                l -> new HistorialClienteRequest(app).consularHistorialCliente(7, 2, 2, 0, 0, 0, l));
        assertEquals(1, ((List<?>) pagina2.args[0]).size());
        assertTrue(pagina2.json().contains("2026-11-03"));
        // Passing 11 and 2026 narrows the list to two entries.
        Llamada noviembre = llamar(HistorialClienteRequest.HistorialListener.class,
                l -> new HistorialClienteRequest(app).consularHistorialCliente(7, 1, 10, 11, 2026, 0, l));
        assertEquals(2, ((List<?>) noviembre.args[0]).size());
        // The count call takes the year before the month, the reverse of the list call, and
        // reports the same two entries as a bare Integer argument.
        assertEquals(2, llamar(HistorialClienteRequest.OnResponseNumeroHistorial.class,
                l -> new HistorialClienteRequest(app).obtenerNumeroSolicitudes(7, 2026, 11, 0, l)).args[0]);
        // The first and second delete for client 7 return different getEn values, 1 then 2. So the
        // backend state changes between them, and the two calls must stay in this order.
        assertEquals(1, ((ResponseApiCorto) llamar(HistorialClienteRequest.EliminarHistorialListener.class,
                l -> new HistorialClienteRequest(app).eliminarRegistro(7, l)).args[0]).getEn());
        assertEquals(2, ((ResponseApiCorto) llamar(HistorialClienteRequest.EliminarHistorialListener.class,
                l -> new HistorialClienteRequest(app).eliminarRegistro(7, l)).args[0]).getEn());
        // Deleting for unknown client 999 ends in onError.
        assertEquals("onError", llamar(HistorialClienteRequest.EliminarHistorialListener.class,
                l -> new HistorialClienteRequest(app).eliminarRegistro(999, l)).metodo);
    }

    @Test
    public void lugaresCercanosNearestFirstWithinTheRadius() {
        Llamada llamada = llamar(LugaresCercanosRequest.OnResponseLugaresCercanos.class,
                l -> new LugaresCercanosRequest(app, l).obtenerLugaresCercanos(500, 7, 1, "-3.9822", "-79.2022", "es", "", "json"));
        String json = llamada.json();
        assertTrue(json.indexOf("Puerta 2") < json.indexOf("Puerta 1"));
    }

    @Test
    public void mensajesYEncuestas() {
        // Each client gets its own pending message: id 2 for client 7 and id 1 for client 8. The
        // listener is given to the constructor.
        assertEquals(2, ((com.solnevel.ktxcore.data.models.DatosNotificacion) llamar(MensajeRequest.VerificarMensajeListener.class,
                l -> new MensajeRequest(l).verificarMensajes(7, 0)).args[0]).getIdMensaje());
        assertEquals(1, ((com.solnevel.ktxcore.data.models.DatosNotificacion) llamar(MensajeRequest.VerificarMensajeListener.class,
                l -> new MensajeRequest(l).verificarMensajes(8, 0)).args[0]).getIdMensaje());
        assertEquals("onResponse", llamar(MensajeEncuestaRequest.ResponderMensajeListener.class,
                l -> new MensajeEncuestaRequest(app).responder(7, 2, 5, "c1", l)).metodo);
        // The survey answer 5 is recorded by the backend as the string "5".
        assertEquals("5", backend.ultima("mensajes/responder").get("respuesta"));
    }

    @Test
    public void tarjetasSeAgreganListanYEliminan() {
        // One PayMendezRequest instance serves the whole add, list, delete, list sequence.
        PayMendezRequest tarjetas = new PayMendezRequest(app);
        // The add result is not checked; the listing that follows shows whether the card was
        // stored.
        llamar(PayMendezRequest.AgregarTarjetaListerner.class, l -> tarjetas.agregarTarjeta(7, "tk", "ana@correo.ec", "VISA 4242", l));
        assertTrue(llamar(PayMendezRequest.ListarCodigoReferidoListerner.class, l -> tarjetas.listarTarjetas(7, "tk", "", "", l))
                .json().contains("VISA 4242"));
        // The card is removed by its last four digits, and the final listing must no longer
        // contain it.
        assertTrue(llamar(PayMendezRequest.EliminarTarjetaListerner.class, l -> tarjetas.eliminarTarjeta(7, "tk", "", "", "", "4242", l))
                .json().contains("Tarjeta eliminada"));
        assertFalse(llamar(PayMendezRequest.ListarCodigoReferidoListerner.class, l -> tarjetas.listarTarjetas(7, "tk", "", "", l))
                .json().contains("VISA 4242"));
    }

    @Test
    public void pedidosStayUnpaidUntilTheTestPays() {
        // Client 7 starts out not apto. backend.marcarPagado is the only step before the second
        // call, so that step is what makes the client apto, and the first check must come before
        // it.
        assertTrue(llamar(PedidosRequest.OnResponseCondiciones.class, l -> new PedidosRequest(app, l).verficarAptoPedidos(7))
                .json().contains("\"apto\":false"));
        backend.marcarPagado(7);
        assertTrue(llamar(PedidosRequest.OnResponseCondiciones.class, l -> new PedidosRequest(app, l).verficarAptoPedidos(7))
                .json().contains("\"apto\":true"));
    }

    @Test
    public void pinHasFourDigits() {
        // A four-digit PIN gives getEn 1 and a two-digit one gives 0.
        assertEquals(1, ((ResponseApiCorto) llamar(PinClienteRequest.EditarPinClienteListener.class,
                l -> new PinClienteRequest(app).editarPinCliente(7, "1234", l)).args[0]).getEn());
        assertEquals(0, ((ResponseApiCorto) llamar(PinClienteRequest.EditarPinClienteListener.class,
                l -> new PinClienteRequest(app).editarPinCliente(7, "12", l)).args[0]).getEn());
    }

    @Test
    public void pushTokenIsRegisteredAndAnEmptyOneRefused() {
        // The push token is the last string argument before the listener, and the backend records
        // it under tokenPush.
        assertEquals("setResponse", llamar(PushRequest.OnResponseRegistrarPush.class, l -> new PushRequest(app).registrarToken(7, "Android", "099",
                "Pixel", "593", "imei", -4.0, -79.2, "", "", "ana@correo.ec", "ktxcore", 1, 1, 1, "token-push", l)).metodo);
        assertEquals("token-push", backend.ultima("push/registrarToken").get("tokenPush"));
        // An empty push token with otherwise identical arguments ends in showRequestError.
        assertEquals("showRequestError", llamar(PushRequest.OnResponseRegistrarPush.class, l -> new PushRequest(app).registrarToken(7, "Android",
                "099", "Pixel", "593", "imei", -4.0, -79.2, "", "", "ana@correo.ec", "ktxcore", 1, 1, 1, "", l)).metodo);
    }

    @Test
    public void recordatorioAddedIsListedEditedAndDeleted() {
        RecordatoriosRequest recordatorios = new RecordatoriosRequest(app);
        // The reminder is built without an id for client 7; adding it returns the id that later
        // calls need.
        Recordatorio recordatorio = new Recordatorio(7, 1, "Colegio", "07:15", "Puerta norte", "Centro", "Bolívar", "Imbabura", -3.996, -79.2035);
        Llamada agregado = llamar(RecordatoriosRequest.AgregarRecordatorioListener.class, l -> recordatorios.agregarRecordatorio(recordatorio, l));
        assertEquals("agregarSuccess", agregado.metodo);
        // The id returned by agregarSuccess is copied onto the object. Without that copy, the edit
        // and the delete below would not carry the stored reminder's id.
        recordatorio.setIdClienteAlarma((Integer) agregado.args[0]);
        assertTrue(llamar(RecordatoriosRequest.RecordatorioObtenerListener.class, l -> recordatorios.obtenerRecordatorio(7, l))
                .json().contains("\"idClienteAlarma\":" + agregado.args[0]));
        recordatorio.setNombre("Escuela");
        assertEquals("editarSuccess", llamar(RecordatoriosRequest.RecordatorioListener.class, l -> recordatorios.editarRecordatorio(recordatorio, l)).metodo);
        assertTrue(llamar(RecordatoriosRequest.RecordatorioObtenerListener.class, l -> recordatorios.obtenerRecordatorio(7, l)).json().contains("Escuela"));
        // Deleting also reports through editarSuccess of RecordatorioListener, not a method of its
        // own.
        assertEquals("editarSuccess", llamar(RecordatoriosRequest.RecordatorioListener.class, l -> recordatorios.eliminarRecordatorio(recordatorio, l)).metodo);
        // After the delete, client 7's reminders serialize to exactly an empty JSON array, so this
        // test relies on client 7 having no other reminders.
        assertEquals("[]", llamar(RecordatoriosRequest.RecordatorioObtenerListener.class, l -> recordatorios.obtenerRecordatorio(7, l)).json());
    }

    @Test
    public void recuperarClaveOnlyForARegisteredEmail() {
        // A registered email gets the confirmation text as args[0], and an unknown one gets
        // showRequestError.
        assertEquals("Enviamos las instrucciones a ana@correo.ec", llamar(RecuperarClaveBaseRequest.RecuperarClaveListener.class,
                l -> new RecuperarClaveBaseRequest(app, l).recuperarClave("ana@correo.ec")).args[0]);
        assertEquals("showRequestError", llamar(RecuperarClaveBaseRequest.RecuperarClaveListener.class,
                l -> new RecuperarClaveBaseRequest(app, l).recuperarClave("nadie@correo.ec")).metodo);
    }

    @Test
    public void registroTakesTheCedulaRouteAndRefusesAKnownEmail() {
        Metadata metadata = new Metadata("1.0", "15", "Google", "Pixel", 80, "Claro", "si", "4G", true);
        // This user is built from JSON with a cedula. The registration is expected to return
        // estado 4 and to forward the cedula in the request parameters.
        DatosCliente.Usuario nuevo = new Gson().fromJson("{\"nombres\":\"Eva\",\"correo\":\"eva@correo.ec\",\"cedula\":\"1104567890\"}",
                DatosCliente.Usuario.class);
        Llamada registro = llamar(RegistroBaseRequest.RegistroListener.class, l -> new RegistroBaseRequest(app).registrarCliente(nuevo, "gcm", metadata, l));
        assertEquals("onResponse", registro.metodo);
        assertEquals(4, ((DatosCliente) registro.args[0]).getEstado());
        assertEquals("1104567890", backend.ultima("registro/cliente").get("cedula"));
        DatosCliente.Usuario ana = new Gson().fromJson("{\"nombres\":\"Ana\",\"correo\":\"ana@correo.ec\"}", DatosCliente.Usuario.class);
        // Registering with an email that is already known ends in onError.
        Llamada repetido = llamar(RegistroBaseRequest.RegistroListener.class, l -> new RegistroBaseRequest(app).registrarCliente(ana, "gcm", metadata, l));
        assertEquals("onError", repetido.metodo);
        // Email verification returns getEn 0 for a registered address, while phone validation
        // returns 1 for this number.
        assertEquals(0, ((ResponseApiCorto) llamar(RegistroBaseRequest.OnResponseVerificarDatos.class,
                l -> new RegistroBaseRequest(app).verificarDatos(RegistroBaseRequest.TIPO_VERIFICACION_CORREO, "ana@correo.ec", l)).args[0]).getEn());
        assertEquals(1, ((ResponseApiCorto) llamar(RegistroBaseRequest.OnResponseVerificarDatos.class,
                l -> new RegistroBaseRequest(app).verificarValidarCelular("0991112233", l)).args[0]).getEn());
    }

    @Test
    public void costoYReserva() {
        // The cost confirmation text is built from the origin and destination names that were
        // passed in.
        assertTrue(llamar(RegistroCostoRequest.RegistroCostoListerner.class, l -> new RegistroCostoRequest(app).registrarCosto(7, 1, 0, -4.0, -79.2,
                3.5, 12, "Centro", "Terminal", "", 1, "", "2.50", "2.50", "", "099", l)).json().contains("Costo de Centro a Terminal registrado"));
        Llamada reserva = llamar(ReservaBaseRequest.ReservaListener.class, l -> new ReservaBaseRequest(app).reserver(7, -4.0, -79.2, "Centro",
                "Bolívar", "Imbabura", "", "099", "", "", "", l));
        assertEquals("Reserva registrada en Centro", ((ResponseApiCorto) reserva.args[0]).getM());
        // This reservation differs from the successful one only in its two blank street fields,
        // and it ends in onError, so those fields are required.
        assertEquals("onError", llamar(ReservaBaseRequest.ReservaListener.class, l -> new ReservaBaseRequest(app).reserver(7, -4.0, -79.2, "Centro",
                "", "", "", "099", "", "", "", l)).metodo);
    }

    @Test
    public void saldoRisesOnceByACodeAndPackagesFollowTheCoverage() {
        // One SaldoRequest is reused, because the redeem steps depend on the balance that came
        // before. It starts at 5.0, rises to 10.0 after one redemption, and stays at 10.0 after a
        // second.
        SaldoRequest saldo = new SaldoRequest(app);
        assertTrue(llamar(SaldoRequest.OnResponseConsultaSaldo.class, l -> saldo.consultarSaldo(7, 1, l)).json().contains("\"saldo\":5.0"));
        // A code can be redeemed only once: the second redemption reports that it was already used
        // and leaves the balance unchanged.
        assertTrue(llamar(SaldoRequest.OnResponseCanjear.class, l -> saldo.canjearCodigo(7, "BIENVENIDA5", l)).json().contains("\"saldo\":10.0"));
        assertTrue(llamar(SaldoRequest.OnResponseCanjear.class, l -> saldo.canjearCodigo(7, "BIENVENIDA5", l)).json().contains("ya fue canjeado"));
        assertTrue(llamar(SaldoRequest.OnResponseConsultaSaldo.class, l -> saldo.consultarSaldo(7, 1, l)).json().contains("\"saldo\":10.0"));
        // Client 8 has no balance record and gets showRequestError.
        assertEquals("showRequestError", llamar(SaldoRequest.OnResponseConsultaSaldo.class, l -> saldo.consultarSaldo(8, 1, l)).metodo);
        String loja = llamar(SaldoRequest.OnResponseListarPaquete.class, l -> saldo.listarPaqueteSaldo(-4.0, -79.2, 7, 1, l)).json();
        // The second point lies in a different coverage area that offers only one of the two
        // packages.
        String zamora = llamar(SaldoRequest.OnResponseListarPaquete.class, l -> saldo.listarPaqueteSaldo(-4.07, -78.95, 7, 1, l)).json();
        assertTrue(loja.contains("Paquete 10") && loja.contains("Paquete 20"));
        assertTrue(!zamora.contains("Paquete 10") && zamora.contains("Paquete 20"));
    }

    @Test
    public void paqueteCompradoQuedaPendienteHastaCancelarlo() {
        SaldoRequest saldo = new SaldoRequest(app);
        // After the purchase, the pending balance reads 11.0. Listing the pending purchases shows
        // the package, and cancelling brings the pending balance back to 0.0.
        assertTrue(llamar(SaldoRequest.OnResponseComprarPaquete.class, l -> saldo.comprarPaqueteSaldo(1, 10, 7, 1, 10, 0, 1, 1, 0, 10, 1, "", "", "ref", l))
                .json().contains("pendiente de pago"));
        assertTrue(llamar(SaldoRequest.OnResponseConsultarSaldoPendiente.class, l -> saldo.consultarSaldoPendiente(7, 1, 0, l))
                .json().contains("\"saldoPendiente\":11.0"));
        assertTrue(llamar(SaldoRequest.OnResponseListarPaquetePendiente.class, l -> saldo.listarPaquetePendiente(7, 1, 1, l)).json().contains("Paquete 10"));
        assertTrue(llamar(SaldoRequest.OnResponseCancelarPaquete.class, l -> saldo.cancelarPaqueteSaldo(7, 1, 1, 1, 1, "", "Ana", "099", "", l))
                .json().contains("Compra cancelada"));
        assertTrue(llamar(SaldoRequest.OnResponseConsultarSaldoPendiente.class, l -> saldo.consultarSaldoPendiente(7, 1, 0, l))
                .json().contains("\"saldoPendiente\":0.0"));
    }

    @Test
    public void serviciosDeUnaCategoria() {
        // Category 1 lists its own services and leaves out those of other categories. Unknown
        // category 9 gets onMessage.
        Llamada taxis = llamar(ServicioCategoriaRequest.ServicioCategoriaListener.class, l -> new ServicioCategoriaRequest(app).obtenerServiciosCategoria(1, l));
        assertTrue(taxis.json().contains("Taxi ejecutivo") && !taxis.json().contains("Encomienda"));
        assertEquals("onMessage", llamar(ServicioCategoriaRequest.ServicioCategoriaListener.class,
                l -> new ServicioCategoriaRequest(app).obtenerServiciosCategoria(9, l)).metodo);
    }

    @Test
    public void preregistroFlow() {
        // One TransicionRequest is used for the whole sequence, whose steps depend on each other:
        // failed verify, first registration, repeat, foreign client, then successful verify.
        TransicionRequest transicion = new TransicionRequest(app);
        // The preregistration login reports through the session listener, and its DatosCliente
        // carries user id 7.
        Llamada login = llamar(SesionBaseRequest.IniciarSesionListener.class, l -> transicion.loginPreregistro("0991234567", l));
        assertEquals(7, ((DatosCliente) login.args[0]).getUsuario().getId());
        // An unknown phone ends in error, which is a different method name from the onError of the
        // other listeners.
        assertEquals("error", llamar(SesionBaseRequest.IniciarSesionListener.class, l -> transicion.loginPreregistro("nadie", l)).metodo);
        // Verifying before preregistering fails. The same call at the end succeeds, so it must
        // stay after realizarPreregistro.
        assertEquals("onError", llamar(TransicionRequest.PreregistroListener.class, l -> transicion.verificarPreregistro(7, 1, l)).metodo);
        // The first preregistration returns getEn 1, and repeating it returns -1.
        assertEquals(1, ((ResponseApiCorto) llamar(TransicionRequest.PreregistroListener.class,
                l -> transicion.realizarPreregistro(7, 1, "0991234567", "Ana", "Torres", l)).args[0]).getEn());
        assertEquals(-1, ((ResponseApiCorto) llamar(TransicionRequest.PreregistroListener.class,
                l -> transicion.realizarPreregistro(7, 1, "0991234567", "Ana", "Torres", l)).args[0]).getEn());
        assertEquals("onError", llamar(TransicionRequest.PreregistroListener.class,
                l -> transicion.realizarPreregistro(8, 1, "123", "Luis", "Mora", l)).metodo);
        assertEquals("onResponse", llamar(TransicionRequest.PreregistroListener.class, l -> transicion.verificarPreregistro(7, 1, l)).metodo);
    }
}
