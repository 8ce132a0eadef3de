/*
 * Stand-in for Glide's Util under the name the code uses: the hex digit table, the main-thread
 * check and the main thread's handler.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private static volatile Handler mainHandler;

    private ThreadUtil() {
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
