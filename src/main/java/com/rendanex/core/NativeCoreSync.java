/*
 * Static lock object and pendingCallbacks instance, shared process-wide by all callers.
 */
package com.rendanex.core;

public abstract class NativeCoreSync {
    public static final Object lock = new Object();
    public static final kotlin.collections.l_2 pendingCallbacks = new kotlin.collections.l_2();
}
