/*
 * Holds the process-wide state that lets NinjaHttpClient trust a private root certificate for
 * chosen hosts only. setPrivateHosts turns host names into "host:port" keys that request checks
 * against privateHosts. On the first HTTPS request to such a host, request reads the certificate
 * from certificateSource, passes it to createSocketFactory and caches the result in socketFactory,
 * or sets loadFailed. certificateSource and the host list must both be set before requests for the
 * root to apply, and other hosts keep the platform's default trust.
 */
package com.rendanex.bootstrap;

import androidx.compose.runtime.b_2;

import java.io.IOException;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import results.Result;
import kotlin.collections.o_2;
import kotlin.text.n_2;

public abstract class PrivateRootTrust {
  /**
   * request casts what this returns to InputStream, so it needs a kind 0 thunk with a Context
   * target. While it is null no load is tried and loadFailed stays false, so a later request tries
   * again.
   */
  public static volatile functions.NoArgAction certificateSource;
  /**
   * Written under lock and read without it; volatile makes the cached factory visible across
   * threads.
   */
  public static volatile SSLSocketFactory socketFactory;
  // Set once loading the private root certificate has failed.
  public static volatile boolean loadFailed;
  // "host:port" keys whose connections trust the private root.
  public static final Set privateHosts = Collections.synchronizedSet(new HashSet<>());
  /**
   * Monitor that serialises the one-time certificate load in NinjaHttpClient.request.
   */
  public static final Object lock = new Object();

  /**
   * Builds a trust store holding only this one certificate, so sockets from the returned factory
   * accept only chains that end at it, not the system roots. Returns null after a warning when
   * o_2.o0 yields no X509TrustManager from the filtered list.
   */
  public static SSLSocketFactory createSocketFactory(X509Certificate x509Certificate) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
    // Loading with a null stream creates an empty key store; a KeyStore must be loaded before any
    // entry can be set.
    keyStore.load(null, null);
    keyStore.setCertificateEntry("ninja-subhub-root", x509Certificate);
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init(keyStore);
    Object[] trustManagers = trustManagerFactory.getTrustManagers();
    ArrayList arrayList = new ArrayList();
    for (Object obj : trustManagers) {
      if (obj instanceof X509TrustManager) {
        arrayList.add(obj);
      }
    }
    X509TrustManager x509TrustManager = (X509TrustManager) o_2.o0(arrayList);
    if (x509TrustManager != null) {
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
      SSLSocketFactory socketFactory = sslContext.getSocketFactory();
      return socketFactory;
    }
    logging.AppLogger.warn("no X509TrustManager for private root");
    return null;
  }

  public static String hostKey(String str) {
    String host;
    String item = n_2.L0(str).toString();
    if (n_2.v0(item)) {
      return null;
    }
    if (!n_2.m0(item, "://", false)) {
      item = "https://".concat(item);
    }
    Object uri;
    try {
      uri = Result.constructor_impl(new URI(item));
    } catch (Throwable th) {
      uri = b_2.c(th);
    }
    // Any parse error leaves uri2 null, which makes the key null instead of throwing.
    URI uri2 = (URI) (Result.isFailure_impl(uri) ? null : uri);
    if (uri2 == null || (host = uri2.getHost()) == null) {
      return null;
    }
    String string = n_2.L0(host).toString();
    if (string == null) {
      return null;
    }
    Locale locale = Locale.ROOT;
    // Locale.ROOT keeps lowercasing independent of the device language, so keys from
    // setPrivateHosts and from request match.
    String lowerCase = string.toLowerCase(locale);
    if (n_2.v0(lowerCase)) {
      return null;
    }
    return lowerCase + ":" + (uri2.getPort() > 0 ? uri2.getPort() : 443);
  }

  /**
   * Replaces the whole host set; entries whose hostKey is null are dropped and duplicates collapse
   * into one key.
   */
  public static void setPrivateHosts(Collection collection) {
    Iterable iterable = (Iterable) collection;
    ArrayList arrayList = new ArrayList();
    Iterator it = iterable.iterator();
    while (it.hasNext()) {
      String key = hostKey((String) it.next());
      if (key != null) {
        arrayList.add(key);
      }
    }
    Set keys = o_2.H0(arrayList);
    Set set = privateHosts;
    // Clearing and refilling under the set's own monitor, which synchronizedSet also takes for
    // contains, keeps readers from seeing an empty or half-filled set between the two steps.
    synchronized (set) {
      set.clear();
      set.addAll(keys);
    }
  }
}
