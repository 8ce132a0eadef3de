/*
 * Compose stand-in (stubs/): EmptyPath under its renamed name, typed as Kotlin's EmptyList the
 * way the compiled-form code declares it.
 */
package androidx.compose.ui.graphics.vector;

import kotlin.collections.EmptyList;

public final class g0_2 {
    public static final EmptyList a = EmptyList.INSTANCE;

    private g0_2() {
    }
}
