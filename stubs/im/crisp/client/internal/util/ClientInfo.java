/*
 * Stand-in for the Crisp SDK's ClientInfo: the client description that the prelude request
 * carries (SettingsApi.getPrelude's query value).
 */
package im.crisp.client.internal.util;

import android.os.Build;

import androidx.annotation.NonNull;

public final class ClientInfo {

    private ClientInfo() {
    }

    @NonNull
    public static String get() {
        return "android;" + Build.VERSION.SDK_INT + ";" + Build.MODEL;
    }
}
