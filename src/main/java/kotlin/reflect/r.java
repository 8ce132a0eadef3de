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
    private r() {
    }

    public static CidrRange S(String cidr) {
        return cidr == null ? null : CidrRange.parse(cidr);
    }

    public static Handler v(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
