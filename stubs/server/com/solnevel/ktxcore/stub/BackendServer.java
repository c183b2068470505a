package com.solnevel.ktxcore.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for the company's backend, which cannot be had: a small HTTP server (the JDK's
 * HttpServer and Gson) on this machine that answers the form POSTs of the data/apis interfaces
 * from an in-memory store loaded from backend.json. Coverage, addresses, history, reminders,
 * balances and the rest are computed from that store. Advertising is plain (no ads), cards are
 * only kept in memory, purchases stay unpaid unless a test calls marcarPagado, and sign-in finds
 * a user by e-mail or phone.
 */
public class BackendServer {

    private static BackendServer instancia;

    private final Gson gson = new Gson();
    private final Map<String, Function<Map<String, String>, Object>> rutas = new HashMap<>();
    private final Map<String, Map<String, String>> ultimas = new HashMap<>();
    private final Set<Integer> pagados = new HashSet<>();
    private final HttpServer server;
    private JsonObject datos;
    private int siguienteId;

    /**
     * The one server of this JVM, started on the port of -Dktaxi.puerto (a free one by default);
     * -Dktaxi.url then points the app at it.
     */
    public static synchronized BackendServer iniciar() throws IOException {
        if (instancia == null) {
            instancia = new BackendServer(Integer.getInteger("ktaxi.puerto", 0));
            System.setProperty("ktaxi.url", instancia.url());
        }
        instancia.reiniciar();
        return instancia;
    }

    public BackendServer(int puerto) throws IOException {
        registrarRutas();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        server.createContext("/", this::atender);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Reloads the store from backend.json, forgetting every change and payment.
     */
    public synchronized void reiniciar() {
        datos = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String coleccion : new String[]{"recordatorios", "compras", "tarjetas", "reservas", "costos", "preregistros", "lugaresCliente"}) {
            datos.add(coleccion, new JsonArray());
        }
        datos.add("tokensPush", new JsonObject());
        datos.add("canjeados", new JsonArray());
        pagados.clear();
        ultimas.clear();
        siguienteId = 1000;
    }

    /**
     * Billing: the client's purchases count as paid from now on.
     */
    public synchronized void marcarPagado(int idCliente) {
        pagados.add(idCliente);
    }

    /**
     * The form fields of the last call to a path, or null.
     */
    public synchronized Map<String, String> ultima(String ruta) {
        return ultimas.get(ruta);
    }

