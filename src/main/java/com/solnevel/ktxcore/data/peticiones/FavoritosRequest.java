/*
 * Downloads a client's favourite places as a list of ItemFavorito. The request is sent
 * asynchronously, and the result or the failure goes to the listener passed in with that call. The
 * no-arg super() reads the base URL from KtaxiSdk.getConfiguration(), so the SDK must be
 * configured first.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiCliente;
import com.solnevel.ktxcore.data.models.ItemFavorito;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the favourite places of a client.
 */
public class FavoritosRequest extends BaseRequest {

    /**
     * Each new instance builds its own Retrofit through BaseRequest.
     */
    public FavoritosRequest(Context context) {
        super();
    }

    /**
     * A list, even an empty one, goes to favoritosDescargados; a null body or a failed call to
     * onException.
     */
    public void obtenerFavoritos(int idCliente, final FavoritosListener favoritosListener) {
        // Gson builds each ItemFavorito from the JSON array. A body of [] becomes an empty,
        // non-null list.
        retrofit.create(ApiCliente.IFavoritos.class).listarFavoritos(idCliente).enqueue(new Callback<List<ItemFavorito>>() {
            @Override
            public void onResponse(Call<List<ItemFavorito>> call, Response<List<ItemFavorito>> response) {
                List<ItemFavorito> favoritos = response.body();
                // An HTTP error such as 500 has a null body and goes to onException, while a
                // successful empty list goes to favoritosDescargados.
                if (favoritos != null) {
                    favoritosListener.favoritosDescargados(favoritos);
                } else {
                    favoritosListener.onException();
                }
            }

            @Override
            public void onFailure(Call<List<ItemFavorito>> call, Throwable t) {
                // Network failures and Gson parse failures both reach onException, so the caller
                // cannot tell them apart.
                favoritosListener.onException();
            }
        });
    }

    public interface FavoritosListener {
        void favoritosDescargados(List<ItemFavorito> favoritos);

        void onException();
    }
}
