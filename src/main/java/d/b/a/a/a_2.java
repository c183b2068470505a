package d.b.a.a;

import android.content.Context;

import com.solnevel.ktxcore.sdk.KtaxiSdk;

/**
 * Helpers of the request classes: the backend's base URL and the string builder of the reminder
 * hashes.
 */
public class a_2 {

    /**
     * Base URL of the backend, as configured in KtaxiSdk when the application starts.
     */
    public static String a(Context context) {
        return KtaxiSdk.getConfiguration().getUrl();
    }

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
