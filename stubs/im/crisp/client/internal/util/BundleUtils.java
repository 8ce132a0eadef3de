/*
 * Stand-in for the Crisp SDK's BundleUtils: reads a Parcelable of a given class back from saved
 * state, with the typed getter where the platform has it.
 */
package im.crisp.client.internal.util;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BundleUtils {

    private BundleUtils() {
    }

    @Nullable
    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelable(@NonNull final Bundle bundle, @NonNull final String key,
                                                         @NonNull final Class<T> type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, type);
        }
        final Parcelable value = bundle.getParcelable(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
