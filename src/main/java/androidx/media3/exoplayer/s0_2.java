/*
 * Bundles one deferred task and up to three operands into a Runnable, and kind chooses at run time
 * which task those operands feed. The tasks are updating a media period queue tracker, forwarding
 * load data to an analytics collector, handling a messaging intent, dispatching a transport event
 * to its backend, delivering a retrofit response or failure, or starting an emoji font load. The
 * EventDispatcher constructor fixes kind at 3. The general constructor accepts any kind, and
 * values outside 0 to 5 run the font load. Operands are only cast inside run, so a mismatch shows
 * up there as a ClassCastException.
 */
package androidx.media3.exoplayer;

import android.content.Intent;
import android.util.Pair;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import analytics.EventCollector;
import backends.Backend;
import cct.CctBackend;
import dispatch.EventDispatcher;
import emoji.FontRequestLoader;
import emojicompat.FontConfig;
import emojicompat.FontLoaderImpl;
import emojicompat.LoadCallback;
import events.EventCallback;
import fonts.FontProviderLookup;
import source.LoadData;
import source.PeriodId;
import support.LogSupport;
import tasks.TaskSource;
import transport.EventData;
import transport.TransportTarget;

// Shared runnable; the kind selects which task runs.
public final class s0_2 implements Runnable {
    /**
     * Selects the branch in run; it is always 3 when the four-argument EventDispatcher constructor
     * is used.
     */
    public final int kind;
    /**
     * target, payload and extra are untyped, and each kind casts them differently; for example,
     * kind 1 reads payload as a Pair and extra as LoadData.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    public s0_2(EventDispatcher dispatcher, TransportTarget event, EventCallback transport, EventData context) {
        this.kind = 3;
        this.target = dispatcher;
        this.payload = event;
        this.extra = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                t0_2 holder = (t0_2) this.target;
                ImmutableList.Builder builder = (ImmutableList.Builder) this.payload;
                PeriodId readingPeriod = (PeriodId) this.extra;
                EventCollector statsCollector = holder.c;
                // The list is built once, then both copied into the tracker and used for its first
                // element.
                List list = builder.build();
                androidx.compose.foundation.text.input.internal.e_2 tracker = statsCollector.queueTracker;
                androidx.media3.common.k0 player = statsCollector.player;
                // The player null check runs before any tracker field is written, so a null player
                // leaves the tracker untouched.
                Objects.requireNonNull(player);
                tracker.getClass();
                tracker.c = ImmutableList.copyOf(list);
                // Only a non-empty list overwrites f and g; with an empty list they keep their
                // earlier values while c becomes empty.
                if (!list.isEmpty()) {
                    tracker.f = (PeriodId) list.get(0);
                    Objects.requireNonNull(readingPeriod);
                    tracker.g = readingPeriod;
                }
                // e is computed only while it is still null, so a value set by an earlier run is
                // kept.
                if ((PeriodId) tracker.e == null) {
                    tracker.e = androidx.compose.foundation.text.input.internal.e_2.i(player, (ImmutableList) tracker.c,
                            (PeriodId) tracker.f, (androidx.media3.common.m0_2) tracker.b);
                }
                tracker.q(((d0_2) player).i());
                return;
            case 1:
                z0_2 loadHolder = (z0_2) this.target;
                Pair pair = (Pair) this.payload;
                LoadData loadData = (LoadData) this.extra;
                ((EventCollector) loadHolder.b.i).handleLoadData((Integer) pair.first, (PeriodId) pair.second, loadData);
                return;
            case 2:
                com.google.firebase.messaging.f service = (com.google.firebase.messaging.f) this.target;
                final Intent task = (Intent) this.payload;
                TaskSource taskSource = (TaskSource) this.extra;
                // The finally block completes taskSource even when handleIntent throws, so waiters
                // are released; the exception still propagates out of run.
                try {
                    service.handleIntent(task);
                } finally {
                    taskSource.setResult(null);
                }
                return;
            case 3:
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                TransportTarget event = (TransportTarget) this.payload;
                String backendName = event.backendName;
                EventData eventData = (EventData) this.extra;
                dispatcher.getClass();
                Logger logger = EventDispatcher.logger;
                try {
                    Backend backend = dispatcher.backendRegistry.getBackend(backendName);
                    // An unregistered backendName only logs a warning, and the event is not
                    // scheduled.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // A backend that is not a CctBackend throws ClassCastException here, which
                        // the catch below turns into a warning. The decorated data is scheduled
                        // inside the guard's critical section.
                        EventData decorated = ((CctBackend) backend).decorate(eventData);
                        dispatcher.guard.runCriticalSection(new com.google.firebase.messaging.m_2(dispatcher, 1, event, decorated));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            case 4:
                retrofit2.n_2 callbackHolder = (retrofit2.n_2) this.target;
                retrofit2.g_2 callback = (retrofit2.g_2) this.payload;
                retrofit2.q0_2 response = (retrofit2.q0_2) this.extra;
                retrofit2.o_2 call = (retrofit2.o_2) callbackHolder.c;
                // When call.b.d() returns true, the response is dropped and the callback gets
                // onFailure with an IOException whose message is Canceled.
                if (call.b.d()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            case 5:
                retrofit2.n_2 failureHolder = (retrofit2.n_2) this.target;
                retrofit2.g_2 failureCallback = (retrofit2.g_2) this.payload;
                Throwable failure = (Throwable) this.extra;
                failureCallback.onFailure((retrofit2.o_2) failureHolder.c, failure);
                return;
            default:
                FontRequestLoader loader = (FontRequestLoader) this.target;
                LogSupport loadCallback = (LogSupport) this.payload;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    // A missing provider is reported by throwing, so it reaches onFailed through
                    // the catch below.
                    FontConfig config = FontProviderLookup.find(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoaderImpl fontLoader = (FontLoaderImpl) config.loader;
                    // The executor is assigned under the loader's lock, so threads that read it
                    // under the same lock see the new pool.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor;
                    }
                    config.loader.load(new LoadCallback(loadCallback, threadPoolExecutor));
                } catch (Throwable th) {
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                return;
        }
    }

    /**
     * General constructor; nothing checks that kind matches the operand types that run will cast
     * to.
     */
    public s0_2(Object target, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
