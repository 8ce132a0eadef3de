/*
 * Gives static access to a main-thread handler and three executors. Callers choose between posting
 * to the main thread, a strict one-at-a-time queue, a second independent queue, and an unbounded
 * pool.
 */
package im.crisp.client.internal.permission;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ExecutorUtils {
    // Made directly (the shrinker outlined this call into kotlin.reflect.r, a package that
    // Robolectric loads outside its sandbox).
    private static final Handler mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());
    // Serial executor
    private static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    /**
     * A separate single thread, so its tasks run in order but never wait behind tasks on
     * serialExecutor.
     */
    private static final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();
    /**
     * Creates threads on demand, so submitted tasks may run concurrently and in any order.
     */
    private static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();


    /**
     * Returns the handler's result, which is false when the main looper can no longer accept
     * messages.
     */
    public static boolean postDelayed(final Runnable runnable, final long delayMs) {
        return mainHandler.postDelayed(runnable, delayMs);
    }

    public static boolean post(final Runnable runnable) {
        return mainHandler.post(runnable);
    }

    public static Future<?> submitCached(final Runnable runnable) {
        return cachedExecutor.submit(runnable);
    }

    public static Future<?> submitSecondary(final Runnable runnable) {
        return secondaryExecutor.submit(runnable);
    }

    public static Future<?> submit(final Runnable runnable) {
        return serialExecutor.submit(runnable);
    }
}
