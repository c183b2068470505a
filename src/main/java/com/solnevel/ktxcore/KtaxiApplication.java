package com.solnevel.ktxcore;

import android.app.Application;

import com.solnevel.ktxcore.sdk.KtaxiSdk;

/**
 * Sets up the SDK configuration (application id and backend base URL) from the resources. The
 * system property "ktaxi.url", when set, points the backend elsewhere (the start command and the
 * tests use it for the stand-in server).
 */
public class KtaxiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String url = System.getProperty("ktaxi.url", getString(R.string.url_base));
        KtaxiSdk.init(new KtaxiSdk.Configuracion(getResources().getInteger(R.integer.id_aplicativo), url));
    }
}
