package com.solnevel.ktxcore.modulos.home.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.DatosNotificacion;
import com.solnevel.ktxcore.data.models.Lugar;
import com.solnevel.ktxcore.data.models.ResponseLugaresVoucher;
import com.solnevel.ktxcore.data.peticiones.CredidoRequest;
import com.solnevel.ktxcore.data.peticiones.MensajeRequest;
import com.solnevel.ktxcore.modulos.home.MainActivity;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import org.osmdroid.util.GeoPoint;

import java.util.List;

/**
 * Requests the home screen makes when the services answer brings a new city or a place.
 */
public class UtilRequestMainActivity {

    /**
     * Shows the client's newest message when it is for every city or for this one.
     */
    public void verificarNotificacion(final MainActivity activity, final int idCiudad) {
        new MensajeRequest(new MensajeRequest.VerificarMensajeListener() {
            @Override
            public void nuevoMensaje(DatosNotificacion notificacion) {
                if (notificacion.getEn() == 1 && (notificacion.getIdCiudad() == 0 || notificacion.getIdCiudad() == idCiudad)) {
                    new AlertDialog.Builder(activity).setTitle(notificacion.getTitulo()).setMessage(notificacion.getMensaje())
                            .setPositiveButton(android.R.string.ok, null).show();
                }
            }

            @Override
            public void error(String m) {
            }

            @Override
            public void onException() {
            }
        }).verificarMensajes(new SesionManager(activity).getUser().getId(), 0);
    }

    /**
     * The wallet option shows again where the city accepts the client's vouchers.
     */
    public void cargarFormasDePago(final MainActivity activity, int idCiudad) {
        new CredidoRequest(activity).obtenerLugaresVoucher(idCiudad, new SesionManager(activity).getUser().getToken(),
                new CredidoRequest.LugaresVoucherListener() {
                    @Override
                    public void onSuccess(ResponseLugaresVoucher responseLugaresVoucher) {
                        activity.getNavigationView().getMenu().findItem(R.id.nav_wallet).setVisible(true);
                    }

                    @Override
                    public void onException() {
                    }

                    @Override
                    public void onMessage(String message) {
                    }
                });
    }

    /**
     * Lists the place's pickup points in the form; a tap centres the map on the point and makes
     * its name the reference.
     */
    public void cargarLugares(final MainActivity activity, List<Lugar.PuntoLugar> puntos) {
        LinearLayout lista = activity.getFormView().getLlLugares().findViewById(R.id.llListaLugares);
        lista.removeAllViews();
        for (final Lugar.PuntoLugar punto : puntos) {
            TextView item = new TextView(activity);
            item.setText(punto.getN());
            item.setPadding(0, 16, 0, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.centrarMapa(new GeoPoint(punto.getLt(), punto.getLg()));
                    activity.getFormView().setReferencia(punto.getN());
                }
            });
            lista.addView(item);
        }
    }
}
