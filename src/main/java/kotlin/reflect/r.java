/*
 * App helpers that the shrinker placed in a class of the Kotlin library's name. S parses one CIDR
 * string into a range (null when it does not parse) for the subscription rewriter and the core
 * bridge. v makes the asynchronous main-thread handler that Crisp's ExecutorUtils posts through
 * (androidx.core's HandlerCompat.createAsync).
 */
package kotlin.reflect;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import com.rendanex.subscription.CidrRange;

public final class r {
    /** Cached app icons, each built path by path by its screen on first use. */
    public static androidx.compose.ui.graphics.vector.f b;
    public static androidx.compose.ui.graphics.vector.f d;
    public static androidx.compose.ui.graphics.vector.f e;
    public static androidx.compose.ui.graphics.vector.f g;

    private r() {
    }

    /** The "Back" icon (no art ships: a placeholder). */
    public static androidx.compose.ui.graphics.vector.f D() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.ArrowBack");
    }

    /** The latency-test icon (no art ships: a placeholder). */
    public static androidx.compose.ui.graphics.vector.f E() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.Speed");
    }

    /** An Offset packed as Compose packs it: x's float bits high, y's low. */
    public static long k(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static CidrRange S(String cidr) {
        return cidr == null ? null : CidrRange.parse(cidr);
    }

    public static Handler v(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
