/*
 * Stand-in for the Crisp SDK's ResourceUtils: the host app's name, as the notification prompt
 * names it.
 */
package im.crisp.client.internal.util;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    @NonNull
    public static String getAppName(@NonNull final Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
