/*
 * JNA callback that native code invokes with a single object pointer and that returns nothing.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$ReleaseObjectCallback extends Callback {
    void invoke(Pointer ptr);
}
