/*
 * Stand-in for the Crisp SDK's CrispNotificationClient, its push side (Firebase messaging in the
 * SDK; no push service runs here). It keeps the website it was configured for and the device's
 * push token once one is known; work waiting for a token is queued and run when it arrives.
 * Sending a token hands it to the joined session through ChatController.
 */
package im.crisp.client.external.notification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.session.SdkSession;

import java.util.ArrayList;
import java.util.List;

public final class CrispNotificationClient {

    public interface TokenCallback {
        void onToken(@Nullable String token);
    }

    @Nullable
    private static String websiteId;
    @Nullable
    private static String websiteToken;
    @Nullable
    private static String pushToken;
    private static final List<TokenCallback> waiting = new ArrayList<>();

    private CrispNotificationClient() {
    }

    /**
     * Notifications are on when the app enabled them for the configured website
     * (Crisp.enableNotifications).
     */
    public static boolean isEnabled() {
        return SdkSession.getInstance().isNotificationsEnabled();
    }

    public static synchronized void configure(@NonNull final Context context, @Nullable final String websiteId,
                                              @Nullable final String websiteToken) {
        CrispNotificationClient.websiteId = websiteId;
        CrispNotificationClient.websiteToken = websiteToken;
    }

    @Nullable
    public static synchronized String getWebsiteId() {
        return websiteId;
    }

    @Nullable
    public static synchronized String getWebsiteToken() {
        return websiteToken;
    }

    /**
     * Runs the callback with the push token now if it is known, else when it arrives.
     */
    public static void enqueue(@NonNull final TokenCallback callback) {
        final String token;
        synchronized (CrispNotificationClient.class) {
            token = pushToken;
            if (token == null) {
                waiting.add(callback);
                return;
            }
        }
        callback.onToken(token);
    }

    /**
     * The push service's new token: kept, and handed to the queued callbacks.
     */
    public static void onNewToken(@NonNull final String token) {
        final List<TokenCallback> ready;
        synchronized (CrispNotificationClient.class) {
            pushToken = token;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (final TokenCallback callback : ready) callback.onToken(token);
    }

    public static void sendTokenToCrisp(@NonNull final Context context, @NonNull final String token) {
        ChatController.getInstance().registerPushToken(context, token);
    }
}
