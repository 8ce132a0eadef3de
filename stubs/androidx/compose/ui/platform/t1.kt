/*
 * Compose stand-in (stubs/): a platform holder the compiled-form code reads before applying
 * window-insets padding (its value is not used): here the window insets holder, `a` its
 * navigation bars side.
 */
package androidx.compose.ui.platform

object t1 {
    @JvmField val a: Any = "navigationBars"
}
