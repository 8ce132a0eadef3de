/*
 * JNA callback that returns an int for a protocol, a source and a target; SocketUidQueryHandler
 * implements it.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$QuerySocketUidCallback extends Callback {
    int invoke(Pointer handler, int protocol, String source, String target);
}
