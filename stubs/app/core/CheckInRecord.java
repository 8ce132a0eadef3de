/*
 * Stand-in for Glide's SingletonConnectivityReceiver state under the name the code uses (the
 * shrinker's merge): the connectivity listeners, read under this object's lock.
 */
package app.core;

import java.util.HashSet;

public final class CheckInRecord {
    public final HashSet<PayloadCodec> listeners = new HashSet<>();
}
