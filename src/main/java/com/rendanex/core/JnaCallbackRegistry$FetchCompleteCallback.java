/*
 * JNA callback for fetch completion that receives the native handler pointer and a message.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$FetchCompleteCallback extends Callback {
    void invoke(Pointer handler, String message);
}
