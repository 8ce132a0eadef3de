/*
 * Stand-in for the shrinker's name of kotlin.LazyKt (served by kotlin-stdlib): b(initializer) is
 * lazy(initializer), the synchronized lazy value, handed on to the served one.
 */
package kotlin;

import kotlin.jvm.functions.Function0;

public final class f {
    private f() {
    }

    /** lazy(initializer). */
    public static d_2 b(Function0<?> initializer) {
        Lazy<?> lazy = LazyKt.lazy(initializer);
        return new d_2() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }

            @Override
            public String toString() {
                return lazy.toString();
            }
        };
    }
}
