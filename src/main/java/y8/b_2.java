/*
 * The app log's line counter under the name the shrinker gave its holder; the selection store
 * reads it where it notes a failed or migrated load.
 */
package y8;

import java.util.concurrent.atomic.AtomicLong;

import logging.AppLog;

public final class b_2 {
    public static final AtomicLong a = AppLog.counter;

    private b_2() {
    }
}
