/*
 * Posts each network gain or loss to the main handler as a ConnectivityChangeTask, so state
 * changes and listener dispatch always happen on the main thread.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

import util.ThreadUtil;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final CacheEntryEditor state;

    public NetworkStateCallback(CacheEntryEditor state) {
        this.state = state;
    }

    @Override
    public final void onAvailable(Network network) {
        ThreadUtil.getMainHandler().post(new ConnectivityChangeTask(this, true));
    }

    @Override
    public final void onLost(Network network) {
        ThreadUtil.getMainHandler().post(new ConnectivityChangeTask(this, false));
    }
}
