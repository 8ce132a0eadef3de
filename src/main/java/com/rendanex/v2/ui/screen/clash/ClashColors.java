/*
 * Holds five color values as static longs, each computed once at class initialization by passing a
 * packed constant to g0_2.e. The class is abstract and has only static fields.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.ui.graphics.g0_2;

public abstract class ClashColors {
    public static final long clashColor1 = g0_2.e(4280173430L);
    public static final long clashColor2 = g0_2.e(4279858898L);
    public static final long clashColor3 = g0_2.e(4294638330L);
    public static final long clashColor4 = g0_2.e(4279374354L);
    public static final long clashColor5 = g0_2.e(4280295456L);
}
