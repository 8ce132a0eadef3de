/*
 * Stand-in for the Crisp SDK's UrlUtils: opens a link from the chat in the browser (or whatever
 * app handles it); a link nothing handles is dropped.
 */
package im.crisp.client.internal.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean openUrl(@NonNull final Context context, @NonNull final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (final ActivityNotFoundException e) {
            return false;
        }
    }
}
