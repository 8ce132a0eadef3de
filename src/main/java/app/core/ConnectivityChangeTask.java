/*
 * Runs on the main thread, records the new connectivity value in the shared state, and notifies
 * listeners only when that value changed.
 */
package app.core;

import util.ThreadUtil;

public final class ConnectivityChangeTask implements Runnable {
    public final NetworkStateCallback owner;
    public final boolean connected;

    public ConnectivityChangeTask(NetworkStateCallback owner, boolean connected) {
        this.owner = owner;
        this.connected = connected;
    }

    @Override
    public final void run() {
        ThreadUtil.assertMainThread();
        CacheEntryEditor state = this.owner.state;
        boolean previous = state.pending;
        boolean isConnected = this.connected;
        state.pending = isConnected;
        // Example: two availability posts in a row give previous=true and isConnected=true the
        // second time, so listeners are told only once.
        if (previous != isConnected) {
            ((ListenerNotifier) state.target).dispatchConnectivity(isConnected);
        }
    }
}
