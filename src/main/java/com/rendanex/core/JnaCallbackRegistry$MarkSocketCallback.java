/*
 * JNA callback that passes a handler pointer and a socket file descriptor; MarkSocketHandler
 * implements it.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$MarkSocketCallback extends Callback {
    void invoke(Pointer handler, int fd);
}
