/*
 * Generic screen that lists the signed-in client's addresses. A subclass implements cargar to
 * fetch its item type, then passes the results to mostrar. items and the adapter's rows are kept
 * in the same order, so the tapped position picks the item that goes back to the caller.
 */
package com.solnevel.ktxcore.modulos.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.ItemHistorialSolicitud;
import com.solnevel.ktxcore.sdk.util.SesionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the signed-in client's addresses (streets and barrio); a tap returns RESULT_OK with
 * the item as the "solicitud" extra.
 */
public abstract class BaseListaActivity<T extends ItemHistorialSolicitud> extends BaseActivity {

    public static final String EXTRA_SOLICITUD = "solicitud";
    /**
     * Parallel to the adapter: row i shows items.get(i), and onItemClick relies on that.
     */
    private final List<T> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Asks the backend for the client's items and hands them to mostrar.
     */
    protected abstract void cargar(int idCliente);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista);
        ListView lista = findViewById(R.id.lvItems);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lista.setAdapter(adapter);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // T extends the Parcelable ItemHistorialSolicitud, so putExtra takes the
                // Parcelable overload. The caller reads the extra with
                // getParcelableExtra("solicitud").
                setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SOLICITUD, items.get(position)));
                finish();
            }
        });
        // Called only after the adapter exists, because mostrar uses it. It requires
        // SesionManager.getUser() to return the signed-in user.
        cargar(new SesionManager(this).getUser().getId());
    }

    /**
     * Replaces the contents rather than appending, clearing both lists together to keep them
     * aligned; an empty list leaves an empty screen. It must run on the UI thread, because
     * ArrayAdapter.add updates the ListView.
     */
    protected void mostrar(List<T> nuevos) {
        items.clear();
        items.addAll(nuevos);
        adapter.clear();
        for (T item : nuevos) {
            // Streets "Calle 1" and "Calle 2" in barrio "Norte" show as "Calle 1 y Calle 2,
            // Norte". A null part prints as "null".
            adapter.add(item.getCallePrincipal() + " y " + item.getCalleSecundaria() + ", " + item.getBarrioCliente());
        }
    }
}
