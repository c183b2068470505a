/*
 * Base screen that exposes the user's preferences, a connectivity check and a long toast. It also
 * watches the default network: redCallback is registered in onResume and unregistered in onPause,
 * so it fires only while the screen is in front. On loss it calls conexionRedPerdida on the UI
 * thread, and subclasses may override that method.
 */
package com.solnevel.ktxcore.modulos.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.sdk.util.SesionManager;

/**
 * Base of the app's screens: the user's preferences, the network state and toasts. While the
 * screen is in front, losing the network calls conexionRedPerdida.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * onLost runs on a ConnectivityManager thread, not the main one, so the toast and any override
     * of conexionRedPerdida are posted through runOnUiThread.
     */
    private final ConnectivityManager.NetworkCallback redCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onLost(Network network) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    conexionRedPerdida();
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // registerDefaultNetworkCallback requires API level 24 or later. This registration must
        // stay paired with the unregister in onPause, or the callback stays registered after the
        // screen has left the foreground.
        getConnectivityManager().registerDefaultNetworkCallback(redCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getConnectivityManager().unregisterNetworkCallback(redCallback);
    }

    /**
     * The default only shows msg_sin_conexion as a long toast; a subclass overrides this method to
     * react in its own way.
     */
    public void conexionRedPerdida() {
        showToast(getString(R.string.msg_sin_conexion));
    }

    public SesionManager.Preferencia getPreferencia() {
        // Builds a new SesionManager on every call and returns its preference.
        return new SesionManager(this).getPreferencia();
    }

    public boolean isConexcionRedEstablecida() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and this method then
        // returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showToast(String mensaje) {
        Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show();
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
