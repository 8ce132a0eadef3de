/*
 * JNA callback that native code calls with a handler pointer and a report message.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

interface JnaCallbackRegistry$FetchReportCallback extends Callback {
    void invoke(Pointer handler, String message);
}
