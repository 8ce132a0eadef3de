/*
 * JNA callback given a path, a native buffer pointer and that buffer's size, returning an int.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$OpenContentCallback extends Callback {
    int invoke(String path, Pointer buf, int size);
}
