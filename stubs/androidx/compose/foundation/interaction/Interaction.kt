/*
 * Compose stand-in (stubs/): MutableInteractionSource under its renamed name n_2 (no
 * interactions are emitted by the stand-in).
 */
package androidx.compose.foundation.interaction

class n_2
