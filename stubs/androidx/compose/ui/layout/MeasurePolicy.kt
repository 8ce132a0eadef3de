/*
 * Compose stand-in (stubs/): a measure policy is a plain value naming the layout (Row, Column,
 * Box …) with its arrangement and alignment; the node a compiled-form layout call opens takes
 * its kind from it.
 */
package androidx.compose.ui.layout

data class MeasurePolicy(val kind: String, val arrangement: Any? = null, val alignment: Any? = null)
