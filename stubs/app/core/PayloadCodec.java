/*
 * Stand-in for Glide's ConnectivityMonitor.ConnectivityListener under the name the code uses (the
 * shrinker's merge): told when the device gains or loses its network.
 */
package app.core;

public interface PayloadCodec {
    void dispatchConnectivity(boolean connected);
}
