/*
 * Compose stand-in (stubs/): AnimatedVisibilityScope under its renamed name n_2, the scope an
 * animated-visibility content lambda receives.
 */
package androidx.compose.animation

interface n_2

typealias AnimatedVisibilityScope = n_2
