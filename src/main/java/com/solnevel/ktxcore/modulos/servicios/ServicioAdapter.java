/*
 * Shows one centred text item per service in the list it is given and hands the tapped service to
 * the OnClickItem callback. RecyclerView asks for item views through onCreateViewHolder, fills
 * them through onBindViewHolder and sizes the list from getItemCount. The list is kept by
 * reference, so changes to it show only after the adapter is notified.
 */
package com.solnevel.ktxcore.modulos.servicios;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevel.ktxcore.data.models.RespuestaServicios;

import java.util.List;

/**
 * One item, the service's name, per service of the city; a tap goes to OnClickItem.
 */
public class ServicioAdapter extends RecyclerView.Adapter<ServicioAdapter.ViewHolder> {

    private final List<RespuestaServicios.Servicio> servicios;
    private final Context context;
    private final OnClickItem onClickItem;

    public ServicioAdapter(List<RespuestaServicios.Servicio> servicios, Context context, OnClickItem onClickItem) {
        this.servicios = servicios;
        this.context = context;
        this.onClickItem = onClickItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView nombre = new TextView(context);
        // The width is 120 dp turned into pixels with the screen density, e.g. 120 × 2.0 = 240 px
        // on a density-2 screen, and the height fills the parent.
        nombre.setLayoutParams(new RecyclerView.LayoutParams(
                Math.round(120 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT));
        nombre.setGravity(Gravity.CENTER);
        return new ViewHolder(nombre);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RespuestaServicios.Servicio servicio = servicios.get(position);
        holder.nombre.setText(servicio.getN());
        // The listener is set again on each bind, so a recycled view reports the service now at
        // its position rather than the one it first showed.
        holder.nombre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItem.onClick(servicio);
            }
        });
    }

    /**
     * A city whose answer lists no services has none.
     */
    @Override
    public int getItemCount() {
        return servicios == null ? 0 : servicios.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nombre;

        public ViewHolder(TextView nombre) {
            super(nombre);
            this.nombre = nombre;
        }
    }

    public interface OnClickItem {
        void onClick(RespuestaServicios.Servicio servicio);
    }
}
