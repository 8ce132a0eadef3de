/*
 * Stand-in for datatransport's BackendResponse.Status (datatransport is not served), under the
 * binary name the code imports: how a backend's send ended.
 */
package com.google.android.datatransport.runtime.backends;

public enum BackendResponse$Status {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD
}
