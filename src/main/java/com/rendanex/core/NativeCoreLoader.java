/*
 * Chooses the bundled native core for this device and loads its library at most once per loader.
 * loadBundledCore reads the device ABI list and picks a core when any ABI is arm64-v8a. It then
 * loads the library under the lock and returns a CoreLoadSuccess or a CoreLoadFailure.
 */
package com.rendanex.core;

import android.os.Build;

import java.util.Iterator;
import java.util.List;

import functions.OneArgAction;

public final class NativeCoreLoader {

    /**
     * Volatile, so a true value set under the lock is visible to other threads. It stays false
     * after a failed load, so the next call retries.
     */
    public volatile boolean coreLoaded;
    public final OneArgAction libraryLoader;
    public final Object lock;

    public NativeCoreLoader() {
        this.libraryLoader = NativeCoreLoader$1.INSTANCE;
        this.lock = new Object();
    }

    public static CoreLoadResult loadBundledCore(NativeCoreLoader loader) {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        List deviceAbis = kotlin.collections.m_2.t0(supportedAbis);

        // First bundled core that matches one of the device ABIs, in device preference order.
        BundledCore coreToLoad = null;
        Iterator abiIterator = deviceAbis.iterator();
        // Example: ABIs [x86_64, arm64-v8a] skip x86_64, then match arm64-v8a and pick the bundled
        // core. With [x86_64] alone, the core stays null and the method returns a failure.
        while (coreToLoad == null && abiIterator.hasNext()) {
            String abi = (String) abiIterator.next();
            Iterator coreIterator = BundledGeoCatalog.bundledCores.iterator();
            while (coreIterator.hasNext()) {
                BundledCore core = (BundledCore) coreIterator.next();
                if ("arm64-v8a".equals(abi)) {
                    coreToLoad = core;
                    break;
                }
            }
        }

        if (coreToLoad == null) {
            return new CoreLoadFailure("No bundled core matches this device ABI set: "
                    .concat(kotlin.collections.o_2.s0(deviceAbis, ", ", null, null, null, 62)));
        }

        // Checking coreLoaded inside the lock stops two threads from both invoking the library
        // loader.
        synchronized (loader.lock) {
            if (!loader.coreLoaded) {
                Throwable loadError = null;
                try {
                    // Any Throwable, including linkage errors, becomes a CoreLoadFailure instead
                    // of propagating.
                    loader.libraryLoader.invoke("ninja_core");
                } catch (Throwable e) {
                    loadError = e;
                }

                if (loadError != null) {
                    return new CoreLoadFailure("Failed to load native core 'ninja_core' for ABI arm64-v8a: " + loadError.getMessage());
                }

                loader.coreLoaded = true;
            }
        }
        return new CoreLoadSuccess(coreToLoad, deviceAbis);
    }
}
