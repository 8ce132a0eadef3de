/*
 * Stand-in for a class the shrinker named androidx.compose.animation.v0, which is not Compose: a
 * comparator of the Kotlin library's comparisons (served by kotlin-stdlib) that the sorting code
 * casts its base ordering to and calls compare on.
 */
package androidx.compose.animation

fun interface v0 : Comparator<Any?>
