/*
 * Contract for objects identified by a native memory block they expose.
 */
package com.rendanex.core;

import com.sun.jna.Memory;

public interface TokenHolder {
    Memory getToken();
}
