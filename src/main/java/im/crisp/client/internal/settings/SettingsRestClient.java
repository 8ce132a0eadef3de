/*
 * Loads website settings over HTTP in two asynchronous steps and reports the outcome to a
 * SettingsListener. loadSettingsForWebsite resolves the website id and fetches the prelude with
 * the client info string. When the prelude carries a URL, it then fetches the settings using the
 * prelude's cuid. A settings event that arrives is stamped with the website id and that URL and is
 * prepared before the listener receives it. Failures go to onSettingsError with an exception type
 * that tells which step failed. The API proxy is built lazily on first use and cached in a static
 * field.
 */
package im.crisp.client.internal.settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.i1_2;

import com.google.gson.Gson;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.model.Prelude;
import im.crisp.client.internal.exception.EmptyResponseException;
import im.crisp.client.internal.exception.RequestFailedException;
import im.crisp.client.internal.exception.SocketDisabledException;
import im.crisp.client.internal.exception.WebsiteIdException;
import im.crisp.client.internal.serialization.GsonFactory;
import im.crisp.client.internal.network.ConnectivityUtils;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.util.ClientInfo;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import l1.k_2;

import okhttp3.n_2;
import okhttp3.o_2;
import okhttp3.v_2;

import retrofit2.l0_2;
import retrofit2.q0_2;
import retrofit2.r0_2;

/**
 * Class which loads settings via REST API
 */
public final class SettingsRestClient {

    /**
     * Implemented by callers to receive either the prepared settings event or the exception that
     * ended the load.
     */
    public interface SettingsListener {

        void onSettingsLoaded(@NonNull SettingsEvent event);

        void onSettingsError(@NonNull Throwable exception);

    }

    private static final String TAG = "CrispSettingsREST";
    private static final String BASE_URL = "https://settings.crisp.chat/client/website/";
    /**
     * Built once by getApi and reused afterwards. It stays null after a failed build, so the next
     * call tries again.
     */
    private static SettingsApi api;

    /**
     * Skips the prelude step. The settingsUrl is not used for the request, which goes to the fixed
     * base URL; it is only stored on the resulting event.
     */
    public static void loadSettings(@NonNull final String websiteId,
                                    @NonNull final long cuid,
                                    @NonNull final URL settingsUrl,
                                    @NonNull final SettingsListener listener) {
        requestSettings(websiteId, cuid, settingsUrl, listener);
    }

    public static void loadSettingsForWebsite(@NonNull final SettingsListener listener) {
        try {
            final String websiteId = ConnectivityUtils.getWebsiteId();
            loadPrelude(websiteId, listener);
        } catch (WebsiteIdException e) {
            listener.onSettingsError(e);
        }
    }

    private static void loadPrelude(@NonNull final String websiteId,
                                    @NonNull final SettingsListener listener) {
        Crisp.log(Logger.Level.DEBUG, TAG, "Loading prelude.");
        // ClientInfo.get() fills the prelude call's query value. The callback below decides
        // whether the load continues to the settings step.
        getApi().getPrelude(websiteId, ClientInfo.get()).a(new retrofit2.g_2<Prelude>() {
            @Override
            public void onResponse(@NonNull retrofit2.d_2<Prelude> call,
                                   @NonNull q0_2<Prelude> response) {
                // Three cases end the load with the same SocketDisabledException and send no
                // settings request: response.a.d() reports false, the body is null, or the prelude
                // has no URL.
                if (!response.a.d()) {
                    listener.onSettingsError(new SocketDisabledException("Socket disabled"));
                    return;
                }
                final Prelude prelude = response.b;
                if (prelude == null) {
                    listener.onSettingsError(new SocketDisabledException("Socket disabled"));
                    return;
                }
                final URL url = prelude.getUrl();
                if (url == null) {
                    listener.onSettingsError(new SocketDisabledException("Socket disabled"));
                    return;
                }
                // The prelude's cuid feeds the settings request, and its URL is attached to the
                // resulting event.
                loadSettings(websiteId, prelude.getCuid(), url, listener);
            }

            @Override
            public void onFailure(@NonNull retrofit2.d_2<Prelude> call,
                                  @NonNull Throwable t) {
                // A transport failure wraps its cause in RequestFailedException, which keeps it
                // apart from the disabled case.
                listener.onSettingsError(new RequestFailedException(t));
            }
        });
    }

