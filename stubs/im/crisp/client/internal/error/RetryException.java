/*
 * Stand-in for the Crisp SDK's RetryException: a failure the chat screen offers to retry; the
 * action redoes what failed.
 */
package im.crisp.client.internal.error;

import androidx.annotation.NonNull;

public final class RetryException extends Exception {
    @NonNull
    private final Runnable retryAction;

    public RetryException(@NonNull final Throwable cause, @NonNull final Runnable retryAction) {
        super(cause.getMessage(), cause);
        this.retryAction = retryAction;
    }

    @NonNull
    public Runnable getRetryAction() {
        return retryAction;
    }
}
