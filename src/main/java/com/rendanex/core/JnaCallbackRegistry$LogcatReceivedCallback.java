/*
 * JNA callback that takes a handler pointer and a level string and returns an int to native code.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$LogcatReceivedCallback extends Callback {
    int invoke(Pointer handler, String level);
}
