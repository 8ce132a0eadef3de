/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.android.HandlerContext (served by
 * kotlinx-coroutines-android), which the shrinker moved to this package: a dispatcher that posts
 * each block to its Android Handler. Callers read the handler to cancel a posted block.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HandlerDispatcher extends CoroutineDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
