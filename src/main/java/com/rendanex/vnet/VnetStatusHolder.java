/*
 * Keeps one VNET status in a static volatile field reached through INSTANCE; it reads null until
 * first set.
 */
package com.rendanex.vnet;

/** App-scoped holder of the latest VNET status. */
public final class VnetStatusHolder {

    public static final VnetStatusHolder INSTANCE = new VnetStatusHolder();

    public static final int $stable = 8;

    /**
     * Volatile makes a write on one thread visible to reads on other threads.
     */
    public static volatile VnetUiState status;

    private VnetStatusHolder() {}

    public final VnetUiState getStatus() {
        return status;
    }

    public final void setStatus(VnetUiState value) {
        status = value;
    }
}
