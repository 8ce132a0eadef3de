/*
 * Performs single HTTP requests over HttpURLConnection with fixed timeouts and a fixed User-Agent,
 * returning status, body and lowercased headers as a Response. request does the work: for
 * HTTPS URLs whose host key is in PrivateRootTrust.privateHosts it installs the private-root
 * socket factory, loading it on first use, and get and postJson are thin wrappers over it. No
 * connection is reused, since each call opens its own and disconnects it before returning or
 * throwing. Checked exceptions such as IOException escape undeclared through rethrow.
 */
package com.rendanex.bootstrap;

import androidx.compose.runtime.b_2;

import logging.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import kotlin.Pair;
import results.Result;
import kotlin.collections.z_2;

import util.Closeables;

public final class NinjaHttpClient {
  public final int connectTimeoutMs;
  public final int readTimeoutMs;
  public final String userAgent;

  // Bit 1 selects the long connect timeout, bit 2 the long read timeout.
  public NinjaHttpClient(int flags) {
    // Example: flags 1 gives 8000 ms connect and 4000 ms read, flags 3 gives 8000 for both, and
    // any other bits are ignored.
    int connectTimeoutMs = (flags & 1) != 0 ? 8000 : 4000;
    int readTimeoutMs = (flags & 2) != 0 ? 8000 : 4000;
    this.connectTimeoutMs = connectTimeoutMs;
    this.readTimeoutMs = readTimeoutMs;
    this.userAgent = "clash-ninja/3.1.7 (android)";
  }

  /**
   * Reads the whole response as UTF-8 text. getInputStream throws for error statuses such as 404,
   * so the error stream is tried next, and if both are absent the body is "". The stream is closed
   * on success and on failure.
   */
  public static String readBody(HttpURLConnection conn) throws IOException {
    Object inputStream;
    try {
      inputStream = Result.constructor_impl(conn.getInputStream());
    } catch (Throwable th) {
      inputStream = b_2.c(th);
    }
    InputStream inputStream2 = (InputStream) (Result.isFailure_impl(inputStream) ? null : inputStream);
    if (inputStream2 == null) {
      inputStream2 = conn.getErrorStream();
    }
    if (inputStream2 == null) {
      return "";
    }
    // Wrapping is skipped when the stream is already buffered, avoiding a second buffer layer.
    BufferedInputStream bufferedInputStream = inputStream2 instanceof BufferedInputStream ? (BufferedInputStream) inputStream2 : new BufferedInputStream(inputStream2, 8192);
    String text;
    try {
      text = kotlin.io.TextStreamsKt.readText(new BufferedReader(new InputStreamReader(bufferedInputStream, StandardCharsets.UTF_8)));
    } catch (Throwable th) {
      try {
        throw th;
      } finally {
        Closeables.closeFinally(bufferedInputStream, th);
      }
    }
    bufferedInputStream.close();
    return text;
  }

