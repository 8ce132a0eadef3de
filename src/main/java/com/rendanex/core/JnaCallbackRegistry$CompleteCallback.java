/*
 * JNA callback signature that native code invokes with a handler pointer and a message string.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$CompleteCallback extends Callback {
    void invoke(Pointer handler, String message);
}
