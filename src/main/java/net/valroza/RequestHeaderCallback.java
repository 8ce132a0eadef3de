/*
 * Acts as an event listener whose action depends on kind. Kind 1 re-emits the first argument as a
 * "requestHeaders" event on the PollingRequest. Kinds 0, 2, 3 and any other value wrap the
 * listener and its arguments in an IndexedRunnable, with indices 24 to 27, and queue it on the
 * event thread.
 */
package net.valroza;

import emitter.EventListener;

import event.EventThread;

import task.IndexedRunnable;

public final class RequestHeaderCallback implements EventListener {
    public final int kind;
    public final PollingRequest transport;

    public RequestHeaderCallback(PollingRequest transport, int kind) {
        this.kind = kind;
        this.transport = transport;
    }

    @Override
    public final void call(Object... args) {
        // Request headers are forwarded directly; the other events are handed to the event thread.
        switch (kind) {
            case 0:
                // PollingRequest registers this kind for "responseHeaders", so response headers go
                // through the event thread with index 24.
                EventThread.exec(new IndexedRunnable(this, 24, args));
                return;
            case 1:
                {
                    // Only the first argument is forwarded, and at least one argument is required,
                    // or this throws ArrayIndexOutOfBoundsException.
                    Object[] headerArgs = {args[0]};
                    // This runs synchronously on the caller's thread, so request-header listeners
                    // can change the headers before the request goes out.
                    transport.f("requestHeaders", headerArgs);
                    return;
                }
            case 2:
                // Kinds 2 and 3 and the default differ only in their index, 25, 26 and 27, and
                // each passes the original arguments on unchanged.
                EventThread.exec(new IndexedRunnable(this, 25, args));
                return;
            case 3:
                EventThread.exec(new IndexedRunnable(this, 26, args));
                return;
            default:
                EventThread.exec(new IndexedRunnable(this, 27, args));
                return;
        }
    }
}
