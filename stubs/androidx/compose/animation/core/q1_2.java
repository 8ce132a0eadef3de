/*
 * Stand-in for Material's ViewOffsetHelper under the shrinker's name (not Compose): the view it
 * moves (c) and the top (a) and left (b) where layout last put it.
 */
package androidx.compose.animation.core;

import android.view.View;

public final class q1_2 {
    public int a;
    public int b;
    public final Object c;

    public q1_2(final View view) {
        this.c = view;
    }
}
