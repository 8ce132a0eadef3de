/*
 * Stand-in for the Crisp SDK's checks on user profile values: the avatar must be a URL, the email
 * and the phone must match the platform's patterns.
 */
package im.crisp.client.internal.util;

import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;

public final class SubscriptionStore {

    private SubscriptionStore() {
    }

    @Nullable
    public static URL parseUrl(@NonNull final String url) {
        try {
            return new URL(url);
        } catch (final MalformedURLException e) {
            return null;
        }
    }

    public static boolean isValidEmail(@NonNull final String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(@NonNull final String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }
}
