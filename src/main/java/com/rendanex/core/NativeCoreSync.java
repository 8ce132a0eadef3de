/*
 * Static lock object and pendingCallbacks instance, shared process-wide by all callers.
 */
package com.rendanex.core;

public abstract class NativeCoreSync {
    public static final Object lock = new Object();
    public static final kotlin.collections.ArrayDeque<NativeCoreLogEntry> pendingCallbacks = new kotlin.collections.ArrayDeque<>();
}
