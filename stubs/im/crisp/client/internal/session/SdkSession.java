/*
 * Stand-in for the Crisp SDK's SdkSession (the SDK is not served by any registry): what the SDK
 * keeps about the configured website and the visitor's session. The website id, token id, session
 * id and notification choice are kept in the app's preferences, so a chat reopened later continues
 * the same session; the website settings and the last join answer are kept in memory. One
 * instance per process, made on the first getInstance(Context).
 */
package im.crisp.client.internal.session;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import java.util.HashMap;
import java.util.Map;

public final class SdkSession {
    private static final String PREFS = "crisp_sdk_session";
    private static final String KEY_WEBSITE_ID = "website_id";
    private static final String KEY_TOKEN_ID = "token_id";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_SESSION_KEY = "session_key";
    private static final String KEY_NOTIFICATIONS = "notifications_enabled";

    @Nullable
    private static SdkSession instance;

    /**
     * Null only for an instance made before any context was given; it then keeps its values in
     * memory alone.
     */
    @Nullable
    private SharedPreferences prefs;
    private final Map<String, Object> values = new HashMap<>();
    @Nullable
    private SettingsEvent settings;
    @Nullable
    private SessionJoinedEvent sessionJoinedEvent;

    private SdkSession(@Nullable final Context context) {
        attach(context);
    }

    @NonNull
    public static synchronized SdkSession getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new SdkSession(context.getApplicationContext());
        } else if (instance.prefs == null) {
            instance.attach(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * For callers without a context (the network helpers), after the facade has made the
     * instance.
     */
    @NonNull
    public static synchronized SdkSession getInstance() {
        if (instance == null) {
            instance = new SdkSession(null);
        }
        return instance;
    }

    private void attach(@Nullable final Context context) {
        if (context == null) return;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Values set before a context was known are written through now.
        for (final Map.Entry<String, Object> entry : values.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Nullable
    private synchronized String getString(@NonNull final String key) {
        if (prefs != null) return prefs.getString(key, null);
        final Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    private synchronized void put(@NonNull final String key, @Nullable final Object value) {
        values.put(key, value);
        if (prefs == null) return;
        final SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @Nullable
    public String getWebsiteId() {
        return getString(KEY_WEBSITE_ID);
    }

    /**
     * A new website drops the settings and the session of the old one.
     */
    public void setWebsiteId(@NonNull final String websiteId) {
        if (!websiteId.equals(getWebsiteId())) {
            synchronized (this) {
                settings = null;
                sessionJoinedEvent = null;
            }
            put(KEY_SESSION_ID, null);
        }
        put(KEY_WEBSITE_ID, websiteId);
    }

    /**
     * The website id as configured, before ConnectivityUtils.getWebsiteId normalises it. An
     * unconfigured SDK gives the empty string, which no website has.
     */
    @NonNull
    public String getRawWebsiteId() {
        final String websiteId = getWebsiteId();
        return websiteId != null ? websiteId : "";
    }

    @Nullable
    public String getTokenId() {
        return getString(KEY_TOKEN_ID);
    }

    public void setTokenId(@Nullable final String tokenId) {
        put(KEY_TOKEN_ID, tokenId);
    }

    /**
     * Id of the session the realtime server gave for this website, kept to rejoin it.
     */
    @Nullable
    public String getSessionId() {
        return getString(KEY_SESSION_ID);
    }

    @Nullable
    public String getSessionKey() {
        return getString(KEY_SESSION_KEY);
    }

    public void setSessionKey(@Nullable final String sessionKey) {
        put(KEY_SESSION_KEY, sessionKey);
    }

    public synchronized boolean isNotificationsEnabled() {
        if (prefs != null) return prefs.getBoolean(KEY_NOTIFICATIONS, false);
        return Boolean.TRUE.equals(values.get(KEY_NOTIFICATIONS));
    }

    public void setNotificationsEnabled(final boolean enabled) {
        put(KEY_NOTIFICATIONS, enabled);
    }

    @Nullable
    public synchronized SettingsEvent getSettings() {
        return settings;
    }

    public synchronized void setSettings(@Nullable final SettingsEvent settings) {
        this.settings = settings;
    }

    @Nullable
    public synchronized SessionJoinedEvent getSessionJoinedEvent() {
        return sessionJoinedEvent;
    }

    public void setSessionJoinedEvent(@NonNull final SessionJoinedEvent event) {
        synchronized (this) {
            sessionJoinedEvent = event;
        }
        put(KEY_SESSION_ID, event.getSessionId());
    }

    /**
     * Forgets the visitor's session (its id, key and join answer); the website stays configured,
     * so the next chat starts a new session on it.
     */
    public void reset() {
        synchronized (this) {
            sessionJoinedEvent = null;
        }
        put(KEY_SESSION_ID, null);
        put(KEY_SESSION_KEY, null);
    }
}
