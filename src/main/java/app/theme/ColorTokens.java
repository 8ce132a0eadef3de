/*
 * The colour tokens of the purple theme (ARGB), from which AppThemeColors builds both purple
 * schemes and gradients.
 */
package app.theme;

public final class ColorTokens {
    public static final long primaryAccent = 0xFFD0BCFFL;
    public static final long darkBase = 0xFF1A1530L;
    public static final long brightAccent = 0xFF7C5CFFL;
    public static final long lightBase = 0xFFF6F1FFL;
    public static final long secondaryAccent = 0xFFCCC2DCL;
    public static final long mutedAccent = 0xFF5B4B8AL;
    public static final long tertiaryAccent = 0xFFEFB8C8L;
    public static final long darkSurface = 0xFF231E33L;
    public static final long mutedContent = 0xFFCAC4D0L;
    public static final long outlineColor = 0xFF938F99L;
    public static final long errorColor = 0xFFF2B8B5L;

    private ColorTokens() {
    }
}
