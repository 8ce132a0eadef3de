/*
 * Stand-in for the Crisp SDK's resource lookup under the name its permission code uses (the
 * shrinker's merge): finds a string resource's id by its name in the app's package.
 */
package im.crisp.client.internal.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class ProxyConfigRewriter {
    private ProxyConfigRewriter() {
    }

    @StringRes
    public static int getStringResId(@NonNull final Context context, @NonNull final String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
