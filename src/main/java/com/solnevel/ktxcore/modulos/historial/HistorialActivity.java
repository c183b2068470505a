/*
 * Fills the base list screen with the client's ride history: cargar asks HistorialClienteRequest
 * for page 1 at REGISTROS_POR_PAGINA records per page, and the listener passes the list to mostrar
 * or hands the request's error text to showToast.
 */
package com.solnevel.ktxcore.modulos.historial;

import com.solnevel.ktxcore.data.models.ItemHistorialSolicitud;
import com.solnevel.ktxcore.data.peticiones.HistorialClienteRequest;
import com.solnevel.ktxcore.modulos.base.BaseListaActivity;

import java.util.List;

/**
 * The client's ride history, newest first; a tap picks the ride's address.
 */
public class HistorialActivity extends BaseListaActivity<ItemHistorialSolicitud> {

    /**
     * Page size sent with the request; cargar only ever asks for page 1, so this is the only page
     * the screen loads.
     */
    public static final int REGISTROS_POR_PAGINA = 20;

    /**
     * First page, with no date filter (0 for day, month and year).
     */
    @Override
    protected void cargar(int idCliente) {
        new HistorialClienteRequest(this).consularHistorialCliente(idCliente, 1, REGISTROS_POR_PAGINA, 0, 0, 0,
                new HistorialClienteRequest.HistorialListener() {
                    @Override
                    public void historialDescargados(List<ItemHistorialSolicitud> historialSolicitudes) {
                        mostrar(historialSolicitudes);
                    }

                    @Override
                    public void onException() {
                    }

                    // Unlike onException, a request error carries a text, which reaches the client
                    // as a toast.
                    @Override
                    public void showRequestError(String error) {
                        showToast(error);
                    }
                });
    }
}
