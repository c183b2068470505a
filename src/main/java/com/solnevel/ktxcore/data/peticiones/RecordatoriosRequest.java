/*
 * Sends the calls that create, edit, delete and list Recordatorio entries to the server through
 * Retrofit, and reports each outcome to a listener callback. Each public method takes one
 * millisecond timestamp and derives three token strings, id1, id2 and id3, from it together with
 * client, alarm or app ids using MetodosValidacion. It then enqueues an asynchronous call on the
 * retrofit instance inherited from BaseRequest. Every callback maps the reply the same way: a null
 * body or a transport failure goes to onException, en == 1 goes to the success method, and any
 * other en goes to the error method with the server's message m. The class holds no fields of its
 * own.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiRecordatorio;
import com.solnevel.ktxcore.data.models.Recordatorio;
import com.solnevel.ktxcore.data.models.ResponseAgregarAlarma;
import com.solnevel.ktxcore.data.models.ResponseAlarma;
import com.solnevel.ktxcore.data.models.ResponseApiCorto;
import com.solnevel.ktxcore.sdk.KtaxiSdk;
import com.solnevel.ktxcore.sdk.util.MetodosValidacion;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordatoriosRequest extends BaseRequest {

    /**
     * The context argument is not stored; only the setup done by BaseRequest through super() is
     * used.
     */
    public RecordatoriosRequest(Context context) {
        super();
    }

    /**
     * On success the listener gets the alarm id from body.getIdClienteAlarma(). editarRecordatorio
     * and eliminarRecordatorio both read an alarm id from recordatorio.getIdClienteAlarma().
     */
    public void agregarRecordatorio(Recordatorio recordatorio, final AgregarRecordatorioListener mView) {
        // The timestamp is read once, so the same string is mixed into id2 and id3 and is also
        // sent as its own parameter. For example, with timestamp "T" and client 42, id2 =
        // SHA256("T" + MD5("42")).
        String timestamp = "" + new Date().getTime();
        // Here id1 mixes getSonara() with the name. Editing and deleting instead build id1 from
        // the app id and the client id.
        String id1 = MetodosValidacion.MD5(recordatorio.getSonara() + MetodosValidacion.MD5(recordatorio.getNombre()));
        String id2 = MetodosValidacion.SHA256(new StringBuilder(timestamp).append(MetodosValidacion.MD5("" + recordatorio.getIdCliente())).toString());
        // id3 = MD5(SHA256(client id as text) + timestamp); the "" + prefix turns the int id into
        // its decimal string before hashing.
        String id3 = MetodosValidacion.MD5(MetodosValidacion.SHA256("" + recordatorio.getIdCliente()) + timestamp);
        retrofit.create(ApiRecordatorio.IRecordatorio.class)
                .agregarRecordatorio(recordatorio.getIdCliente(), recordatorio.getIdCiudad(), recordatorio.getNombre(),
                        recordatorio.getSonara(), recordatorio.getReferencia(), recordatorio.getBarrio(), recordatorio.getCallePrincipal(),
                        recordatorio.getCalleSecundaria(), recordatorio.getLatitud(), recordatorio.getLongitud(), id1, id2, id3,
                        timestamp, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<ResponseAgregarAlarma>() {
                    @Override
                    public void onResponse(Call<ResponseAgregarAlarma> call, Response<ResponseAgregarAlarma> response) {
                        // Retrofit returns a null body for non-2xx HTTP replies, so HTTP errors
                        // end in onException rather than in showRequestError.
                        ResponseAgregarAlarma body = response.body();
                        if (body != null) {
                            // Only en == 1 counts as success; any other value, such as 0 or a
                            // negative code, is reported with the server message m.
                            if (body.getEn() == 1)
                                mView.agregarSuccess(body.getIdClienteAlarma(), body.getM());
                            else
                                mView.showRequestError(body.getM());
                        } else
                            mView.onException();
                    }

                    @Override
                    public void onFailure(Call<ResponseAgregarAlarma> call, Throwable t) {
                        mView.onException();
                    }
                });
    }

    /**
     * getIdClienteAlarma() must be set, because it identifies the reminder both in the call and
     * inside id2.
     */
    public void editarRecordatorio(Recordatorio recordatorio, final RecordatorioListener mView) {
        String timestamp = "" + new Date().getTime();
        // id1 = MD5(app id + MD5(client id)). The same formula is used by eliminarRecordatorio and
        // obtenerRecordatorio.
        String id1 = MetodosValidacion.MD5(KtaxiSdk.getConfiguration().getIdAplicativo() + MetodosValidacion.MD5("" + recordatorio.getIdCliente()));
        String id2 = MetodosValidacion.SHA256(new StringBuilder(timestamp).append(MetodosValidacion.MD5("" + recordatorio.getIdClienteAlarma())).toString());
        // Unlike the other methods, id3 here hashes the reminder name together with the timestamp.
        String id3 = MetodosValidacion.MD5(MetodosValidacion.SHA256(recordatorio.getNombre()) + timestamp);
        retrofit.create(ApiRecordatorio.IRecordatorio.class)
                .editarRecordatorio(recordatorio.getIdCliente(), recordatorio.getIdCiudad(), recordatorio.getIdClienteAlarma(),
                        recordatorio.getNombre(), recordatorio.getSonara(), recordatorio.getReferencia()
                        , recordatorio.getBarrio(), recordatorio.getCallePrincipal(), recordatorio.getCalleSecundaria()
                        , recordatorio.getLatitud(), recordatorio.getLongitud(), id1, id2, id3,
                        timestamp, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<ResponseApiCorto>() {
                    @Override
                    public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                        ResponseApiCorto body = response.body();
                        if (body != null) {
                            if (body.getEn() == 1)
                                mView.editarSuccess(body.getM());
                            else
                                mView.showRequestError(body.getM());
                        } else
                            mView.onException();
                    }

                    @Override
                    public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                        mView.onException();
                    }
                });
    }

    /**
     * Deletion reuses RecordatorioListener and reports success through editarSuccess. Here mView
     * may be null, and in that case every outcome is dropped.
     */
    public void eliminarRecordatorio(Recordatorio recordatorio, final RecordatorioListener mView) {
        String timestamp = "" + new Date().getTime();
        String id1 = MetodosValidacion.MD5(KtaxiSdk.getConfiguration().getIdAplicativo() + MetodosValidacion.MD5("" + recordatorio.getIdCliente()));
        String id2 = MetodosValidacion.SHA256(new StringBuilder(timestamp).append(MetodosValidacion.MD5("" + recordatorio.getIdClienteAlarma())).toString());
        // id3 here is built from the app id, not from the name as in editarRecordatorio.
        String id3 = MetodosValidacion.MD5(MetodosValidacion.SHA256("" + KtaxiSdk.getConfiguration().getIdAplicativo()) + timestamp);
        retrofit.create(ApiRecordatorio.IRecordatorio.class)
                .eliminarRecordatorio(recordatorio.getIdCliente(), recordatorio.getIdClienteAlarma(), id1, id2, id3,
                        timestamp, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<ResponseApiCorto>() {
                    @Override
                    public void onResponse(Call<ResponseApiCorto> call, Response<ResponseApiCorto> response) {
                        ResponseApiCorto body = response.body();
                        if (body != null) {
                            if (body.getEn() == 1) {
                                if (mView != null)
                                    mView.editarSuccess(body.getM());
                            } else if (mView != null)
                                mView.showRequestError(body.getM());
                        } else if (mView != null)
                            mView.onException();
                    }

                    @Override
                    public void onFailure(Call<ResponseApiCorto> call, Throwable t) {
                        if (mView != null)
                            mView.onException();
                    }
                });
    }

    /**
     * There is no alarm id here, so idCliente also takes the alarm id's place inside id2. On en ==
     * 1 the listener gets the list exactly as body.getlA() returns it.
     */
    public void obtenerRecordatorio(int idCliente, final RecordatorioObtenerListener favoritoObtenerListener) {
        String timestamp = "" + new Date().getTime();
        String id1 = MetodosValidacion.MD5(KtaxiSdk.getConfiguration().getIdAplicativo() + MetodosValidacion.MD5("" + idCliente));
        String id2 = MetodosValidacion.SHA256(new StringBuilder(timestamp).append(MetodosValidacion.MD5("" + idCliente)).toString());
        String id3 = MetodosValidacion.MD5(MetodosValidacion.SHA256("" + KtaxiSdk.getConfiguration().getIdAplicativo()) + timestamp);
        retrofit.create(ApiRecordatorio.IRecordatorio.class)
                .obtenerRecordatorio(idCliente, id1, id2, id3, timestamp, KtaxiSdk.getConfiguration().getIdAplicativo())
                .enqueue(new Callback<ResponseAlarma>() {
                    @Override
                    public void onResponse(Call<ResponseAlarma> call, Response<ResponseAlarma> response) {
                        ResponseAlarma body = response.body();
                        if (body != null) {
                            if (body.getEn() == 1) {
                                favoritoObtenerListener.onResponse(body.getlA());
                            } else
                                favoritoObtenerListener.onError(body.getM());
                        } else
                            favoritoObtenerListener.onException();
                    }

                    @Override
                    public void onFailure(Call<ResponseAlarma> call, Throwable t) {
                        favoritoObtenerListener.onException();
                    }
                });
    }

    /**
     * Java inserts the implicit super() call, so the BaseRequest setup still runs; the listener
     * argument is not kept.
     */
    public RecordatoriosRequest(RecordatorioListener listener) {
    }

    public interface RecordatorioObtenerListener {
        void onResponse(List<Recordatorio> recordatorios);

        void onError(String message);

        void onException();
    }

    public interface RecordatorioCantidadListener {
        void onResponse(int cantidadRecordatorios);

        void onError(String message);

        void onException();
    }

    /**
     * Shared by editarRecordatorio and eliminarRecordatorio; editarSuccess carries the server
     * message for both.
     */
    public interface RecordatorioListener {
        void editarSuccess(String message);

        void showRequestError(String message);

        void onException();
    }

    /**
     * agregarSuccess also receives the alarm id returned by the server for the new reminder.
     */
    public interface AgregarRecordatorioListener {
        void agregarSuccess(int idClienteAlarma, String message);

        void showRequestError(String message);

        void onException();
    }
}
