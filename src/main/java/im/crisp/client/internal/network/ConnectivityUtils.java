/*
 * Static connectivity helpers for the SDK's networking. One check reads the active network's
 * transports. A single system NetworkCallback fans availability changes out to registered
 * listeners. A cached website id is derived from the session's raw id. An HTTP client is built
 * whose interceptor refuses requests while offline. The callback field, the listener list and the
 * cached id pair are process-wide static state. The callback is registered at most once until
 * unregisterNetworkCallback2 clears it.
 */
package im.crisp.client.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.exception.CrispException;
import im.crisp.client.internal.session.SdkSession;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import logging.AppLogger;

import kotlin.collections.EmptySet;

import okhttp3.b0_2;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.p_2;
import okhttp3.u;
import okhttp3.v_2;

import va.f;

public final class ConnectivityUtils {

    /**
     * Null means no callback is registered; it doubles as the guard against registering twice.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Read and written only inside synchronized static methods, so the class lock guards it;
     * entries are unique by equals.
     */
    private static final ArrayList<ConnectivityListener> listeners = new ArrayList<>();
    private static final String BASE_URL = "https://crisp.chat/";

    private static String websiteId;
    /**
     * Raw id that websiteId was derived from; a mismatch triggers recomputation.
     */
    private static String lastRawWebsiteId;

    /**
     * A null context falls back to the application context. The method returns false if none is
     * available or if the system throws SecurityException.
     */
    public static boolean hasNetworkConnection(@Nullable Context context) {
        if (context == null) {
            context = Crisp.getAppContext();
        }

        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // No active network gives null capabilities and so false. A network with none of
                // these three transports also counts as disconnected.
                return capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                );
            } else {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // Before Q, a network that is still connecting already counts as connected.
                return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            }
        } catch (SecurityException ex) {
            // ACCESS_NETWORK_STATE permission should be added in AndroidManifest
        }

        return false;
    }

    /**
     * Register for network connectivity changes.
     */
    public static void registerNetworkCallback2(Context context) {
        if (networkCallback == null) {
            // onAvailable and onLost fire per network. Losing one network notifies listeners as
            // disconnected only if no other network is still up.
            networkCallback =
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(@NonNull Network network) {
                            onNetworkAvailable();
                        }

                        @Override
                        public void onLost(@NonNull Network network) {
                            if (!hasNetworkConnection(context)) {
                                onNetworkLost();
                            }
                        }
                    };
            ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        }
    }

    public static void onNetworkLost() {
        notifyDisconnected();
    }

    public static void unregisterNetworkCallback2(Context context) {
        if (networkCallback != null) {
            ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .unregisterNetworkCallback(networkCallback);
            // Clearing the field allows a later registerNetworkCallback2 to register again.
            networkCallback = null;
        }
    }

    public static synchronized boolean addListener(@NonNull ConnectivityListener listener) {
        // Returns false instead of adding a duplicate, so each listener is notified once per
        // event.
        if (listeners.contains(listener)) return false;

        listeners.add(listener);
        return true;
    }

    public static synchronized boolean removeListener(@NonNull ConnectivityListener listener) {
        if (!listeners.contains(listener)) return false;

        listeners.remove(listener);
        return true;
    }

    @NonNull
    public static String getWebsiteId() throws CrispException {
        String rawWebsiteId = SdkSession.getInstance().getRawWebsiteId();

        // The id is recomputed only on the first call or when the session's raw id has changed
        // since the last successful derivation.
        if (websiteId == null || !rawWebsiteId.equals(lastRawWebsiteId)) {
            try {
                URL baseUrl = new URL(BASE_URL + rawWebsiteId);

                // Rebuild the URL through URI to get a normalized path
                URI normalizedUri = new URI(baseUrl.getProtocol(), baseUrl.getHost(), baseUrl.getPath(),  null);

                // .../websiteid boils down to {"", "websiteid"}, so we get the last element
                String[] pathSegments = normalizedUri.toURL().getPath().split("/");

                // Trailing empty strings are removed by split. So raw "abc/" gives {"", "abc"} and
                // the result is "abc", while "abc/def" gives "def".
                websiteId = pathSegments[pathSegments.length - 1];
                lastRawWebsiteId = rawWebsiteId;
            } catch (MalformedURLException | URISyntaxException ex) {
                // The cache is left untouched on failure, so the next call retries with the
                // current raw id.
                throw new CrispException("Invalid WebsiteID", ex);
            }
        }

        return websiteId;
    }

    @NonNull
    public static v_2 createHttpClient() {
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor();

        u builder = new u();
        builder.d.add(connectivityInterceptor);

        // A log level that maps to NONE adds no logging interceptor at all.
        HttpLoggingInterceptor.Level level = Crisp.getLogLevel().toHttpLevel();

        if (level != HttpLoggingInterceptor.Level.NONE) {
            new d4.a_2(13);
            eb.a_2 logging = new eb.a_2();
            logging.a = EmptySet.INSTANCE;
            logging.b = HttpLoggingInterceptor.Level.NONE; // What gets logged
            // This final assignment sets the logging detail to the level mapped from the SDK log
            // level.
            logging.b = level;

            builder.c.add(logging);
        }

        return new v_2(builder);
    }

    private static b0_2 proceedIfConnected(@NonNull p_2 chain) throws IOException {
        // Connectivity is checked again on every request through the application-context fallback.
        if (isConnected()) {
            f realChain = ((f) chain);
            return realChain.b(realChain.e);
        }

        AppLogger.warn("No network connectivity");

        throw new IOException("No network connectivity");
    }

    private static void logInfo(String message) {
        Crisp.log(Logger.Level.INFO, "Crisp", message);
    }

    public static void log(String message) {
        logInfo(message);
    }

    public static b0_2 intercept(@NonNull f chain) throws IOException {
        return proceedIfConnected(chain);
    }

    public static boolean isConnected() {
        return hasNetworkConnection(null);
    }

    /**
     * Listeners run under the class lock on the callback's thread. A listener must not call
     * addListener or removeListener from here, since the list is being iterated directly.
     */
    private static synchronized void notifyConnected() {
        for (ConnectivityListener listener : listeners) {
            listener.onConnected();
        }
    }

    private static synchronized void notifyDisconnected() {
        for (ConnectivityListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    public static void onNetworkAvailable() {
        notifyConnected();
    }

    public interface ConnectivityListener {
        void onConnected();

        void onDisconnected();
    }

}
