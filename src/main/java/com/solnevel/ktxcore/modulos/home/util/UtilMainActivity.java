package com.solnevel.ktxcore.modulos.home.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.modulos.home.MainActivity;

import java.util.List;

/**
 * Changes of the home screen that the services answer drives.
 */
public class UtilMainActivity {

    public static final int ROL_DELIVERY = 2;

    /**
     * The delivery notice shows only where the client's role in the city is the delivery one.
     */
    public void comprobarRol(MainActivity activity, int rol) {
        activity.getLlAvisoDelivery().setVisibility(rol == ROL_DELIVERY ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives each label the city renames (by its view id name) the city's text, keeping its own
     * text to restore.
     */
    public void verificarEtiquetas(MainActivity activity, List<RespuestaServicios.Etiqueta> etiquetas) {
        if (etiquetas == null) {
            return;
        }
        for (RespuestaServicios.Etiqueta etiqueta : etiquetas) {
            View view = activity.findViewById(activity.getResources().getIdentifier(etiqueta.getV(), "id", activity.getPackageName()));
            if (view instanceof TextView) {
                TextView texto = (TextView) view;
                if (texto.getTag(R.id.etiqueta_original) == null) {
                    texto.setTag(R.id.etiqueta_original, texto.getText());
                }
                texto.setText(etiqueta.getT());
            }
        }
    }

    /**
     * Gives every renamed label its own text back.
     */
    public void reiniciarAfectadosEtiquetas(MainActivity activity) {
        restaurar(activity.getWindow().getDecorView());
    }

    private void restaurar(View view) {
        Object original = view.getTag(R.id.etiqueta_original);
        if (original != null) {
            ((TextView) view).setText((CharSequence) original);
            view.setTag(R.id.etiqueta_original, null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                restaurar(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Hides the notices that only make sense inside coverage.
     */
    public void ocultarView(MainActivity activity) {
        activity.getLlAvisoDelivery().setVisibility(View.GONE);
        activity.getLlDetalleLugar().setVisibility(View.GONE);
    }
}
