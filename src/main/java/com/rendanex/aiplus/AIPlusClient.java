/*
 * Sends JSON HTTP requests to a service rooted at baseUrl and turns the replies into Response
 * values. request builds the URL and a list of routes, local proxies on proxyPort first, then a
 * direct connection, and hands each route to sendRequest until one completes without throwing.
 * sendRequest does a single exchange and reads the body from the normal or the error stream.
 * checkStatus reduces a call to null or a message, and the static helpers read JSON fields with
 * defaults.
 */
package com.rendanex.aiplus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import results.Result;
import kotlin.collections.builders.ListBuilder;
import logging.AppLog;
import util.Closeables;

public final class AIPlusClient {
    public final String baseUrl;
    /**
     * Local port for the proxies tried first; zero or negative skips them, so only the direct
     * route is used.
     */
    public final int proxyPort;

    public AIPlusClient(String baseUrl, int proxyPort) {
        baseUrl.getClass();
        this.baseUrl = baseUrl;
        this.proxyPort = proxyPort;
    }

    /**
     * Returns the named field as an int, or 0 when the key is absent, the element is not a primitive,
     * or converting it with getAsInt() throws; a stored 0 and a missing field look the same to callers.
     */
    public static int readIntField(JsonObject jsonObject, String key) {
        Object parsed;
        JsonElement element = jsonObject.get(key);
        if (element != null) {
            if (!(element instanceof JsonPrimitive)) {
                element = null;
            }
            if (element != null) {
                try {
                    parsed = Result.constructor_impl(Integer.valueOf(element.getAsInt()));
                } catch (Throwable e) {
                    parsed = androidx.compose.runtime.b_2.c(e);
                }
                Integer num = (Integer) (Result.isFailure_impl(parsed) ? null : parsed);
                if (num != null) {
                    return num.intValue();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the field's string text, or "" when the key is absent, the element is not a primitive, or
     * getAsString() gives null.
     */
    public static String readStringField(JsonObject jsonObject, String key) {
        String value;
        JsonElement element = jsonObject.get(key);
        String result = null;
        if (!(element == null || (element instanceof JsonPrimitive))) {
            element = null;
        }
        if (!(element == null || (value = element.getAsString()) == null)) {
            result = value;
        }
        return result == null ? "" : result;
    }

    /**
     * Performs one exchange over a new connection through the given proxy, or directly when proxy
     * is null. Failures while connecting, writing or reading propagate unchanged, while error
     * statuses do not throw and come back inside the Response.
     */
    public final Response sendRequest(String method, String url, String body, String token, Proxy proxy) {
        try {
            URL target = new URL(url);
            URLConnection openConnection = proxy == null ? target.openConnection() : target.openConnection(proxy);
            openConnection.getClass();
            HttpURLConnection connection = (HttpURLConnection) openConnection;
            Response response;
            try {
                connection.setRequestMethod(method);
                // A server stalling past these limits ends in a timeout exception, which request
                // treats like any other failed route.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(25000);
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("User-Agent", "clash-ninja/3.1.7 (android; aiplus)");
                if (token != null) {
                    connection.setRequestProperty("Authorization", "Bearer ".concat(token));
                }
                // A null body sends no Content-Type and opens no output stream; setDoOutput must
                // come before getOutputStream.
                if (body != null) {
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
                    try {
                        outputStreamWriter.write(body);
                    } catch (Throwable e) {
                        Closeables.closeFinally(outputStreamWriter, e);
                        throw e;
                    }
                    outputStreamWriter.close();
                }
                int responseCode = connection.getResponseCode();
                Object streamResult;
                // HttpURLConnection throws from getInputStream for error statuses such as 404, so
                // the error stream is read instead and the error body still reaches the caller.
                try {
                    streamResult = Result.constructor_impl(connection.getInputStream());
                } catch (Throwable e) {
                    streamResult = Result.constructor_impl(new Result.Failure(e));
                }
                if (Result.isFailure_impl(streamResult)) {
                    streamResult = null;
                }
                InputStream inputStream = (InputStream) streamResult;
                if (inputStream == null) {
                    inputStream = connection.getErrorStream();
                }
                String text = null;
                if (inputStream != null) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    try {
                        text = com.bumptech.glide.c_2.G(bufferedReader);
                    } catch (Throwable e) {
                        Closeables.closeFinally(bufferedReader, e);
                        throw e;
                    }
                    bufferedReader.close();
                }
                // When neither stream exists, the body becomes "", so Response.body is never null.
                String responseBody = text != null ? text : "";
                AtomicLong sequence = AppLog.sequence;
                Object proxyType;
                if (proxy == null || (proxyType = proxy.type()) == null) {
                    proxyType = "DIRECT";
                }
                proxyType.toString();
                response = new Response(responseCode, responseBody);
            } catch (Throwable e) {
                connection.disconnect();
                throw e;
            }
            connection.disconnect();
            return response;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the first Response any route produces, whatever its status code; only a thrown
     * exception moves on to the next route. If every route throws, the direct attempt's exception,
     * being the last, is rethrown.
     */
    public final Response request(String method, String path, String body, String token) {
        try {
            String url = androidx.activity.b_2.p(kotlin.text.n_2.N0(this.baseUrl, new char[]{'/'}), path);
            ListBuilder proxies = com.google.firebase.b_2.g();
            int port = this.proxyPort;
            if (port > 0) {
                SocketAddress inetSocketAddress = new InetSocketAddress("127.0.0.1", port);
                proxies.add(new Proxy(Proxy.Type.SOCKS, inetSocketAddress));
                proxies.add(new Proxy(Proxy.Type.HTTP, inetSocketAddress));
            }
            // null means a direct connection in sendRequest; it is always added, so the loop runs
            // at least once.
            proxies.add(null);
            Throwable lastError = null;
            // Tries the local proxies first, then a direct connection.
            for (Proxy proxy : (List<Proxy>) proxies.build()) {
                try {
                    return sendRequest(method, url, body, token, proxy);
                } catch (Throwable e) {
                    lastError = e;
                    AtomicLong sequence = AppLog.sequence;
                    Object proxyType;
                    if (proxy == null || (proxyType = proxy.type()) == null) {
                        proxyType = "DIRECT";
                    }
                    e.getMessage();
                    proxyType.toString();
                }
            }
            throw lastError == null ? new IllegalStateException("aiplus request failed") : lastError;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null when the request answers 200 and otherwise a reason, never throwing: a 401 on
     * GET /me gives "GET /me status 401", and an exception gives its message or, when that is
     * null, its simple class name.
     */
    public final String checkStatus(String method, String path, String token) {
        try {
            int code = request(method, path, null, token).code;
            return code == 200 ? null : method + " " + path + " status " + code;
        } catch (Throwable e) {
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getSimpleName();
            }
            return message;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