  /**
   * Sends payload as the POST body with a Content-Type of application/json; unlike get, it returns
   * non-2xx responses without throwing.
   */
  public static Response postJson(NinjaHttpClient ninjaHttpClient, String url, String payload) {
    Map F;
    F = z_2.F();
    return ninjaHttpClient.request("POST", url, payload, z_2.L(F, new Pair("Content-Type", "application/json")));
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Returns only 2xx responses; anything else, such as a 404, throws IllegalStateException with
   * "HTTP 404 from " plus the url, so callers never get the body of a failed GET.
   */
  public final Response get(String url) {
    Map F;
    F = z_2.F();
    Response request = request("GET", url, null, F);
    int status = request.getCode();
    if (200 <= status && 299 >= status) {
      return request;
    }
    throw new IllegalStateException("HTTP " + request.getCode() + " from " + url);
  }

  /**
   * Sends method to url with an optional body and extra headers and returns the response whatever
   * its status. HTTPS hosts marked private get the private-root factory, and all others keep the
   * platform default.
   */
  public final Response request(String method, String url, String body, Map headers) {
    try {
      URLConnection urlConnection = new URL(url).openConnection();
      // The cast assumes an http or https URL; other schemes fail here with ClassCastException,
      // which is rethrown as is.
      HttpURLConnection conn = (HttpURLConnection) urlConnection;
      if (conn instanceof HttpsURLConnection) {
        String hostKey = PrivateRootTrust.hostKey(url);
        boolean usePrivateRoot = hostKey == null ? false : PrivateRootTrust.privateHosts.contains(hostKey);
        SSLSocketFactory factory = null;
        if (usePrivateRoot) {
          // Fast path: a factory already cached is used without taking the lock.
          SSLSocketFactory cached = PrivateRootTrust.socketFactory;
          if (cached != null) {
            factory = cached;
          } else if (!PrivateRootTrust.loadFailed) {
            // Loads the private root once; a failure is remembered and not retried.
            synchronized (PrivateRootTrust.lock) {
              // Re-read under the lock because another thread may have finished the load while
              // this one waited.
              SSLSocketFactory current = PrivateRootTrust.socketFactory;
              if (current != null) {
                factory = current;
              } else if (!PrivateRootTrust.loadFailed) {
                functions.NoArgAction source = PrivateRootTrust.certificateSource;
                if (source == null) {
                  AtomicLong sequence = AppLog.sequence;
                } else {
                  try {
                    Closeable closeable = (Closeable) source.invoke();
                    X509Certificate certificate;
                    try {
                      InputStream stream = (InputStream) closeable;
                      Certificate generated = CertificateFactory.getInstance("X.509").generateCertificate(stream);
                      certificate = (X509Certificate) generated;
                    } catch (Throwable th) {
                      try {
                        throw th;
                      } finally {
                        Closeables.closeFinally(closeable, th);
                      }
                    }
                    // The certificate stream is closed before the factory is built.
                    Closeables.closeFinally(closeable, null);
                    // createSocketFactory may return null; then nothing is cached and loadFailed
                    // stays false, so the next private request loads again.
                    factory = PrivateRootTrust.socketFactory = PrivateRootTrust.createSocketFactory(certificate);
                  } catch (Exception e) {
                    // Any failure, including an IOException from the asset or a wrong cast of the
                    // source's result, stops later attempts, and this request continues with the
                    // default factory.
                    PrivateRootTrust.loadFailed = true;
                    AtomicLong sequence = AppLog.sequence;
                    e.getMessage();
                  }
                }
              }
            }
          }
        }
        // With no factory, for a host not in privateHosts or after a failed load, the connection
        // keeps the platform trust settings.
        if (factory != null) {
          ((HttpsURLConnection) conn).setSSLSocketFactory(factory);
        }
      }
      conn.setRequestMethod(method);
      conn.setConnectTimeout(this.connectTimeoutMs);
      conn.setReadTimeout(this.readTimeoutMs);
      conn.setRequestProperty("Accept", "application/json");
      conn.setRequestProperty("User-Agent", this.userAgent);
      // Caller headers are applied after Accept and User-Agent, so a caller entry with the same
      // name replaces those defaults.
      for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
        conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
      }
      // Output is enabled only when a body is sent; get passes null, so it never opens an output
      // stream.
      if (body != null) {
        conn.setDoOutput(true);
      }
      // Snapshot of all request headers; it is not read afterwards.
      Pair[] pairs = new Pair[2];
      pairs[0] = new Pair<>("Accept", "application/json");
      pairs[1] = new Pair<>("User-Agent", this.userAgent);
      z_2.H(pairs).putAll(headers);
      AppLog.newScope("HTTP");
      Response response;
      try {
        System.currentTimeMillis();
        // The body is written as UTF-8 and the writer closed before the status is read.
        if (body != null) {
          OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8);
          try {
            writer.write(body);
          } catch (Throwable th) {
            try {
              throw th;
            } finally {
              Closeables.closeFinally(writer, th);
            }
          }
          writer.close();
        }
        // getResponseCode sends the request if it has not gone out yet and waits within the
        // configured timeouts.
        int responseCode = conn.getResponseCode();
        String responseBody = readBody(conn);
        System.currentTimeMillis();
        Map<String, List<String>> headerFields = conn.getHeaderFields();
        LinkedHashMap namedHeaders = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
          // HttpURLConnection reports the status line under a null key; skipping it leaves only
          // real header names.
          if (entry.getKey() != null) {
            namedHeaders.put(entry.getKey(), entry.getValue());
          }
        }
        LinkedHashMap lowerCaseHeaders = new LinkedHashMap<>(z_2.I(namedHeaders.size()));
        for (Object o : namedHeaders.entrySet()) {
          Map.Entry entry = (Map.Entry) o;
          String key = (String) entry.getKey();
          // Names are lowercased with Locale.ROOT so lookups can use lowercase names; if two names
          // differ only in case, the later value replaces the earlier one.
          lowerCaseHeaders.put(key.toLowerCase(Locale.ROOT), entry.getValue());
        }
        AtomicLong sequence = AppLog.sequence;
        response = new Response(responseCode, responseBody, lowerCaseHeaders);
      } catch (Throwable th) {
        try {
          AtomicLong sequence = AppLog.sequence;
          throw th;
        } finally {
          // Disconnect runs on failure too, so the connection is released before the error
          // propagates.
          conn.disconnect();
        }
      }
      conn.disconnect();
      return response;
    } catch (Throwable undeclared) {
      // IOException and other checked errors pass through unchanged and unwrapped.
      throw rethrow(undeclared);
    }
  }
}
