/*
 * Stand-in for the shrinker's name of retrofit's Android main-thread executor (served by
 * retrofit), which the shrinker moved to this package: it runs each callback on the main looper.
 */
package l1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
