/*
 * Stand-in for the shrinker's name of retrofit's Platform (served by retrofit): the call adapter
 * factories it adds by default (the one that delivers callbacks on the callback executor) and its
 * default converter factories (none are needed here).
 */
package retrofit2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class a_2 {
    /** The default call adapter: callbacks are run on this executor. */
    public static final class CallbackExecutorAdapter {
        public final Executor executor;

        public CallbackExecutorAdapter(Executor executor) {
            this.executor = executor;
        }
    }

    /** defaultCallAdapterFactories(callbackExecutor). */
    public List<Object> a(Executor callbackExecutor) {
        return Collections.singletonList(new CallbackExecutorAdapter(callbackExecutor));
    }

    /** defaultConverterFactories(). */
    public List<Object> b() {
        return Collections.emptyList();
    }
}