    private synchronized void atender(HttpExchange exchange) throws IOException {
        String ruta = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> campos = new HashMap<>();
        String cuerpo = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String par : cuerpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        Function<Map<String, String>, Object> ruta0 = rutas.get(ruta);
        int estado = ruta0 == null ? 404 : 200;
        byte[] respuesta = new byte[0];
        if (ruta0 != null) {
            ultimas.put(ruta, campos);
            try {
                respuesta = gson.toJson(ruta0.apply(campos)).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException datoInvalido) {
                estado = 400;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(estado, respuesta.length == 0 ? -1 : respuesta.length);
        try (OutputStream salida = exchange.getResponseBody()) {
            salida.write(respuesta);
        }
    }

    private void registrarRutas() {
        rutas.put("servicios/activos", this::serviciosActivos);
        rutas.put("servicios/empresas", this::empresas);
        rutas.put("servicios/categoria", p -> lista(filtrar("serviciosCategoria", "idCategoria", i(p, "idCategoria")), "lC", "Sin servicios en la categoría"));
        rutas.put("destino/direccion", this::direccion);
        rutas.put("destino/lugaresCercanos", this::lugaresCercanos);
        rutas.put("destino/coordenadasLugar", this::coordenadasLugar);
        rutas.put("mapa/token", p -> buscar("tokensMapa", "idAplicativo", i(p, "idAplicativo")) != null
                ? corta(1, "Token vigente") : corta(0, "Sin token de mapas"));
        rutas.put("historial/solicitudes", p -> pagina(historialDe(p), i(p, "pagina"), i(p, "registroPorPagina")));
        rutas.put("historial/cuantos", p -> o("registros", historialDe(p).size()));
        rutas.put("historial/eliminar", this::eliminarHistorial);
        rutas.put("historial/conductor", this::conductor);
        rutas.put("historial/valorar", this::valorar);
        rutas.put("cliente/favoritos", p -> filtrar("favoritos", "idCliente", i(p, "idCliente")));
        rutas.put("cliente/pin", p -> usuario("id", p.get("idCliente")) != null && p.get("pin").matches("\\d{4}")
                ? corta(1, "PIN actualizado") : corta(0, "El PIN debe tener cuatro dígitos"));
        rutas.put("cliente/recuperarClave", p -> usuario("correo", p.get("correo")) != null
                ? o("estado", 1, "mensaje", "Enviamos las instrucciones a " + p.get("correo"))
                : o("estado", 0, "mensaje", "El correo no está registrado"));
        rutas.put("transicion/login", this::login);
        rutas.put("transicion/preregistro", this::preregistro);
        rutas.put("transicion/verificar", p -> preregistroDe(p) != null
                ? corta(1, "Preregistro vigente") : corta(-1, "No existe un preregistro"));
        rutas.put("registro/cliente", this::registrar);
        rutas.put("registro/verificarDatos", this::verificarDatos);
        rutas.put("registro/verificarCelular", p -> p.get("celular").matches("09\\d{8}")
                ? corta(1, "Número válido") : corta(0, "El número no es válido"));
        rutas.put("recordatorios/agregar", this::agregarRecordatorio);
        rutas.put("recordatorios/editar", this::editarRecordatorio);
        rutas.put("recordatorios/eliminar", this::eliminarRecordatorio);
        rutas.put("recordatorios/obtener", this::obtenerRecordatorios);
        rutas.put("mensajes/verificar", this::verificarMensaje);
        rutas.put("mensajes/responder", this::responderMensaje);
        rutas.put("feedback/contactenos", p -> p.getOrDefault("mensaje", "").trim().isEmpty()
                ? o("estado", 0, "mensaje", "El mensaje está vacío")
                : o("estado", 1, "mensaje", "Gracias " + p.get("persona") + ", recibimos tu mensaje sobre " + p.get("motivo")));
        rutas.put("voucher/credito", this::credito);
        rutas.put("voucher/lugares", this::lugaresVoucher);
        rutas.put("voucher/nota", p -> corta(1, "Nota registrada para " + p.get("persona")));
        rutas.put("ayuda/categorias", p -> lista(filtrar("categorias", "padre", i(p, "idCategoriaPadre")), "lSc", "Sin categorías"));
        rutas.put("ayuda/consulta", this::consulta);
        rutas.put("ayuda/calificar", this::calificar);
        rutas.put("saldo/consultar", this::consultarSaldo);
        rutas.put("saldo/paquetes", this::paquetes);
        rutas.put("saldo/comprarPaquete", this::comprar);
        rutas.put("saldo/paquetesPendientes", p -> {
            JsonArray paquetes = new JsonArray();
            for (JsonObject compra : comprasPendientes(p)) {
                paquetes.add(buscar("paquetes", "id", compra.get("idPaquete").getAsInt()));
            }
            return o("en", 1, "lP", paquetes);
        });
        rutas.put("saldo/pendiente", p -> {
            double pendiente = 0;
            for (JsonObject compra : comprasPendientes(p)) {
                pendiente += buscar("paquetes", "id", compra.get("idPaquete").getAsInt()).get("saldo").getAsDouble();
            }
            return o("en", 1, "saldoPendiente", pendiente);
        });
        rutas.put("saldo/cancelarPaquete", p -> {
            List<JsonObject> compras = comprasPendientes(p);
            if (compras.isEmpty()) {
                return corta(0, "No hay una compra pendiente de ese paquete");
            }
            datos.getAsJsonArray("compras").remove(compras.get(0));
            return corta(1, "Compra cancelada");
        });
        rutas.put("saldo/canjear", this::canjear);
        rutas.put("compras/apto", p -> o("en", 1, "apto", pagados.contains(i(p, "idCliente")),
                "m", pagados.contains(i(p, "idCliente")) ? "Cliente apto para pedidos" : "El cliente no tiene pagos registrados"));
        rutas.put("dashbutton/vincular", p -> {
            return buscar("favoritos", "id", i(p, "idFavorito"), "idCliente", i(p, "idCliente")) != null
                    ? corta(1, "Dashbutton " + p.get("numeroDashbutton") + " vinculado a " + p.get("alias"))
                    : corta(0, "El favorito no es del cliente");
        });
        rutas.put("push/registrarToken", p -> {
            if (p.getOrDefault("tokenPush", "").isEmpty()) {
                return corta(0, "El token está vacío");
            }
            datos.getAsJsonObject("tokensPush").addProperty(p.get("idCliente"), p.get("tokenPush"));
            return corta(1, "Token registrado");
        });
        rutas.put("reserva/reservar", p -> {
            if (p.getOrDefault("callePrincipal", "").isEmpty()) {
                return corta(0, "Falta la calle principal");
            }
            datos.getAsJsonArray("reservas").add(gson.toJsonTree(p));
            return corta(1, "Reserva registrada en " + p.get("barrio"));
        });
        rutas.put("solicitud/registrarCosto", p -> {
            JsonObject costo = gson.toJsonTree(p).getAsJsonObject();
            costo.addProperty("id", ++siguienteId);
            datos.getAsJsonArray("costos").add(costo);
            return o("en", 1, "m", "Costo de " + p.get("origen") + " a " + p.get("destino") + " registrado", "id", siguienteId);
        });
        rutas.put("tarjetas/agregar", p -> {
            datos.getAsJsonArray("tarjetas").add(o("idCliente", i(p, "idCliente"), "tarjeta", p.get("json")));
            return corta(1, "Tarjeta agregada");
        });
        rutas.put("tarjetas/listar", p -> {
            JsonArray tarjetas = new JsonArray();
            for (JsonObject tarjeta : filtrar("tarjetas", "idCliente", i(p, "idCliente"))) {
                tarjetas.add(tarjeta.get("tarjeta"));
            }
            return o("en", 1, "lT", tarjetas);
        });
        rutas.put("tarjetas/eliminar", p -> {
            for (JsonObject tarjeta : filtrar("tarjetas", "idCliente", i(p, "idCliente"))) {
                if (tarjeta.get("tarjeta").getAsString().contains(p.get("numeroTarjeta"))) {
                    datos.getAsJsonArray("tarjetas").remove(tarjeta);
                    return corta(1, "Tarjeta eliminada");
                }
            }
            return corta(0, "Tarjeta no encontrada");
        });
        for (String publicidad : new String[]{"publicidad/componentes", "publicidad/componentesCiudad", "publicidad/obtener"}) {
            rutas.put(publicidad, p -> corta(1, "Sin publicidad"));
        }
        rutas.put("publicidad/componenteVisto", p -> corta(1, "Componente visto"));
    }

    // ---- coverage, companies and addresses

    private Object serviciosActivos(Map<String, String> p) {
        double lt = d(p, "latitud");
        double lg = d(p, "longitud");
        JsonObject ciudad = contiene("ciudades", "poligono", lt, lg, 0);
        if (ciudad == null) {
            return corta(-1, "No existe cobertura en esta ubicación");
        }
        int idCiudad = ciudad.get("id").getAsInt();
        JsonObject barrio = contiene("barrios", "poligono", lt, lg, idCiudad);
        JsonObject lugar = contiene("lugares", "limite", lt, lg, idCiudad);
        return o("en", 1, "idC", idCiudad, "nC", ciudad.get("n"), "nB", barrio == null ? null : barrio.get("n"),
                "rC", ciudad.get("rC"), "s", ciudad.get("s"), "l", lugar, "cnf", ciudad.get("cnf"));
    }

    private Object empresas(Map<String, String> p) {
        JsonArray empresas = new JsonArray();
        for (JsonObject empresa : filtrar("empresas", "idCiudad", i(p, "idCiudad"))) {
            if (empresa.getAsJsonArray("tipos").contains(gson.toJsonTree(i(p, "idTipoServicio")))
                    && metros(d(p, "latitud"), d(p, "longitud"), empresa.get("lt").getAsDouble(), empresa.get("lg").getAsDouble()) <= i(p, "radioMaximo")) {
                empresas.add(empresa);
            }
        }
        return empresas.size() == 0 ? corta(0, "No hay empresas cerca") : o("en", 1, "lE", empresas);
    }

    /**
     * The two streets nearest to the point, within 300 metres.
     */
    private Object direccion(Map<String, String> p) {
        double lt = d(p, "latitud");
        double lg = d(p, "longitud");
        List<JsonObject> calles = new ArrayList<>();
        for (JsonElement calle : datos.getAsJsonArray("calles")) {
            if (metrosASegmento(lt, lg, calle.getAsJsonObject()) <= 300) {
                calles.add(calle.getAsJsonObject());
            }
        }
        calles.sort((a, b) -> Double.compare(metrosASegmento(lt, lg, a), metrosASegmento(lt, lg, b)));
        return o("st1", calles.size() > 0 ? calles.get(0).get("n") : null, "st2", calles.size() > 1 ? calles.get(1).get("n") : null);
    }

    private Object lugaresCercanos(Map<String, String> p) {
        double lt = Double.parseDouble(p.get("latitud"));
        double lg = Double.parseDouble(p.get("longitud"));
        List<JsonObject> cercanos = new ArrayList<>();
        for (JsonObject lugar : filtrar("lugares", "idCiudad", i(p, "idCiudad"))) {
            for (JsonElement punto : lugar.getAsJsonArray("lP")) {
                if (metros(lt, lg, punto.getAsJsonObject().get("lt").getAsDouble(), punto.getAsJsonObject().get("lg").getAsDouble()) <= i(p, "radio")) {
                    cercanos.add(punto.getAsJsonObject());
                }
            }
        }
        cercanos.sort((a, b) -> Double.compare(metros(lt, lg, a.get("lt").getAsDouble(), a.get("lg").getAsDouble()),
                metros(lt, lg, b.get("lt").getAsDouble(), b.get("lg").getAsDouble())));
        return cercanos.isEmpty() ? corta(0, "No hay lugares cerca") : o("en", 1, "lL", cercanos);
    }

    private Object coordenadasLugar(Map<String, String> p) {
        JsonObject lugar = o("idCliente", i(p, "idCliente"), "lugar", p.get("lugar"), "direccion", p.get("direccion"),
                "lt", Double.parseDouble(p.get("latitud")), "lg", Double.parseDouble(p.get("longitud")));
        int idLugar = i(p, "idLugar") > 0 ? i(p, "idLugar") : ++siguienteId;
        lugar.addProperty("idLugar", idLugar);
        datos.getAsJsonArray("lugaresCliente").add(lugar);
        return o("en", 1, "m", p.get("lugar") + " guardado", "idLugar", idLugar);
    }

    // ---- history and drivers

    /**
     * The client's rides of the date (0 for any day, month or year), newest first.
     */
    private List<JsonObject> historialDe(Map<String, String> p) {
        List<JsonObject> rides = new ArrayList<>();
        for (JsonObject ride : filtrar("historial", "idCliente", i(p, "idCliente"))) {
            String[] fecha = ride.get("fecha").getAsString().split("-");
            if ((i(p, "anio") == 0 || i(p, "anio") == Integer.parseInt(fecha[0])) && (i(p, "mes") == 0 || i(p, "mes") == Integer.parseInt(fecha[1]))
                    && (i(p, "dia") == 0 || i(p, "dia") == Integer.parseInt(fecha[2]))) {
                rides.add(ride);
            }
        }
        rides.sort((a, b) -> b.get("fecha").getAsString().compareTo(a.get("fecha").getAsString()));
        return rides;
    }

    private static List<JsonObject> pagina(List<JsonObject> items, int pagina, int porPagina) {
        int desde = Math.min(items.size(), (pagina - 1) * porPagina);
        return items.subList(desde, Math.min(items.size(), desde + porPagina));
    }

    private Object eliminarHistorial(Map<String, String> p) {
        if (usuario("id", p.get("idCliente")) == null) {
            return corta(0, "El cliente no existe");
        }
        List<JsonObject> rides = filtrar("historial", "idCliente", i(p, "idCliente"));
        rides.forEach(datos.getAsJsonArray("historial")::remove);
        return rides.isEmpty() ? corta(2, "El historial ya estaba vacío") : corta(1, rides.size() + " registros eliminados");
    }

    private Object conductor(Map<String, String> p) {
        JsonObject conductor = buscar("conductores", "idTaxi", i(p, "idTaxi"), "idFlota", i(p, "idFlota"));
        return conductor != null
                ? o("en", 1, "nombre", conductor.get("nombre"), "placa", conductor.get("placa"))
                : corta(0, "Conductor no encontrado");
    }

    private Object valorar(Map<String, String> p) {
        JsonObject ride = buscar("historial", "id", i(p, "idSolicitud"));
        if (ride == null || i(p, "puntuacion") < 1 || i(p, "puntuacion") > 5) {
            return o("error", 1, "m", "No se puede valorar la solicitud");
        }
        ride.addProperty("puntuacion", i(p, "puntuacion"));
        return o("error", 0, "m", "Gracias por valorar con " + i(p, "puntuacion"));
    }

    // ---- sign-in, registration and pre-registration

    private Object login(Map<String, String> p) {
        JsonObject usuario = usuario("correo", p.get("usuario"));
        usuario = usuario != null ? usuario : usuario("celular", p.get("usuario"));
        return usuario != null ? o("error", 0, "estado", 1, "u", usuario) : o("error", 0, "estado", 0, "mensaje", "Usuario no registrado");
    }

    private Object registrar(Map<String, String> p) {
        if (usuario("correo", p.get("correo")) != null) {
            return o("error", 0, "estado", -1, "mensaje", "El correo ya está registrado");
        }
        JsonObject usuario = o("id", ++siguienteId, "nombres", p.get("nombres"), "apellidos", p.get("apellidos"), "correo", p.get("correo"),
                "celular", p.get("celular"), "cedula", p.getOrDefault("cedula", ""), "pasaporte", p.getOrDefault("pasaporte", ""),
                "codigoPais", p.get("codigoPais"), "token", "tk-" + siguienteId);
        datos.getAsJsonArray("usuarios").add(usuario);
        return o("error", 0, "estado", 4, "mensaje", "Registro exitoso", "u", usuario);
    }

    private Object verificarDatos(Map<String, String> p) {
        String campo = new String[]{"", "celular", "correo", "cedula", "pasaporte"}[i(p, "tipoVerificacion")];
        return usuario(campo, p.get("dato")) != null ? corta(0, "El dato ya está registrado") : corta(1, "Dato disponible");
    }

    private JsonObject preregistroDe(Map<String, String> p) {
        return buscar("preregistros", "idCliente", i(p, "idCliente"), "idTipo", i(p, "idTipo"));
    }

    private Object preregistro(Map<String, String> p) {
        if (!p.getOrDefault("numeroTelefonico", "").matches("09\\d{8}")) {
            return corta(0, "El número no es válido");
        }
        if (preregistroDe(p) != null) {
            return corta(-1, "Ya existe un preregistro");
        }
        datos.getAsJsonArray("preregistros").add(o("idCliente", i(p, "idCliente"), "idTipo", i(p, "idTipo"), "nombres", p.get("nombres")));
        return corta(1, "Preregistro de " + p.get("nombres") + " realizado");
    }

    // ---- reminders: id1..id3 are recomputed from the same fields; a mismatch is refused

    private boolean firmado(Map<String, String> p, String id1, String id2, String id3) {
        return id1.equals(p.get("id1")) && id2.equals(p.get("id2")) && id3.equals(p.get("id3"));
    }

    private String firmaCliente(Map<String, String> p) {
        return md5(p.get("idAplicativo") + md5(p.get("idCliente")));
    }

    private Object agregarRecordatorio(Map<String, String> p) {
        String ts = p.get("timestamp");
        if (!firmado(p, md5(p.get("sonara") + md5(p.get("nombre"))), sha256(ts + md5(p.get("idCliente"))), md5(sha256(p.get("idCliente")) + ts))) {
            return corta(0, "Firma no válida");
        }
        JsonObject recordatorio = recordatorio(p, ++siguienteId);
        datos.getAsJsonArray("recordatorios").add(recordatorio);
        return o("en", 1, "m", "Recordatorio " + p.get("nombre") + " agregado", "idClienteAlarma", siguienteId);
    }

    private Object editarRecordatorio(Map<String, String> p) {
        String ts = p.get("timestamp");
        JsonObject actual = recordatorioDe(p);
        if (!firmado(p, firmaCliente(p), sha256(ts + md5(p.get("idClienteAlarma"))), md5(sha256(p.get("nombre")) + ts)) || actual == null) {
            return corta(0, "No se puede editar el recordatorio");
        }
        datos.getAsJsonArray("recordatorios").remove(actual);
        datos.getAsJsonArray("recordatorios").add(recordatorio(p, i(p, "idClienteAlarma")));
        return corta(1, "Recordatorio " + p.get("nombre") + " actualizado");
    }

    private Object eliminarRecordatorio(Map<String, String> p) {
        String ts = p.get("timestamp");
        JsonObject actual = recordatorioDe(p);
        if (!firmado(p, firmaCliente(p), sha256(ts + md5(p.get("idClienteAlarma"))), md5(sha256(p.get("idAplicativo")) + ts)) || actual == null) {
            return corta(0, "No se puede eliminar el recordatorio");
        }
        datos.getAsJsonArray("recordatorios").remove(actual);
        return corta(1, "Recordatorio eliminado");
    }

    private Object obtenerRecordatorios(Map<String, String> p) {
        String ts = p.get("timestamp");
        if (!firmado(p, firmaCliente(p), sha256(ts + md5(p.get("idCliente"))), md5(sha256(p.get("idAplicativo")) + ts))) {
            return corta(0, "Firma no válida");
        }
        return o("en", 1, "lA", filtrar("recordatorios", "idCliente", i(p, "idCliente")));
    }

    private JsonObject recordatorio(Map<String, String> p, int id) {
        JsonObject recordatorio = gson.toJsonTree(p).getAsJsonObject();
        for (String firma : new String[]{"id1", "id2", "id3", "timestamp", "idAplicativo"}) {
            recordatorio.remove(firma);
        }
        recordatorio.addProperty("idClienteAlarma", id);
        recordatorio.addProperty("idCliente", i(p, "idCliente"));
        return recordatorio;
    }

    private JsonObject recordatorioDe(Map<String, String> p) {
        return buscar("recordatorios", "idClienteAlarma", i(p, "idClienteAlarma"), "idCliente", i(p, "idCliente"));
    }

    // ---- messages, vouchers, help

    private Object verificarMensaje(Map<String, String> p) {
        JsonObject nuevo = null;
        for (JsonElement elemento : datos.getAsJsonArray("mensajes")) {
            JsonObject mensaje = elemento.getAsJsonObject();
            int para = mensaje.get("idCliente").getAsInt();
            if ((para == 0 || para == i(p, "idCliente")) && mensaje.get("idMensaje").getAsInt() > i(p, "idMensajeMostrado")
                    && (nuevo == null || mensaje.get("idMensaje").getAsInt() > nuevo.get("idMensaje").getAsInt())) {
                nuevo = mensaje;
            }
        }
        if (nuevo == null) {
            return corta(0, "Sin mensajes nuevos");
        }
        JsonObject respuesta = nuevo.deepCopy();
        respuesta.addProperty("en", 1);
        return respuesta;
    }

    private Object responderMensaje(Map<String, String> p) {
        JsonObject mensaje = buscar("mensajes", "idMensaje", i(p, "idMensaje"));
        if (mensaje == null || !mensaje.get("encuesta").getAsBoolean()) {
            return corta(0, "El mensaje no es una encuesta");
        }
        mensaje.addProperty("respuesta" + i(p, "idCliente"), i(p, "respuesta"));
        return corta(1, "Respuesta registrada");
    }

    private Object credito(Map<String, String> p) {
        JsonObject credito = buscar("creditos", "idCliente", i(p, "idCliente"), "token", p.get("token"));
        return credito != null
                ? o("en", 1, "m", "Crédito disponible", "saldo", credito.get("saldo")) : corta(0, "El cliente no tiene crédito");
    }

    private Object lugaresVoucher(Map<String, String> p) {
        if (buscar("creditos", "token", p.get("token")) == null) {
            return corta(0, "Token no válido");
        }
        JsonArray nombres = new JsonArray();
        filtrar("lugaresVoucher", "idCiudad", i(p, "idCiudad")).forEach(lugar -> nombres.add(lugar.get("n")));
        return nombres.size() == 0 ? corta(0, "La ciudad no acepta vouchers") : o("en", 1, "lL", nombres);
    }

    private Object consulta(Map<String, String> p) {
        JsonObject consulta = buscar("consultas", "id", i(p, "idConsulta"), "idCliente", i(p, "idCliente"));
        return consulta != null
                ? o("en", 1, "pregunta", consulta.get("pregunta"), "respuesta", consulta.get("respuesta"))
                : corta(0, "Consulta no encontrada");
    }

    private Object calificar(Map<String, String> p) {
        JsonObject consulta = buscar("consultas", "id", i(p, "idConsulta"));
        if (consulta == null || i(p, "calificacion") < 1 || i(p, "calificacion") > 5) {
            return corta(0, "No se puede calificar");
        }
        consulta.addProperty("calificacion" + i(p, "idCategoria"), i(p, "calificacion"));
        return corta(1, "Calificación de " + i(p, "calificacion") + " registrada");
    }

    // ---- balance: packages, purchases (unpaid until marcarPagado) and codes

    private JsonObject saldoDe(int idCliente, int idEmpresa) {
        return buscar("saldos", "idCliente", idCliente, "idEmpresa", idEmpresa);
    }

    private Object consultarSaldo(Map<String, String> p) {
        JsonObject saldo = saldoDe(i(p, "idUsuario"), i(p, "idEmpresa"));
        return saldo == null ? corta(0, "Sin saldo en esta empresa") : o("en", 1, "m", "Saldo", "saldo", saldo.get("saldo"));
    }

    private Object paquetes(Map<String, String> p) {
        JsonObject ciudad = contiene("ciudades", "poligono", d(p, "latitud"), d(p, "longitud"), 0);
        if (ciudad == null) {
            return corta(0, "No existe cobertura en esta ubicación");
        }
        JsonArray paquetes = new JsonArray();
        for (JsonObject paquete : filtrar("paquetes", "idEmpresa", i(p, "idEmpresa"))) {
            if (paquete.getAsJsonArray("ciudades").contains(ciudad.get("id"))) {
                paquetes.add(paquete);
            }
        }
        return o("en", 1, "lP", paquetes);
    }

    private Object comprar(Map<String, String> p) {
        if (buscar("paquetes", "id", i(p, "idPaquete")) == null) {
            return corta(0, "Paquete no encontrado");
        }
        datos.getAsJsonArray("compras").add(o("idCliente", i(p, "idUsuario"), "idEmpresa", i(p, "idEmpresa"), "idPaquete", i(p, "idPaquete")));
        return corta(1, pagados.contains(i(p, "idUsuario")) ? "Compra pagada" : "Compra registrada, pendiente de pago");
    }

    /**
     * Purchases not paid yet of the client in the company (idPaquete 0 for any package).
     */
    private List<JsonObject> comprasPendientes(Map<String, String> p) {
        List<JsonObject> compras = new ArrayList<>();
        if (!pagados.contains(i(p, "idUsuario"))) {
            for (JsonObject compra : filtrar("compras", "idCliente", i(p, "idUsuario"))) {
                if (compra.get("idEmpresa").getAsInt() == i(p, "idEmpresa")
                        && (i(p, "idPaquete") == 0 || compra.get("idPaquete").getAsInt() == i(p, "idPaquete"))) {
                    compras.add(compra);
                }
            }
        }
        return compras;
    }

    private Object canjear(Map<String, String> p) {
        JsonObject codigo = buscar("codigos", "codigo", p.get("codigo"));
        if (codigo == null) {
            return corta(0, "El código no es válido");
        }
        if (datos.getAsJsonArray("canjeados").contains(codigo.get("codigo"))) {
            return corta(0, "El código ya fue canjeado");
        }
        datos.getAsJsonArray("canjeados").add(codigo.get("codigo"));
        int idEmpresa = codigo.get("idEmpresa").getAsInt();
        JsonObject saldo = saldoDe(i(p, "idUsuario"), idEmpresa);
        if (saldo == null) {
            saldo = o("idCliente", i(p, "idUsuario"), "idEmpresa", idEmpresa, "saldo", 0.0);
            datos.getAsJsonArray("saldos").add(saldo);
        }
        saldo.addProperty("saldo", saldo.get("saldo").getAsDouble() + codigo.get("valor").getAsDouble());
        return o("en", 1, "m", "Código canjeado", "saldo", saldo.get("saldo"));
    }

    // ---- store helpers

    private List<JsonObject> filtrar(String coleccion, String campo, Object valor) {
        List<JsonObject> encontrados = new ArrayList<>();
        for (JsonElement elemento : datos.getAsJsonArray(coleccion)) {
            if (coincide(elemento.getAsJsonObject(), campo, valor)) {
                encontrados.add(elemento.getAsJsonObject());
            }
        }
        return encontrados;
    }

    private JsonObject buscar(String coleccion, String campo, Object valor) {
        List<JsonObject> encontrados = filtrar(coleccion, campo, valor);
        return encontrados.isEmpty() ? null : encontrados.get(0);
    }

    /**
     * The first item whose two fields hold the two values.
     */
    private JsonObject buscar(String coleccion, String campo, Object valor, String campo2, Object valor2) {
        for (JsonObject item : filtrar(coleccion, campo, valor)) {
            if (coincide(item, campo2, valor2)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Whether the item's field holds the value; a missing or null field matches nothing.
     */
    private static boolean coincide(JsonObject item, String campo, Object valor) {
        JsonElement dato = item.get(campo);
        return dato != null && !dato.isJsonNull() && dato.getAsString().equals(String.valueOf(valor));
    }

    private JsonObject usuario(String campo, String valor) {
        return valor == null ? null : buscar("usuarios", campo, valor);
    }

    private static Object lista(List<JsonObject> items, String campo, String vacio) {
        return items.isEmpty() ? corta(0, vacio) : o("en", 1, campo, items);
    }

    private static JsonObject corta(int en, String m) {
        return o("en", en, "m", m);
    }

    private static JsonObject o(Object... clavesYValores) {
        JsonObject objeto = new JsonObject();
        for (int k = 0; k < clavesYValores.length; k += 2) {
            objeto.add((String) clavesYValores[k], new Gson().toJsonTree(clavesYValores[k + 1]));
        }
        return objeto;
    }

    private static int i(Map<String, String> p, String campo) {
        return Integer.parseInt(p.get(campo));
    }

    private static double d(Map<String, String> p, String campo) {
        return Double.parseDouble(p.get(campo));
    }

    // ---- geometry

    /**
     * The first item of the collection (of the city, when idCiudad is not 0) whose polygon holds
     * the point.
     */
    private JsonObject contiene(String coleccion, String campo, double lt, double lg, int idCiudad) {
        for (JsonElement elemento : datos.getAsJsonArray(coleccion)) {
            JsonObject item = elemento.getAsJsonObject();
            if ((idCiudad == 0 || item.get("idCiudad").getAsInt() == idCiudad) && dentro(item.getAsJsonArray(campo), lt, lg)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Ray casting over vertices given as [lt, lg] pairs or {lt, lg} objects.
     */
    private static boolean dentro(JsonArray vertices, double lt, double lg) {
        boolean dentro = false;
        for (int a = 0, b = vertices.size() - 1; a < vertices.size(); b = a++) {
            double[] va = vertice(vertices.get(a));
            double[] vb = vertice(vertices.get(b));
            if ((va[1] > lg) != (vb[1] > lg) && lt < (vb[0] - va[0]) * (lg - va[1]) / (vb[1] - va[1]) + va[0]) {
                dentro = !dentro;
            }
        }
        return dentro;
    }

    private static double[] vertice(JsonElement vertice) {
        if (vertice.isJsonArray()) {
            return new double[]{vertice.getAsJsonArray().get(0).getAsDouble(), vertice.getAsJsonArray().get(1).getAsDouble()};
        }
        return new double[]{vertice.getAsJsonObject().get("lt").getAsDouble(), vertice.getAsJsonObject().get("lg").getAsDouble()};
    }

    private static double metros(double lt1, double lg1, double lt2, double lg2) {
        double dLt = Math.toRadians(lt2 - lt1);
        double dLg = Math.toRadians(lg2 - lg1);
        double h = Math.pow(Math.sin(dLt / 2), 2) + Math.cos(Math.toRadians(lt1)) * Math.cos(Math.toRadians(lt2)) * Math.pow(Math.sin(dLg / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * Distance to a street segment, on a local flat projection.
     */
    private static double metrosASegmento(double lt, double lg, JsonObject calle) {
        double[] a = vertice(calle.get("a"));
        double[] b = vertice(calle.get("b"));
        double escala = Math.cos(Math.toRadians(lt));
        double ax = (a[1] - lg) * escala, ay = a[0] - lt, bx = (b[1] - lg) * escala, by = b[0] - lt;
        double largo = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
        double t = largo == 0 ? 0 : Math.max(0, Math.min(1, -(ax * (bx - ax) + ay * (by - ay)) / largo));
        return Math.hypot(ax + t * (bx - ax), ay + t * (by - ay)) * 111320;
    }

    private static String md5(String texto) {
        return hex("MD5", texto);
    }

    private static String sha256(String texto) {
        return hex("SHA-256", texto);
    }

    private static String hex(String algoritmo, String texto) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algoritmo).digest(texto.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
