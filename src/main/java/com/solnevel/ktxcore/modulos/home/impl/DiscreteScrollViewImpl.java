package com.solnevel.ktxcore.modulos.home.impl;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevel.ktxcore.data.models.RespuestaServicios;
import com.solnevel.ktxcore.modulos.home.MainActivity;
import com.solnevel.ktxcore.modulos.home.RequestServiceHandler;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.List;

/**
 * The service picker's listener: the service under the picker's centre becomes the current one.
 */
public class DiscreteScrollViewImpl implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    public MainActivity activity;

    public DiscreteScrollViewImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        seleccionar(adapterPosition);
    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        seleccionar(adapterPosition);
    }

    private void seleccionar(int adapterPosition) {
        // The picker's new adapter is set before the activity's list of services, so the positions
        // are read from the response that the adapter was made from.
        List<RespuestaServicios.Servicio> servicios = activity.getRespuestaServicios() != null ? activity.getRespuestaServicios().getS() : null;
        int posicion = activity.getServiciosAdapter().getRealPosition(adapterPosition);
        if (servicios != null && posicion < servicios.size() && servicios.get(posicion) != activity.getServicioActual()) {
            new RequestServiceHandler().cargarServicio(activity, servicios.get(posicion));
        }
    }
}
