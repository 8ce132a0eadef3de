/*
 * Sends one connectivity change to every listener held in the registry's set.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;

import util.ThreadUtil;

public final class ListenerNotifier implements PayloadCodec {
    public final CheckInRecord registry;

    public ListenerNotifier(CheckInRecord registry) {
        this.registry = registry;
    }

    @Override
    public final void dispatchConnectivity(boolean connected) {
        ThreadUtil.assertMainThread();
        ArrayList arrayList;
        // The listener set is copied while holding the registry's lock, so callbacks run outside
        // the lock and can add or remove listeners without disturbing the loop.
        synchronized (registry) {
            HashSet hashSet = (HashSet) registry.listeners;
            arrayList = new ArrayList(hashSet);
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((PayloadCodec) arrayList.get(i)).dispatchConnectivity(connected);
        }
    }
}
