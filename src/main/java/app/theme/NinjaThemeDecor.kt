/*
 * Immutable value holder pairing a background gradient list with four decoration alpha levels:
 * one visual style's gradient, which AppTheme binds through LocalGradients.
 */
package app.theme

data class NinjaThemeDecor(
    val backgroundGradient: List<*>,
    val gridLineAlpha: Float,
    val diagonalBeamAlpha: Float,
    val primaryGlowAlpha: Float,
    val secondaryGlowAlpha: Float
)
