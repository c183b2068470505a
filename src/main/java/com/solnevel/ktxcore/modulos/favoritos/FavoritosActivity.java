/*
 * Fills the base list screen with the client's favourites: cargar asks FavoritosRequest for them
 * by client id, and the listener passes the downloaded list to mostrar.
 */
package com.solnevel.ktxcore.modulos.favoritos;

import com.solnevel.ktxcore.data.models.ItemFavorito;
import com.solnevel.ktxcore.data.peticiones.FavoritosRequest;
import com.solnevel.ktxcore.modulos.base.BaseListaActivity;

import java.util.List;

/**
 * The client's favourite places; a tap picks the favourite's address.
 */
public class FavoritosActivity extends BaseListaActivity<ItemFavorito> {

    @Override
    protected void cargar(int idCliente) {
        new FavoritosRequest(this).obtenerFavoritos(idCliente, new FavoritosRequest.FavoritosListener() {
            @Override
            public void favoritosDescargados(List<ItemFavorito> favoritos) {
                mostrar(favoritos);
            }

            // A failed download calls nothing, so the list keeps whatever it showed before.
            @Override
            public void onException() {
            }
        });
    }
}
