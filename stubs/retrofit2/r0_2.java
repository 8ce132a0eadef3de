/*
 * Stand-in for the shrinker's name of the InvocationHandler that retrofit's create() puts behind a
 * service interface (served by retrofit, whose own handler reads only its own annotations). A call
 * to a service method builds the GET request that the method's ze.f / ze.s / ze.t annotations
 * describe against the base URL, and returns a retrofit2.d_2 that runs it on the client; a 2xx
 * body is read with the Gson of the ye.a_2 converter into the method's declared body type, and the
 * callback runs on the executor of the platform's default call adapter.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.b0_2;

/**
 * Answers each service-interface call by building a GET request from the method's annotations and
 * returning a call whose callback runs on the default adapter's executor.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class r0_2 implements InvocationHandler {
    private final androidx.lifecycle.i1_2 retrofit;

    public r0_2(androidx.lifecycle.i1_2 retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Methods of Object are answered from the proxy's own identity, where Retrofit's handler
        // invokes them on the handler object itself.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "Proxy(" + method.getDeclaringClass().getName() + ")";
            }
        }
        // Only ze.f is read, so a method carrying any other HTTP method annotation throws here,
        // unlike Retrofit.
        ze.f get = method.getAnnotation(ze.f.class);
        if (get == null) {
            throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST, etc.). for method "
                    + method.getDeclaringClass().getSimpleName() + "." + method.getName());
        }
        String path = get.value();
        List<String[]> queries = new ArrayList<>();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            String value = String.valueOf(args[i]);
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof ze.s) {
                    String segment = URLEncoder.encode(value, StandardCharsets.UTF_8.name()).replace("+", "%20");
                    path = path.replace("{" + ((ze.s) annotation).value() + "}", segment);
                } else if (annotation instanceof ze.t) {
                    queries.add(new String[]{((ze.t) annotation).value(), value});
                }
            }
        }
        HttpUrl resolved = ((okhttp3.o_2) retrofit.c).toHttpUrl().resolve(path);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + retrofit.c + ", Relative: " + path);
        }
        HttpUrl.Builder url = resolved.newBuilder();
        for (String[] query : queries) {
            url.addQueryParameter(query[0], query[1]);
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new ServiceCall(request, bodyType);
    }

    private Executor callbackExecutor() {
        for (Object adapter : (List) retrofit.e) {
            if (adapter instanceof a_2.CallbackExecutorAdapter) {
                return ((a_2.CallbackExecutorAdapter) adapter).executor;
            }
        }
        return Runnable::run;
    }

    private Object convert(ResponseBody body, Type bodyType) throws IOException {
        if (bodyType == Void.class) {
            return null;
        }
        if (bodyType == ResponseBody.class) {
            return ResponseBody.create(body.bytes(), body.contentType());
        }
        for (Object converter : (List) retrofit.d) {
            if (converter instanceof ye.a_2) {
                return ((ye.a_2) converter).a.fromJson(body.charStream(), bodyType);
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + bodyType);
    }

    private final class ServiceCall implements d_2 {
        private final Request request;
        private final Type bodyType;

        ServiceCall(Request request, Type bodyType) {
            this.request = request;
            this.bodyType = bodyType;
        }

        @Override
        public void a(g_2 callback) {
            Executor executor = callbackExecutor();
            ((okhttp3.v_2) retrofit.b).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    executor.execute(() -> callback.onFailure(ServiceCall.this, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    q0_2 result;
                    try (ResponseBody body = response.body()) {
                        // A non-2xx answer gets a null body, and its body is closed unread, where
                        // Retrofit keeps it as the error body.
                        Object converted = response.isSuccessful() && body != null ? convert(body, bodyType) : null;
                        result = new q0_2(new b0_2(response), converted);
                    } catch (Throwable t) {
                        executor.execute(() -> callback.onFailure(ServiceCall.this, t));
                        return;
                    }
                    executor.execute(() -> callback.onResponse(ServiceCall.this, result));
                }
            });
        }
    }
}
