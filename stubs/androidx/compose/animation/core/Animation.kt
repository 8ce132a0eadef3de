/*
 * Compose stand-in (stubs/): animations as plain values. The stand-in does not animate: an
 * infinite transition's value stays at its initial value.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.callSiteKey
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.q2_2

/**
 * Keeps easing, tween and repeat specs as plain data that nothing here plays back.
 */
fun interface Easing {
    fun transform(fraction: Float): Float
}

val LinearEasing: Easing = Easing { it }
/**
 * Identity here; Compose's FastOutSlowInEasing is a cubic Bézier (0.4, 0, 0.2, 1).
 */
val FastOutSlowInEasing: Easing = Easing { it }

enum class RepeatMode { Restart, Reverse }

open class AnimationSpec<T>

class TweenSpec<T>(val durationMillis: Int, val delay: Int, val easing: Easing) : AnimationSpec<T>()

class InfiniteRepeatableSpec<T>(val animation: AnimationSpec<T>, val repeatMode: RepeatMode) : AnimationSpec<T>()

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)

fun <T> infiniteRepeatable(animation: AnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): InfiniteRepeatableSpec<T> =
    InfiniteRepeatableSpec(animation, repeatMode)

class InfiniteTransition(val label: String)

@Composable
fun InfiniteTransition.animateFloat(
    initialValue: Float,
    targetValue: Float,
    animationSpec: InfiniteRepeatableSpec<Float>,
    label: String = "FloatAnimation",
): q2_2<Float> = Composers.current.rememberKeyed(callSiteKey(), emptyArray()) { j1_2(initialValue) }

@Composable
fun rememberInfiniteTransition(label: String = "InfiniteTransition"): InfiniteTransition =
    Composers.current.rememberKeyed(callSiteKey(), emptyArray()) { InfiniteTransition(label) }
