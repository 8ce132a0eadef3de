/*
 * Stand-in for media3's Timeline: a list of windows of one period each, found by index or by
 * period uid. p() is isEmpty, o() the window count, b(uid) the index of a period (-1 if absent),
 * m(index, window, offset) fills a window, i(...) resolves a window position to (period uid,
 * position in microseconds).
 */
package androidx.media3.common;

import android.util.Pair;

public abstract class Timeline {
    public static final class Period {
        public Object uid;
        public int windowIndex;
    }

    public abstract int o();

    public abstract int b(Object uid);

    public abstract n0_2 m(int windowIndex, n0_2 window, long defaultPositionProjectionUs);

    public final boolean p() {
        return o() == 0;
    }

    public final Pair<Object, Long> i(final n0_2 window, final Period period, final int windowIndex, final long windowPositionUs) {
        m(windowIndex, window, 0L);
        period.uid = window.a;
        period.windowIndex = windowIndex;
        return Pair.create(window.a, windowPositionUs == -9223372036854775807L ? window.k : windowPositionUs);
    }
}
