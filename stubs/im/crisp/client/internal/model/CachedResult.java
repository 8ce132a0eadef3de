/*
 * Stand-in for the Crisp SDK's internal CachedResult: the outcome holder that
 * Crisp.resetChatSession hands to ChatController.requestSessionReset. The controller completes it
 * once the reset is done (or failed), and a caller may wait on it.
 */
package im.crisp.client.internal.model;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CachedResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean success;
    @Nullable
    private volatile Throwable error;

    public void complete(final boolean success, @Nullable final Throwable error) {
        this.success = success;
        this.error = error;
        done.countDown();
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean await(final long timeoutMillis) throws InterruptedException {
        return done.await(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