    private static void requestSettings(@NonNull final String websiteId,
                                        @NonNull final long cuid,
                                        @NonNull final URL settingsUrl,
                                        @NonNull final SettingsListener listener) {
        Crisp.log(Logger.Level.DEBUG, TAG, "Loading settings.");
        getApi().getSettings(websiteId, cuid).a(new retrofit2.g_2<SettingsEvent>() {
            @Override
            public void onResponse(@NonNull retrofit2.d_2<SettingsEvent> call,
                                   @NonNull q0_2<SettingsEvent> response) {
                // Unlike the prelude step, a rejected or empty settings response is reported as
                // EmptyResponseException.
                if (!response.a.d()) {
                    listener.onSettingsError(new EmptyResponseException("Empty response"));
                    return;
                }
                final SettingsEvent event = response.b;
                if (event != null) {
                    // The website id and URL are set before prepare() runs and before the listener
                    // receives the event.
                    event.setWebsiteId(websiteId);
                    event.setUrl(settingsUrl);
                    event.prepare();
                    listener.onSettingsLoaded(event);
                } else {
                    listener.onSettingsError(new EmptyResponseException("Empty response"));
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.d_2<SettingsEvent> call,
                                  @NonNull Throwable t) {
                listener.onSettingsError(new RequestFailedException(t));
            }
        });
    }

    /**
     * Failed steps return null without caching anything. The exception is type parameters on
     * SettingsApi or on an interface it extends, which throw IllegalArgumentException instead.
     */
    private static SettingsApi getApi() {
        if (api == null) {
            final ArrayList converterFactories = new ArrayList<>();
            final ArrayList callAdapterFactories = new ArrayList<>();

            // Base URL must end with a slash
            // The system property "crisp.settings.base_url" points the SDK at another settings host
            // (a loopback stand-in in runs and tests); BASE_URL is its default.
            final n_2 urlBuilder = new n_2();
            urlBuilder.c(null, System.getProperty("crisp.settings.base_url", BASE_URL));
            final o_2 baseUrl = urlBuilder.a();
            final ArrayList pathSegments = baseUrl.f;
            // The base URL's path segments are client, website and an empty last segment produced
            // by the trailing slash, so this check passes. Without the slash the last segment
            // would be website and the build would stop here.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                com.sun.jna.a_2.k("baseUrl must end in /: ", baseUrl);
                return null;
            }

            final v_2 httpClient = ConnectivityUtils.createHttpClient();
            // A null client throws NullPointerException with this message instead of returning
            // null.
            Objects.requireNonNull(httpClient, "client == null");
            final Gson gson = GsonFactory.getDefaultGson();
            if (gson == null) {
                com.sun.jna.a_2.c("gson == null");
                return null;
            }
            // This gson-backed converter is the only custom one, so once the b_2 entry is added
            // ahead of it, it sits second in the final list.
            converterFactories.add(new ye.a_2(gson));

            // Call adapters: custom ones first, then the platform defaults
            final k_2 callbackExecutor = l0_2.a;
            final retrofit2.a_2 platform = l0_2.c;
            final ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            final List defaultCallAdapterFactories = platform.a(callbackExecutor);
            allCallAdapterFactories.addAll(defaultCallAdapterFactories);

            // Converters: built-in first, then custom ones, then the platform defaults
            final List defaultConverterFactories = platform.b();
            final int defaultConverterCount = defaultConverterFactories.size();
            // The 1 accounts for the retrofit2.b_2 entry that is added ahead of the custom
            // converters.
            final int converterCount = converterFactories.size() + 1 + defaultConverterCount;
            final ArrayList allConverterFactories = new ArrayList<>(converterCount);
            allConverterFactories.add(new retrofit2.b_2(0));
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(defaultConverterFactories);
            final List converters = Collections.unmodifiableList(allConverterFactories);
            final List callAdapters = Collections.unmodifiableList(allCallAdapterFactories);
            defaultCallAdapterFactories.size();

            // Receives a fresh ConcurrentHashMap, the HTTP client, the parsed base URL and the two
            // read-only factory lists. The proxy handler below is built around this instance.
            final i1_2 retrofit = new i1_2();
            retrofit.a = new ConcurrentHashMap<>();
            retrofit.b = httpClient;
            retrofit.c = baseUrl;
            retrofit.d = converters;
            retrofit.e = callAdapters;

            // Validate the service interface and its super-interfaces
            if (!SettingsApi.class.isInterface()) {
                k3.g_2.i("API declarations must be interfaces.");
                return null;
            }
            // Breadth-first walk over SettingsApi and every interface it extends, so a generic
            // super-interface is rejected too, with a message that names both types.
            final ArrayDeque<Class<?>> queue = new ArrayDeque<>(1);
            queue.add(SettingsApi.class);
            while (!queue.isEmpty()) {
                final Class<?> candidate = queue.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    final StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != SettingsApi.class) {
                        message.append(" which is an interface of ");
                        message.append(SettingsApi.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(queue, candidate.getInterfaces());
            }

            // Every call on the returned SettingsApi is routed to the r0_2 handler that wraps the
            // configured instance.
            api = (SettingsApi) Proxy.newProxyInstance(SettingsApi.class.getClassLoader(),
                    new Class[]{SettingsApi.class}, new r0_2(retrofit));
        }
        return api;
    }

}
