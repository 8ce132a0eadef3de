/*
 * Immutable value that pairs a backend send status with the number of milliseconds to wait before
 * the next request. Equality, hashing and the text form all use both fields.
 */
package transport.backend;

import com.google.android.datatransport.runtime.backends.BackendResponse$Status;

import format.NameFormatter;

public final class BackendResponse {
    public final BackendResponse$Status status;
    public final long nextRequestWaitMillis;

    /**
     * The status must be non-null. A null status throws before any field is set, so the equals and
     * hashCode methods can call status without a null check.
     */
    public BackendResponse(BackendResponse$Status status, long nextRequestWaitMillis) {
        if (status == null) {
            com.sun.jna.a_2.c("Null status");
            throw null;
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            BackendResponse that = (BackendResponse) o;
            if (status.equals(that.status) && nextRequestWaitMillis == that.nextRequestWaitMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The status hash is mixed with the odd multiplier 1000003. The long wait is then folded
        // to 32 bits by XORing its high half into its low half, and that result is XORed in.
        int h = (status.hashCode() ^ 1000003) * 1000003;
        long millis = this.nextRequestWaitMillis;
        return h ^ (int) (millis >>> 32 ^ millis);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackendResponse{status=").append(status)
                .append(", nextRequestWaitMillis=");
        return NameFormatter.format(nextRequestWaitMillis, "}", builder);
    }
}
