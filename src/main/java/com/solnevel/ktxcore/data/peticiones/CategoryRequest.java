/*
 * Wraps three endpoints (category list, consult details and a rating) as asynchronous Retrofit
 * calls built from the inherited retrofit instance, with results routed to a ReservaListener
 * passed in per call. For the list and consult calls, an en flag of 1 means success, any other
 * value sends the server text from getM() to onError, and a missing body or a transport failure
 * goes to onException. The rating call forwards the body without any check. No state is kept
 * between requests.
 */
package com.solnevel.ktxcore.data.peticiones;

import android.content.Context;

import com.solnevel.ktxcore.data.apis.ApiAyuda;
import com.solnevel.ktxcore.data.models.ModelAnswer;
import com.solnevel.ktxcore.data.models.ModelAnswerConsult;
import com.solnevel.ktxcore.data.models.ModelCalifique;
import com.solnevel.ktxcore.data.models.ModelCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryRequest extends BaseRequest {

    /**
     * One callback type serves all three requests: listCategory reports through onLista, onError
     * or onException, infoConsult through onInfoConsult, onError or onException, and
     * califiqueAnswer through onResponse or onException.
     */
    public interface ReservaListener {
        void onInfoConsult(ModelAnswerConsult answerConsult);

        void onException();

        void onLista(List<ModelCategory> lsCategory);

        void onError(String msgError);

        void onResponse(ModelCalifique califique);
    }

    public CategoryRequest(Context context) {
        super();
    }

    /**
     * Requests the child categories of idCatPadre; the list reaches onLista only when the answer's
     * en flag equals 1.
     */
    public void listCategory(int idCatPadre, final ReservaListener reservaListener) {
        ApiAyuda.Category category = retrofit.create(ApiAyuda.Category.class);
        Call<ModelAnswer> modelAnswerCall = category.listCategory(idCatPadre);
        modelAnswerCall.enqueue(new Callback<ModelAnswer>() {
            @Override
            public void onResponse(Call<ModelAnswer> call, Response<ModelAnswer> response) {
                // Retrofit gives a null body when the HTTP status is not 2xx, so that case ends in
                // onException rather than onError.
                ModelAnswer answer = response.body();
                if (answer != null) {
                    // For example, en 0 sends the server text from getM() to onError instead of
                    // delivering a list.
                    if (answer.getEn() == 1) {
                        reservaListener.onLista(answer.getlSc());
                    } else {
                        reservaListener.onError(answer.getM());
                    }
                } else {
                    reservaListener.onException();
                }
            }

            @Override
            public void onFailure(Call<ModelAnswer> call, Throwable t) {
                reservaListener.onException();
            }
        });
    }

    /**
     * Same en convention as listCategory, but the whole ModelAnswerConsult object is handed to
     * onInfoConsult on success.
     */
    public void infoConsult(int idConsult, int idCliente, final ReservaListener reservaListener) {
        ApiAyuda.Consult consult = retrofit.create(ApiAyuda.Consult.class);
        Call<ModelAnswerConsult> consultCall = consult.modelAnswerConsult(idConsult, idCliente);
        consultCall.enqueue(new Callback<ModelAnswerConsult>() {
            @Override
            public void onResponse(Call<ModelAnswerConsult> call, Response<ModelAnswerConsult> response) {

                ModelAnswerConsult answerConsult = response.body();
                if (answerConsult != null) {
                    if (answerConsult.getEn() == 1) {
                        reservaListener.onInfoConsult(answerConsult);
                    } else {

                        reservaListener.onError(answerConsult.getM());
                    }
                } else {
                    reservaListener.onException();
                }
            }

            @Override
            public void onFailure(Call<ModelAnswerConsult> call, Throwable t) {
                reservaListener.onException();
            }
        });
    }

    /**
     * Submits rating cal for consult idConsult within category idCat.
     */
    public void califiqueAnswer(int idConsult, int idCat, int cal, final ReservaListener reservaListener) {

        ApiAyuda.Califique califique = retrofit.create(ApiAyuda.Califique.class);
        Call<ModelCalifique> califiqueCall = califique.califique(idConsult, idCat, cal);
        califiqueCall.enqueue(new Callback<ModelCalifique>() {
            @Override
            public void onResponse(Call<ModelCalifique> call, Response<ModelCalifique> response) {
                // The body is forwarded unchecked, so the listener must handle a null califique
                // for a non-2xx status and must inspect any success flag itself.
                ModelCalifique califiqueResponse = response.body();

                reservaListener.onResponse(califiqueResponse);
            }

            @Override
            public void onFailure(Call<ModelCalifique> call, Throwable t) {
                reservaListener.onException();
            }
        });
    }

}
