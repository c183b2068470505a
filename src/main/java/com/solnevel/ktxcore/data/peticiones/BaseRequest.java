package com.solnevel.ktxcore.data.peticiones;

import com.solnevel.ktxcore.sdk.KtaxiSdk;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the request classes: Retrofit with Gson on the backend's base URL.
 */
public class BaseRequest {

    public Retrofit retrofit;

    /**
     * Uses the base URL of the SDK configuration.
     */
    public BaseRequest() {
        this(KtaxiSdk.getConfiguration().getUrl());
    }

    public BaseRequest(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
