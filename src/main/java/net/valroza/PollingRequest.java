/*
 * Builds the HTTP request for a polling transport from the transport's settings. It fills a
 * missing options object, picks the scheme, adds the port only when it differs from the scheme's
 * default, and can add a timestamp query parameter. It brackets host names that contain a colon
 * and attaches the extra headers. Finally it registers header listeners that route request and
 * response headers back through this transport.
 */
package net.valroza;

import com.google.firebase.messaging.t;

import io.socket.engineio.client.l_2;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.v_2;

import text.NameFormatter;

import util.TimestampGenerator;

public final class PollingRequest extends Transport {

    public static final Logger LOGGER = Logger.getLogger(PollingRequest.class.getName());
    /**
     * The FINE check is made once, at class load, so a later change to the logger level does not
     * affect this flag.
     */
    public static final boolean LOGGABLE = PollingRequest.LOGGER.isLoggable(Level.FINE);

    public PollingRequest(l_2 opts) {
        super(opts);
    }

    public final Request buildRequest(t opts) {
        if (opts == null) {
            opts = new t(17, false);
        }
        // When this.query is set, that same map is used, so the timestamp entry put below stays in
        // the transport's query and is overwritten on each call.
        Map<String, String> query = this.query != null ? this.query : new HashMap<String, String>();

        String schema = secure ? "https" : "http";
        // The port is only spelled out when it is not the scheme's default.
        String port = this.port > 0 && (
                ("https".equals(schema) && this.port != 443) || ("http".equals(schema) && this.port != 80)
        ) ? androidx.compose.runtime.b_2.d(this.port, ":") : "";

        if (this.timestampRequests) {
            // A new value on each request keeps repeated polling URLs from being identical.
            query.put(this.timestampParam, TimestampGenerator.next());
        }
        String _query = com.bumptech.glide.c_2.l(query);
        // The "?" is added only when the encoded query is non-empty, so a request with no
        // parameters has no trailing "?".
        String _query_string = _query.length() > 0 ? "?" + _query : _query;
        // A host name containing ':' is treated as an IPv6 literal and is placed between "[" and
        // "]" in the URI.
        boolean ipv6 = this.hostname.contains(":");
        opts.b = androidx.activity.b_2.t(NameFormatter.newBuilder(schema, "://")
                .append(ipv6 ? androidx.compose.runtime.b_2.l("[", this.hostname, "]") : this.hostname)
                .append(port), this.path, _query_string);
        opts.e = this.extraHeaders;
        Request request = new Request(7);
        String method = (String) opts.c;
        // The method defaults to GET when the options give none.
        request.method = method == null ? "GET" : method;
        request.uri = (String) opts.b;
        request.data = (String) opts.d;
        request.callFactory = (v_2) opts.e;
        // The kind values match RequestHeaderCallback: 1 re-emits request headers at once, while 0
        // queues response headers on the event thread.
        request.o("requestHeaders", new RequestHeaderCallback(this, 1));
        request.o("responseHeaders", new RequestHeaderCallback(this, 0));
        return request;
    }
}
