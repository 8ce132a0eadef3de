/*
 * Builds twelve fixed colour schemes and twelve three-colour gradients once, when the class loads,
 * and keeps them as shared static finals. AppTheme then picks one scheme, one shape set, one
 * typography and one gradient for the given AppVisualStyle and light or dark flag, using four
 * parallel switches over the same enum. For the Material3 style on API 31 and above, the scheme is
 * read from system colour resources instead of the fixed tables. The chosen gradient and the style
 * are bound through LocalGradients and LocalStyleIndicator, and content is composed inside
 * ScreenContentLambda with the scheme, typography and shapes. The composer passed in is the only
 * per-call state, and the Android Context is read from it.
 */
package app.theme;

import android.content.Context;
import android.os.Build;

import androidx.compose.material3.a8_2;
import androidx.compose.material3.b6_2;
import androidx.compose.material3.n8_2;
import androidx.compose.material3.o0_2;
import androidx.compose.material3.p0_2;
import androidx.compose.material3.r0_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.r1_2;
import androidx.compose.runtime.r2_2;
import androidx.compose.runtime.s1_2;
import androidx.compose.ui.graphics.g0_2;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.rendanex.app.AppVisualStyle;

import java.util.List;

import logging.AppLogger;

/**
 * Declared abstract so it cannot be instantiated; every member is static, so all callers of
 * AppTheme share the same scheme and gradient objects rather than building new ones per
 * composition.
 */
public abstract class AppThemeColors {

    /**
     * Each palette has a dark and a light scheme, and all twelve are assigned once in the static
     * initializer below. AppTheme hands out these same instances on every call, so any change to
     * one is seen by every screen using that style.
     */
    public static final p0_2 darkBlueScheme;
    public static final p0_2 lightBlueScheme;
    public static final p0_2 darkGreenScheme;
    public static final p0_2 lightGreenScheme;
    public static final p0_2 darkRedScheme;
    public static final p0_2 lightRedScheme;
    public static final p0_2 darkPurpleScheme;
    public static final p0_2 lightPurpleScheme;
    public static final p0_2 darkOrangeScheme;
    public static final p0_2 lightOrangeScheme;
    public static final p0_2 darkTealScheme;
    public static final p0_2 lightTealScheme;
    /**
     * Gradients are paired with the schemes by palette and by dark or light, and AppTheme picks
     * one per call. The Material3 style always takes the blue pair, even when its colour scheme
     * comes from system resources.
     */
    public static final NinjaThemeDecor darkBlueGradient;
    public static final NinjaThemeDecor lightBlueGradient;
    public static final NinjaThemeDecor darkGreenGradient;
    public static final NinjaThemeDecor lightGreenGradient;
    public static final NinjaThemeDecor darkRedGradient;
    public static final NinjaThemeDecor lightRedGradient;
    public static final NinjaThemeDecor darkPurpleGradient;
    public static final NinjaThemeDecor lightPurpleGradient;
    public static final NinjaThemeDecor darkOrangeGradient;
    public static final NinjaThemeDecor lightOrangeGradient;
    public static final NinjaThemeDecor darkTealGradient;
    public static final NinjaThemeDecor lightTealGradient;
    /**
     * Its r2_2 is constructed with ThemeLocalDefaults(0). AppTheme binds it to the selected
     * NinjaThemeDecor through LocalGradients.a before composing content.
     */
    public static final r2_2 LocalGradients;
    /**
     * Built like LocalGradients but from ThemeLocalDefaults(1). AppTheme binds it to the
     * AppVisualStyle itself, so content can read which style is active and not only its colours.
     */
    public static final r2_2 LocalStyleIndicator;

    static {
        // Every palette is first spelled out as named longs and then passed by position. All
        // colours are plain longs, so swapping two arguments in the scheme call below compiles
        // without complaint and silently swaps their roles; keep the argument order when editing.
        long darkBluePrimary = g0_2.e(4286174421L);
        long darkBlueOnPrimary = g0_2.e(4278204216L);
        long darkBluePrimaryContainer = g0_2.e(4278210384L);
        long darkBlueOnPrimaryContainer = g0_2.e(4288016881L);
        long darkBlueSecondary = g0_2.e(4289776843L);
        long darkBlueOnSecondary = g0_2.e(4280038709L);
        long darkBlueSecondaryContainer = g0_2.e(4281551691L);
        long darkBlueOnSecondaryContainer = g0_2.e(4291553511L);
        long darkBlueTertiary = g0_2.e(4289186303L);
        long darkBlueOnTertiary = g0_2.e(4278202714L);
        long darkBlueTertiaryContainer = g0_2.e(4279781494L);
        long darkBlueOnTertiaryContainer = g0_2.e(4292142079L);
        // The dark blue background and surface use the same literal, as do onBackground and
        // onSurface. The dark blue gradient's first and last colours reuse that literal as well.
        long darkBlueBackground = g0_2.e(4279243796L);
        long darkBlueOnBackground = g0_2.e(4292928482L);
        long darkBlueSurface = g0_2.e(4279243796L);
        long darkBlueOnSurface = g0_2.e(4292928482L);
        long darkBlueSurfaceVariant = g0_2.e(4282337608L);
        long darkBlueOnSurfaceVariant = g0_2.e(4290693576L);
        long darkBlueOutline = g0_2.e(4287206290L);
        // All dark fixed schemes go through r0_2.d and all light ones through r0_2.g. The slots
        // with no palette colour are passed 0L, and every fixed scheme ends with -80216048 and 15
        // except lightPurpleScheme. The two inline g0_2.e values after the three 0L arguments are
        // shared with dark green, red and teal; dark orange has its own pair.
        darkBlueScheme = r0_2.d(darkBluePrimary, darkBlueOnPrimary, darkBluePrimaryContainer, darkBlueOnPrimaryContainer, 0L, darkBlueSecondary, darkBlueOnSecondary, darkBlueSecondaryContainer, darkBlueOnSecondaryContainer, darkBlueTertiary, darkBlueOnTertiary, darkBlueTertiaryContainer, darkBlueOnTertiaryContainer, darkBlueBackground, darkBlueOnBackground, darkBlueSurface, darkBlueOnSurface, darkBlueSurfaceVariant, darkBlueOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4294948011L), g0_2.e(4285071365L), darkBlueOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        long lightBluePrimary = g0_2.e(4278217322L);
        // Taken once from w_2.d and reused as the on-primary, on-secondary and on-tertiary colour,
        // and in the slot after the error colour, of the light blue, green, red, orange and teal
        // schemes. Changing it changes all five; light purple takes its on-colours from
        // ColorTokens instead.
        long onAccentColor = w_2.d;
        long lightBluePrimaryContainer = g0_2.e(4288016881L);
        long lightBlueOnPrimaryContainer = g0_2.e(4278198304L);
        long lightBlueSecondary = g0_2.e(4283065187L);
        long lightBlueSecondaryContainer = g0_2.e(4291684583L);
        long lightBlueOnSecondaryContainer = g0_2.e(4278525728L);
        long lightBlueTertiary = g0_2.e(4282081423L);
        long lightBlueTertiaryContainer = g0_2.e(4292142079L);
        long lightBlueOnTertiaryContainer = g0_2.e(4278197305L);
        long lightBlueBackground = g0_2.e(4294245370L);
        long lightBlueOnBackground = g0_2.e(4279639325L);
        long lightBlueSurface = g0_2.e(4294245370L);
        long lightBlueOnSurface = g0_2.e(4279639325L);
        long lightBlueSurfaceVariant = g0_2.e(4292535780L);
        long lightBlueOnSurfaceVariant = g0_2.e(4282337608L);
        long lightBlueOutline = g0_2.e(4285495673L);
        // Laid out like the dark call, except that onAccentColor fills the four on-colour slots.
        // The error literal 4290386458L recurs in every light fixed scheme except purple: it is
        // inline here and for red and teal, and held in lightGreenError and lightOrangeError.
        lightBlueScheme = r0_2.g(lightBluePrimary, onAccentColor, lightBluePrimaryContainer, lightBlueOnPrimaryContainer, 0L, lightBlueSecondary, onAccentColor, lightBlueSecondaryContainer, lightBlueOnSecondaryContainer, lightBlueTertiary, onAccentColor, lightBlueTertiaryContainer, lightBlueOnTertiaryContainer, lightBlueBackground, lightBlueOnBackground, lightBlueSurface, lightBlueOnSurface, lightBlueSurfaceVariant, lightBlueOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4290386458L), onAccentColor, lightBlueOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        long darkGreenPrimary = g0_2.e(4287160528L);
        long darkGreenOnPrimary = g0_2.e(4279252787L);
        long darkGreenPrimaryContainer = g0_2.e(4280503110L);
        long darkGreenOnPrimaryContainer = g0_2.e(4290314225L);
        long darkGreenSecondary = g0_2.e(4289386239L);
        long darkGreenOnSecondary = g0_2.e(4279579212L);
        long darkGreenSecondaryContainer = g0_2.e(4280961381L);
        long darkGreenOnSecondaryContainer = g0_2.e(4292143615L);
        long darkGreenTertiary = g0_2.e(4294300298L);
        long darkGreenOnTertiary = g0_2.e(4282724618L);
        long darkGreenTertiaryContainer = g0_2.e(4284303136L);
        long darkGreenOnTertiaryContainer = g0_2.e(4294961074L);
        // Unlike dark blue, dark green has different background and surface literals, while
        // onBackground and onSurface still share a value.
        long darkGreenBackground = g0_2.e(4279179033L);
        long darkGreenOnBackground = g0_2.e(4293194224L);
        long darkGreenSurface = g0_2.e(4279376926L);
        long darkGreenOnSurface = g0_2.e(4293194224L);
        long darkGreenSurfaceVariant = g0_2.e(4280496179L);
        long darkGreenOnSurfaceVariant = g0_2.e(4290365896L);
        long darkGreenOutline = g0_2.e(4286681745L);
        // The error pair is the same two inline values as in darkBlueScheme, so editing one
        // scheme's error colour does not reach the other three that repeat it.
        darkGreenScheme = r0_2.d(darkGreenPrimary, darkGreenOnPrimary, darkGreenPrimaryContainer, darkGreenOnPrimaryContainer, 0L, darkGreenSecondary, darkGreenOnSecondary, darkGreenSecondaryContainer, darkGreenOnSecondaryContainer, darkGreenTertiary, darkGreenOnTertiary, darkGreenTertiaryContainer, darkGreenOnTertiaryContainer, darkGreenBackground, darkGreenOnBackground, darkGreenSurface, darkGreenOnSurface, darkGreenSurfaceVariant, darkGreenOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4294948011L), g0_2.e(4285071365L), darkGreenOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        long lightGreenPrimary = g0_2.e(4279203438L);
        long lightGreenPrimaryContainer = g0_2.e(4291360494L);
        long lightGreenOnPrimaryContainer = g0_2.e(4278198300L);
        long lightGreenSecondary = g0_2.e(4280640491L);
        long lightGreenSecondaryContainer = g0_2.e(4292667647L);
        long lightGreenOnSecondaryContainer = g0_2.e(4278197069L);
        long lightGreenTertiary = g0_2.e(4288308992L);
        long lightGreenTertiaryContainer = g0_2.e(4294960046L);
        long lightGreenOnTertiaryContainer = g0_2.e(4281343744L);
        long lightGreenBackground = g0_2.e(4294442236L);
        long lightGreenOnBackground = g0_2.e(4279377955L);
        // The light green surface differs from its background. The light blue palette used one
        // literal for both.
        long lightGreenSurface = g0_2.e(4294967295L);
        long lightGreenOnSurface = g0_2.e(4279377955L);
        long lightGreenSurfaceVariant = g0_2.e(4293390834L);
        long lightGreenOnSurfaceVariant = g0_2.e(4282470997L);
        long lightGreenOutline = g0_2.e(4285629575L);
        // The same literal as the inline error colour of the light blue scheme. It is only held in
        // a local here; nothing else distinguishes it.
        long lightGreenError = g0_2.e(4290386458L);
        lightGreenScheme = r0_2.g(lightGreenPrimary, onAccentColor, lightGreenPrimaryContainer, lightGreenOnPrimaryContainer, 0L, lightGreenSecondary, onAccentColor, lightGreenSecondaryContainer, lightGreenOnSecondaryContainer, lightGreenTertiary, onAccentColor, lightGreenTertiaryContainer, lightGreenOnTertiaryContainer, lightGreenBackground, lightGreenOnBackground, lightGreenSurface, lightGreenOnSurface, lightGreenSurfaceVariant, lightGreenOnSurfaceVariant, 0L, 0L, 0L, lightGreenError, onAccentColor, lightGreenOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        long darkRedPrimary = g0_2.e(4290305023L);
        long darkRedOnPrimary = g0_2.e(4279052867L);
        long darkRedPrimaryContainer = g0_2.e(4280828250L);
        long darkRedOnPrimaryContainer = g0_2.e(4292734719L);
        long darkRedSecondary = g0_2.e(4289196264L);
        long darkRedOnSecondary = g0_2.e(4278728755L);
        long darkRedSecondaryContainer = g0_2.e(4280240969L);
        long darkRedOnSecondaryContainer = g0_2.e(4291362807L);
        long darkRedTertiary = g0_2.e(4293184767L);
        long darkRedOnTertiary = g0_2.e(4282198106L);
        long darkRedTertiaryContainer = g0_2.e(4283974003L);
        long darkRedOnTertiaryContainer = g0_2.e(4294106879L);
        long darkRedBackground = g0_2.e(4279047200L);
        long darkRedOnBackground = g0_2.e(4293587711L);
        long darkRedSurface = g0_2.e(4279442474L);
        long darkRedOnSurface = g0_2.e(4293587711L);
        long darkRedSurfaceVariant = g0_2.e(4281021512L);
        long darkRedOnSurfaceVariant = g0_2.e(4290824924L);
        long darkRedOutline = g0_2.e(4287404462L);
        // Follows the dark blue layout, including the shared inline error pair; only the named
        // locals above differ.
        darkRedScheme = r0_2.d(darkRedPrimary, darkRedOnPrimary, darkRedPrimaryContainer, darkRedOnPrimaryContainer, 0L, darkRedSecondary, darkRedOnSecondary, darkRedSecondaryContainer, darkRedOnSecondaryContainer, darkRedTertiary, darkRedOnTertiary, darkRedTertiaryContainer, darkRedOnTertiaryContainer, darkRedBackground, darkRedOnBackground, darkRedSurface, darkRedOnSurface, darkRedSurfaceVariant, darkRedOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4294948011L), g0_2.e(4285071365L), darkRedOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        long lightRedPrimary = g0_2.e(4283399082L);
        long lightRedPrimaryContainer = g0_2.e(4292734719L);
        long lightRedOnPrimaryContainer = g0_2.e(4279315524L);
        long lightRedSecondary = g0_2.e(4280978821L);
        long lightRedSecondaryContainer = g0_2.e(4292212465L);
        long lightRedOnSecondaryContainer = g0_2.e(4278198301L);
        long lightRedTertiary = g0_2.e(4286210726L);
        long lightRedTertiaryContainer = g0_2.e(4293647871L);
        long lightRedOnTertiaryContainer = g0_2.e(4281276239L);
        long lightRedBackground = g0_2.e(4294310655L);
        long lightRedOnBackground = g0_2.e(4279640624L);
        long lightRedSurface = g0_2.e(4294573055L);
        long lightRedOnSurface = g0_2.e(4279640624L);
        long lightRedSurfaceVariant = g0_2.e(4293324279L);
        long lightRedOnSurfaceVariant = g0_2.e(4282798693L);
        long lightRedOutline = g0_2.e(4285825172L);
        // Follows the light blue layout, with onAccentColor in the four on-colour slots and the
        // common light error literal inline.
        lightRedScheme = r0_2.g(lightRedPrimary, onAccentColor, lightRedPrimaryContainer, lightRedOnPrimaryContainer, 0L, lightRedSecondary, onAccentColor, lightRedSecondaryContainer, lightRedOnSecondaryContainer, lightRedTertiary, onAccentColor, lightRedTertiaryContainer, lightRedOnTertiaryContainer, lightRedBackground, lightRedOnBackground, lightRedSurface, lightRedOnSurface, lightRedSurfaceVariant, lightRedOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4290386458L), onAccentColor, lightRedOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        // The purple palettes are built only from these ColorTokens values plus two literals, not
        // from their own g0_2.e tables. Both purple schemes and both purple gradients therefore
        // change together whenever ColorTokens changes.
        long primaryAccent = ColorTokens.primaryAccent;
        long darkBase = ColorTokens.darkBase;
        long brightAccent = ColorTokens.brightAccent;
        long lightBase = ColorTokens.lightBase;
        long secondaryAccent = ColorTokens.secondaryAccent;
        long mutedAccent = ColorTokens.mutedAccent;
        long tertiaryAccent = ColorTokens.tertiaryAccent;
        long darkSurface = ColorTokens.darkSurface;
        long mutedContent = ColorTokens.mutedContent;
        long outlineColor = ColorTokens.outlineColor;
        long errorColor = ColorTokens.errorColor;
        // darkBase serves as the on-colour for primary, secondary, tertiary and error, and also as
        // the background. lightBase serves as every on-container colour and as onBackground and
        // onSurface. darkSurface fills both the tertiary container and the surface slot, and
        // mutedAccent fills both secondary container and surface variant.
        darkPurpleScheme = r0_2.d(primaryAccent, darkBase, brightAccent, lightBase, 0L, secondaryAccent, darkBase, mutedAccent, lightBase, tertiaryAccent, darkBase, darkSurface, lightBase, darkBase, lightBase, darkSurface, lightBase, mutedAccent, mutedContent, 0L, 0L, 0L, errorColor, darkBase, outlineColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        // The only literal in the light purple scheme; every other colour in it comes from the
        // ColorTokens locals.
        long lightPurpleSurfaceVariant = g0_2.e(4293326591L);
        // The light purple scheme reuses the dark tokens with their roles rearranged. mutedAccent
        // becomes primary, lightBase becomes background and surface, and darkBase becomes their
        // on-colour. The tertiary container and its on-colour are 0L here but set in every other
        // fixed scheme, and the first trailing int is -80209904 where every other fixed scheme
        // passes -80216048.
        lightPurpleScheme = r0_2.g(mutedAccent, lightBase, primaryAccent, darkBase, 0L, tertiaryAccent, darkBase, secondaryAccent, darkBase, brightAccent, lightBase, 0L, 0L, lightBase, darkBase, lightBase, darkBase, lightPurpleSurfaceVariant, mutedAccent, 0L, 0L, 0L, errorColor, lightBase, outlineColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80209904, 15);
        long darkOrangePrimary = g0_2.e(4284086271L);
        long darkOrangeOnPrimary = g0_2.e(4278200364L);
        long darkOrangePrimaryContainer = g0_2.e(4278209877L);
        long darkOrangeOnPrimaryContainer = g0_2.e(4289264895L);
        long darkOrangeSecondary = g0_2.e(4294924242L);
        long darkOrangeOnSecondary = g0_2.e(4282056748L);
        long darkOrangeSecondaryContainer = g0_2.e(4285206863L);
        long darkOrangeOnSecondaryContainer = g0_2.e(4294957042L);
        long darkOrangeTertiary = g0_2.e(4294953047L);
        long darkOrangeOnTertiary = g0_2.e(4282395904L);
        long darkOrangeTertiaryContainer = g0_2.e(4285155840L);
        long darkOrangeOnTertiaryContainer = g0_2.e(4294960030L);
        long darkOrangeBackground = g0_2.e(4278780692L);
        long darkOrangeOnBackground = g0_2.e(4294504191L);
        long darkOrangeSurface = g0_2.e(4279372324L);
        long darkOrangeOnSurface = g0_2.e(4294504191L);
        long darkOrangeSurfaceVariant = g0_2.e(4281014343L);
        long darkOrangeOnSurfaceVariant = g0_2.e(4292133105L);
        long darkOrangeOutline = g0_2.e(4286338990L);
        // Unlike the other dark fixed schemes, dark orange passes its own error pair, 4294933398L
        // and 4282712080L, instead of the shared pair.
        darkOrangeScheme = r0_2.d(darkOrangePrimary, darkOrangeOnPrimary, darkOrangePrimaryContainer, darkOrangeOnPrimaryContainer, 0L, darkOrangeSecondary, darkOrangeOnSecondary, darkOrangeSecondaryContainer, darkOrangeOnSecondaryContainer, darkOrangeTertiary, darkOrangeOnTertiary, darkOrangeTertiaryContainer, darkOrangeOnTertiaryContainer, darkOrangeBackground, darkOrangeOnBackground, darkOrangeSurface, darkOrangeOnSurface, darkOrangeSurfaceVariant, darkOrangeOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4294933398L), g0_2.e(4282712080L), darkOrangeOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        long lightOrangePrimary = g0_2.e(4278221446L);
        long lightOrangePrimaryContainer = g0_2.e(4288412671L);
        long lightOrangeOnPrimaryContainer = g0_2.e(4278198052L);
        long lightOrangeSecondary = g0_2.e(4290183300L);
        long lightOrangeSecondaryContainer = g0_2.e(4294957042L);
        long lightOrangeOnSecondaryContainer = g0_2.e(4282122285L);
        long lightOrangeTertiary = g0_2.e(4287388416L);
        long lightOrangeTertiaryContainer = g0_2.e(4294959522L);
        long lightOrangeOnTertiaryContainer = g0_2.e(4281079552L);
        long lightOrangeBackground = g0_2.e(4294833919L);
        long lightOrangeOnBackground = g0_2.e(4280489262L);
        long lightOrangeSurface = g0_2.e(4294966271L);
        long lightOrangeOnSurface = g0_2.e(4280489262L);
        long lightOrangeSurfaceVariant = g0_2.e(4294041593L);
        long lightOrangeOnSurfaceVariant = g0_2.e(4283515741L);
        long lightOrangeOutline = g0_2.e(4286804623L);
        long lightOrangeError = g0_2.e(4290386458L);
        // Same shape as the other light calls; lightOrangeError holds the common light error
        // literal.
        lightOrangeScheme = r0_2.g(lightOrangePrimary, onAccentColor, lightOrangePrimaryContainer, lightOrangeOnPrimaryContainer, 0L, lightOrangeSecondary, onAccentColor, lightOrangeSecondaryContainer, lightOrangeOnSecondaryContainer, lightOrangeTertiary, onAccentColor, lightOrangeTertiaryContainer, lightOrangeOnTertiaryContainer, lightOrangeBackground, lightOrangeOnBackground, lightOrangeSurface, lightOrangeOnSurface, lightOrangeSurfaceVariant, lightOrangeOnSurfaceVariant, 0L, 0L, 0L, lightOrangeError, onAccentColor, lightOrangeOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        // The teal palettes serve the Girl style, as the switches in AppTheme show; nothing
        // named teal appears outside this class.
        long darkTealPrimary = g0_2.e(4294947785L);
        long darkTealOnPrimary = g0_2.e(4284092715L);
        long darkTealPrimaryContainer = g0_2.e(4286195777L);
        long darkTealOnPrimaryContainer = g0_2.e(4294957539L);
        long darkTealSecondary = g0_2.e(4294953128L);
        long darkTealOnSecondary = g0_2.e(4283114752L);
        long darkTealSecondaryContainer = g0_2.e(4285217552L);
        long darkTealOnSecondaryContainer = g0_2.e(4294959308L);
        long darkTealTertiary = g0_2.e(4293510655L);
        long darkTealOnTertiary = g0_2.e(4282852445L);
        long darkTealTertiaryContainer = g0_2.e(4284693882L);
        long darkTealOnTertiaryContainer = g0_2.e(4294237183L);
        long darkTealBackground = g0_2.e(4280095257L);
        long darkTealOnBackground = g0_2.e(4294569458L);
        long darkTealSurface = g0_2.e(4280620831L);
        long darkTealOnSurface = g0_2.e(4294569458L);
        long darkTealSurfaceVariant = g0_2.e(4282593338L);
        long darkTealOnSurfaceVariant = g0_2.e(4292263880L);
        long darkTealOutline = g0_2.e(4288776851L);
        // Uses the shared dark error pair, like blue, green and red.
        darkTealScheme = r0_2.d(darkTealPrimary, darkTealOnPrimary, darkTealPrimaryContainer, darkTealOnPrimaryContainer, 0L, darkTealSecondary, darkTealOnSecondary, darkTealSecondaryContainer, darkTealOnSecondaryContainer, darkTealTertiary, darkTealOnTertiary, darkTealTertiaryContainer, darkTealOnTertiaryContainer, darkTealBackground, darkTealOnBackground, darkTealSurface, darkTealOnSurface, darkTealSurfaceVariant, darkTealOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4294948011L), g0_2.e(4285071365L), darkTealOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        long lightTealPrimary = g0_2.e(4290264167L);
        long lightTealPrimaryContainer = g0_2.e(4294957539L);
        long lightTealOnPrimaryContainer = g0_2.e(4282318876L);
        long lightTealSecondary = g0_2.e(4290341419L);
        long lightTealSecondaryContainer = g0_2.e(4294958276L);
        long lightTealOnSecondaryContainer = g0_2.e(4282195456L);
        long lightTealTertiary = g0_2.e(4287518897L);
        long lightTealTertiaryContainer = g0_2.e(4294171135L);
        long lightTealOnTertiaryContainer = g0_2.e(4281532493L);
        long lightTealBackground = g0_2.e(4294965498L);
        long lightTealOnBackground = g0_2.e(4281079840L);
        long lightTealSurface = g0_2.e(4294966268L);
        long lightTealOnSurface = g0_2.e(4281079840L);
        long lightTealSurfaceVariant = g0_2.e(4294436074L);
        long lightTealOnSurfaceVariant = g0_2.e(4284238418L);
        long lightTealOutline = g0_2.e(4287593091L);
        // The light teal background and surface literals reappear as the start and end of the
        // light teal gradient below.
        lightTealScheme = r0_2.g(lightTealPrimary, onAccentColor, lightTealPrimaryContainer, lightTealOnPrimaryContainer, 0L, lightTealSecondary, onAccentColor, lightTealSecondaryContainer, lightTealOnSecondaryContainer, lightTealTertiary, onAccentColor, lightTealTertiaryContainer, lightTealOnTertiaryContainer, lightTealBackground, lightTealOnBackground, lightTealSurface, lightTealOnSurface, lightTealSurfaceVariant, lightTealOnSurfaceVariant, 0L, 0L, 0L, g0_2.e(4290386458L), onAccentColor, lightTealOutline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 15);
        // Each gradient is a three-slot w_2 array, filled in order start, middle, end. It is
        // turned into a List by com.google.firebase.b_2.I and then wrapped in a NinjaThemeDecor with
        // four floats. The array must be fully filled before the List is made, because the List is
        // built from it right then.
        w_2[] darkBlueGradientColors = new w_2[3];
        long darkBlueGradientStart = g0_2.e(4279243796L);
        // The start and end both reuse the darkBlueBackground literal, with only the middle colour
        // different.
        darkBlueGradientColors[0] = new w_2(darkBlueGradientStart);
        long darkBlueGradientMiddle = g0_2.e(4279705633L);
        darkBlueGradientColors[1] = new w_2(darkBlueGradientMiddle);
        long darkBlueGradientEnd = g0_2.e(4279243796L);
        darkBlueGradientColors[2] = new w_2(darkBlueGradientEnd);
        List darkBlueGradientList = com.google.firebase.b_2.I(darkBlueGradientColors);
        // The four floats differ for every gradient and are passed straight to NinjaThemeDecor;
        // nothing in this class reads them back. They range from 0.0F up to 0.24F, the largest
        // being the dark purple gradient's first value.
        darkBlueGradient = new NinjaThemeDecor(darkBlueGradientList, 0.0F, 0.08F, 0.14F, 0.08F);
        w_2[] lightBlueGradientColors = new w_2[3];
        long lightBlueGradientStart = g0_2.e(4294310906L);
        lightBlueGradientColors[0] = new w_2(lightBlueGradientStart);
        long lightBlueGradientMiddle = g0_2.e(4293391603L);
        lightBlueGradientColors[1] = new w_2(lightBlueGradientMiddle);
        long lightBlueGradientEnd = g0_2.e(4294442236L);
        lightBlueGradientColors[2] = new w_2(lightBlueGradientEnd);
        List lightBlueGradientList = com.google.firebase.b_2.I(lightBlueGradientColors);
        // The light blue gradient ends on the same literal as lightGreenBackground. Its start is
        // reused as the light green gradient's end.
        lightBlueGradient = new NinjaThemeDecor(lightBlueGradientList, 0.0F, 0.05F, 0.1F, 0.06F);
        w_2[] darkGreenGradientColors = new w_2[3];
        long darkGreenGradientStart = g0_2.e(4279179033L);
        darkGreenGradientColors[0] = new w_2(darkGreenGradientStart);
        long darkGreenGradientMiddle = g0_2.e(4279575590L);
        darkGreenGradientColors[1] = new w_2(darkGreenGradientMiddle);
        long darkGreenGradientEnd = g0_2.e(4279179033L);
        darkGreenGradientColors[2] = new w_2(darkGreenGradientEnd);
        List darkGreenGradientList = com.google.firebase.b_2.I(darkGreenGradientColors);
        // Start and end reuse the darkGreenBackground literal. This is one of the two gradients,
        // with light green, whose first float is above zero but below 0.05F.
        darkGreenGradient = new NinjaThemeDecor(darkGreenGradientList, 0.03F, 0.04F, 0.08F, 0.06F);
        w_2[] lightGreenGradientColors = new w_2[3];
        long lightGreenGradientStart = g0_2.e(4294573821L);
        lightGreenGradientColors[0] = new w_2(lightGreenGradientStart);
        long lightGreenGradientMiddle = g0_2.e(4293588981L);
        lightGreenGradientColors[1] = new w_2(lightGreenGradientMiddle);
        long lightGreenGradientEnd = g0_2.e(4294310906L);
        lightGreenGradientColors[2] = new w_2(lightGreenGradientEnd);
        List lightGreenGradientList = com.google.firebase.b_2.I(lightGreenGradientColors);
        lightGreenGradient = new NinjaThemeDecor(lightGreenGradientList, 0.02F, 0.03F, 0.06F, 0.04F);
        w_2[] darkRedGradientColors = new w_2[3];
        long darkRedGradientStart = g0_2.e(4279047200L);
        darkRedGradientColors[0] = new w_2(darkRedGradientStart);
        long darkRedGradientMiddle = g0_2.e(4279772987L);
        darkRedGradientColors[1] = new w_2(darkRedGradientMiddle);
        long darkRedGradientEnd = g0_2.e(4279245353L);
        darkRedGradientColors[2] = new w_2(darkRedGradientEnd);
        List darkRedGradientList = com.google.firebase.b_2.I(darkRedGradientColors);
        // The start reuses the darkRedBackground literal, but the end is a separate value, so this
        // gradient does not begin and end on the same colour.
        darkRedGradient = new NinjaThemeDecor(darkRedGradientList, 0.02F, 0.09F, 0.14F, 0.1F);
        w_2[] lightRedGradientColors = new w_2[3];
        long lightRedGradientStart = g0_2.e(4294441983L);
        lightRedGradientColors[0] = new w_2(lightRedGradientStart);
        long lightRedGradientMiddle = g0_2.e(4293587709L);
        lightRedGradientColors[1] = new w_2(lightRedGradientMiddle);
        long lightRedGradientEnd = g0_2.e(4294835967L);
        lightRedGradientColors[2] = new w_2(lightRedGradientEnd);
        List lightRedGradientList = com.google.firebase.b_2.I(lightRedGradientColors);
        // The light red colours are all literals that appear nowhere in lightRedScheme.
        lightRedGradient = new NinjaThemeDecor(lightRedGradientList, 0.01F, 0.06F, 0.1F, 0.08F);
        // Built inline from ColorTokens, unlike the other gradients. It starts and ends on
        // darkBase, with darkSurface in the middle, the same tokens used for background and
        // surface in darkPurpleScheme.
        List darkPurpleGradientList = com.google.firebase.b_2.I(new w_2[]{new w_2(darkBase), new w_2(darkSurface), new w_2(darkBase)});
        darkPurpleGradient = new NinjaThemeDecor(darkPurpleGradientList, 0.24F, 0.16F, 0.12F, 0.08F);
        w_2[] lightPurpleGradientColors = new w_2[3];
        // lightBase is placed at both ends directly from the ColorTokens local; only the middle
        // colour is a literal.
        lightPurpleGradientColors[0] = new w_2(lightBase);
        long lightPurpleGradientMiddle = g0_2.e(4293917439L);
        lightPurpleGradientColors[1] = new w_2(lightPurpleGradientMiddle);
        lightPurpleGradientColors[2] = new w_2(lightBase);
        List lightPurpleGradientList = com.google.firebase.b_2.I(lightPurpleGradientColors);
        lightPurpleGradient = new NinjaThemeDecor(lightPurpleGradientList, 0.12F, 0.08F, 0.08F, 0.05F);
        w_2[] darkOrangeGradientColors = new w_2[3];
        long darkOrangeGradientStart = g0_2.e(4278780692L);
        darkOrangeGradientColors[0] = new w_2(darkOrangeGradientStart);
        long darkOrangeGradientMiddle = g0_2.e(4279897133L);
        darkOrangeGradientColors[1] = new w_2(darkOrangeGradientMiddle);
        long darkOrangeGradientEnd = g0_2.e(4278977824L);
        darkOrangeGradientColors[2] = new w_2(darkOrangeGradientEnd);
        List darkOrangeGradientList = com.google.firebase.b_2.I(darkOrangeGradientColors);
        // Dark orange has the largest values overall, all four between 0.18F and 0.22F. Its start
        // matches darkOrangeBackground.
        darkOrangeGradient = new NinjaThemeDecor(darkOrangeGradientList, 0.2F, 0.22F, 0.2F, 0.18F);
        w_2[] lightOrangeGradientColors = new w_2[3];
        long lightOrangeGradientStart = g0_2.e(4294964991L);
        lightOrangeGradientColors[0] = new w_2(lightOrangeGradientStart);
        long lightOrangeGradientMiddle = g0_2.e(4294174975L);
        lightOrangeGradientColors[1] = new w_2(lightOrangeGradientMiddle);
        long lightOrangeGradientEnd = g0_2.e(4294966271L);
        lightOrangeGradientColors[2] = new w_2(lightOrangeGradientEnd);
        List lightOrangeGradientList = com.google.firebase.b_2.I(lightOrangeGradientColors);
        lightOrangeGradient = new NinjaThemeDecor(lightOrangeGradientList, 0.1F, 0.1F, 0.12F, 0.12F);
        w_2[] darkTealGradientColors = new w_2[3];
        long darkTealGradientStart = g0_2.e(4280095257L);
        darkTealGradientColors[0] = new w_2(darkTealGradientStart);
        long darkTealGradientMiddle = g0_2.e(4280948513L);
        darkTealGradientColors[1] = new w_2(darkTealGradientMiddle);
        long darkTealGradientEnd = g0_2.e(4280029464L);
        darkTealGradientColors[2] = new w_2(darkTealGradientEnd);
        List darkTealGradientList = com.google.firebase.b_2.I(darkTealGradientColors);
        // The start reuses the darkTealBackground literal, and the end is a separate value.
        darkTealGradient = new NinjaThemeDecor(darkTealGradientList, 0.01F, 0.06F, 0.14F, 0.1F);
        w_2[] lightTealGradientColors = new w_2[3];
        long lightTealGradientStart = g0_2.e(4294965498L);
        lightTealGradientColors[0] = new w_2(lightTealGradientStart);
        long lightTealGradientMiddle = g0_2.e(4294962932L);
        lightTealGradientColors[1] = new w_2(lightTealGradientMiddle);
        long lightTealGradientEnd = g0_2.e(4294966268L);
        lightTealGradientColors[2] = new w_2(lightTealGradientEnd);
        List lightTealGradientList = com.google.firebase.b_2.I(lightTealGradientColors);
        // The first and last colours match lightTealBackground and lightTealSurface respectively.
        lightTealGradient = new NinjaThemeDecor(lightTealGradientList, 0.0F, 0.04F, 0.08F, 0.08F);
        // The two ThemeLocalDefaults instances differ only in their int argument, 0 for gradients
        // and 1 for the style indicator. Each is passed to its own r2_2 constructor, and these are
        // the last statics assigned, after every scheme and gradient exists.
        ThemeLocalDefaults gradientsDefault = new ThemeLocalDefaults(0);
        LocalGradients = new r2_2(gradientsDefault);
        ThemeLocalDefaults styleDefault = new ThemeLocalDefaults(1);
        LocalStyleIndicator = new r2_2(styleDefault);
    }

    /**
     * Picks the colour scheme, shapes, typography and gradient for appVisualStyle in four separate
     * switches, then composes content inside them. A new AppVisualStyle constant needs a case in
     * all four. An unlisted value reaches AppLogger.reportUnreachable and returns at once, so
     * content is never composed and no restart block is registered for that call.
     */
    public static final void AppTheme(AppVisualStyle appVisualStyle, boolean darkTheme, androidx.compose.runtime.internal.a_2 content, k_2 composer, int changed) {
        // The k_2 parameter is cast to o_2 unconditionally; any other k_2 implementation throws
        // ClassCastException here before anything is composed.
        o_2 composerImpl = (o_2) composer;
        composerImpl.U(-1970645991);
        // Skips the body when the composer reports the inputs as unchanged
        if (((changed | (composerImpl.d(appVisualStyle == null ? -1 : appVisualStyle.ordinal()) ? 4 : 2) | 0x10) & 0x93) == 146 && composerImpl.z()) {
            // Worked through the mask: 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01, and 146 is 0x92.
            // The test therefore needs 0x80 set in changed and 0x01 clear, plus 0x02 from changed
            // or from the 2 chosen when composerImpl.d returns false. Bit 0x10 is always forced
            // on, and the alternative 4 lies outside the mask. Only then, and if composerImpl.z()
            // also holds, does this branch run instead of the selection below.
            composerImpl.M();
        } else {
            composerImpl.O();
            // The caller's darkTheme survives only when bit 0 of changed is set and
            // composerImpl.y() is false. Otherwise it is overwritten with
            // androidx.compose.foundation.f.m(composerImpl), so changed = 0 always takes the
            // overwrite. The overwritten value is also the one captured by the restart lambda at
            // the end.
            if ((changed & 1) == 0 || composerImpl.y()) {
                darkTheme = androidx.compose.foundation.f.m(composerImpl);
            } else {
                composerImpl.M();
            }
            composerImpl.r();
            // Read on every pass that reaches here, although only the Material3 branch on API 31 and
            // above uses the context. The cast assumes the value under
            // AndroidCompositionLocals_androidKt.b is a Context.
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            p0_2 colorScheme;
            // The first of four switches over the same enum. Each must keep the same set of cases,
            // since any value missing from one of them ends the call early through the default.
            switch (appVisualStyle) {
                case Material3: {
                    // System colours are read from API 31, with the full surface roles from API 34
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Dark and light each split again: API 34 and above reads android.R.color
                    // system resources one at a time through colorHelper.a, and API 31 to 33 reads
                    // fields of the a8_2 returned by androidx.compose.material3.e_2.v(context).
                    // Below 31, control falls to the fixed blue schemes.
                    if (sdkInt >= 31) {
                        o0_2 colorHelper = o0_2.a;
                        if (darkTheme) {
                            if (sdkInt >= 34) {
                                // Each colorHelper.a call takes the context and one resource id
                                // and yields a long. That is 30 separate reads for the scheme in
                                // this branch, all repeated on every recomposition that gets past
                                // the skip test.
                                long primary = colorHelper.a(context, android.R.color.system_primary_dark);
                                long onPrimary = colorHelper.a(context, android.R.color.system_on_primary_dark);
                                long primaryContainer = colorHelper.a(context, android.R.color.system_primary_container_dark);
                                long onPrimaryContainer = colorHelper.a(context, android.R.color.system_on_primary_container_dark);
                                // In the dark branch, inverse primary and inverse surface come
                                // from the _light resources. The light branch below mirrors this
                                // with the _dark ones.
                                long inversePrimary = colorHelper.a(context, android.R.color.system_primary_light);
                                long secondary = colorHelper.a(context, android.R.color.system_secondary_dark);
                                long onSecondary = colorHelper.a(context, android.R.color.system_on_secondary_dark);
                                long secondaryContainer = colorHelper.a(context, android.R.color.system_secondary_container_dark);
                                long onSecondaryContainer = colorHelper.a(context, android.R.color.system_on_secondary_container_dark);
                                long tertiary = colorHelper.a(context, android.R.color.system_tertiary_dark);
                                long onTertiary = colorHelper.a(context, android.R.color.system_on_tertiary_dark);
                                long tertiaryContainer = colorHelper.a(context, android.R.color.system_tertiary_container_dark);
                                long onTertiaryContainer = colorHelper.a(context, android.R.color.system_on_tertiary_container_dark);
                                long background = colorHelper.a(context, android.R.color.system_background_dark);
                                long onBackground = colorHelper.a(context, android.R.color.system_on_background_dark);
                                long surface = colorHelper.a(context, android.R.color.system_surface_dark);
                                long onSurface = colorHelper.a(context, android.R.color.system_on_surface_dark);
                                long surfaceVariant = colorHelper.a(context, android.R.color.system_surface_variant_dark);
                                long onSurfaceVariant = colorHelper.a(context, android.R.color.system_on_surface_variant_dark);
                                long inverseSurface = colorHelper.a(context, android.R.color.system_surface_light);
                                long inverseOnSurface = colorHelper.a(context, android.R.color.system_on_surface_light);
                                long outline = colorHelper.a(context, android.R.color.system_outline_dark);
                                long outlineVariant = colorHelper.a(context, android.R.color.system_outline_variant_dark);
                                long surfaceBright = colorHelper.a(context, android.R.color.system_surface_bright_dark);
                                long surfaceDim = colorHelper.a(context, android.R.color.system_surface_dim_dark);
                                long surfaceContainer = colorHelper.a(context, android.R.color.system_surface_container_dark);
                                long surfaceContainerHigh = colorHelper.a(context, android.R.color.system_surface_container_high_dark);
                                long surfaceContainerHighest = colorHelper.a(context, android.R.color.system_surface_container_highest_dark);
                                long surfaceContainerLow = colorHelper.a(context, android.R.color.system_surface_container_low_dark);
                                long surfaceContainerLowest = colorHelper.a(context, android.R.color.system_surface_container_lowest_dark);
                                // system_primary_dark is read a second time for the twentieth
                                // argument. The two slots where the fixed dark schemes pass error
                                // colours get 0L, and the trailing ints are 331350016 and 0 rather
                                // than the fixed schemes' pair.
                                colorScheme = r0_2.d(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, colorHelper.a(context, android.R.color.system_primary_dark), inverseSurface, inverseOnSurface, 0L, 0L, outline, outlineVariant, 0L, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, 331350016, 0);
                            } else {
                                // The API 31 to 33 dark scheme is assembled from the a8_2 fields
                                // chosen here. The light branch picks other fields of the same
                                // type, for example primary is palette.x here but palette.y there.
                                a8_2 palette = androidx.compose.material3.e_2.v(context);
                                long primary = palette.x;
                                long onPrimary = palette.A;
                                long primaryContainer = palette.z;
                                long onPrimaryContainer = palette.w;
                                long inversePrimary = palette.y;
                                long secondary = palette.E;
                                long onSecondary = palette.H;
                                long secondaryContainer = palette.G;
                                long onSecondaryContainer = palette.D;
                                long tertiary = palette.L;
                                long onTertiary = palette.O;
                                long tertiaryContainer = palette.N;
                                long onTertiaryContainer = palette.K;
                                long background = palette.s;
                                long onBackground = palette.g;
                                long surfaceVariant = palette.l;
                                // background and onBackground fill the surface and onSurface slots
                                // and later the inverse-on-surface neighbour. background also
                                // fills the final colour slot, where the API 34 call passes
                                // surfaceDim. palette.u lands where the API 34 call passes 0L, and
                                // the trailing int is 62914560.
                                colorScheme = r0_2.d(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, background, onBackground, surfaceVariant, palette.i, primary, onBackground, palette.o, 0L, 0L, palette.j, surfaceVariant, palette.u, palette.m, palette.q, palette.p, palette.n, palette.r, palette.t, background, 62914560, 0);
                            }
                        } else if (sdkInt >= 34) {
                            long primary = colorHelper.a(context, android.R.color.system_primary_light);
                            long onPrimary = colorHelper.a(context, android.R.color.system_on_primary_light);
                            long primaryContainer = colorHelper.a(context, android.R.color.system_primary_container_light);
                            long onPrimaryContainer = colorHelper.a(context, android.R.color.system_on_primary_container_light);
                            // The mirror of the dark branch: inverse primary is read from
                            // system_primary_dark, and inverse surface and its on-colour from the
                            // _dark surface resources.
                            long inversePrimary = colorHelper.a(context, android.R.color.system_primary_dark);
                            long secondary = colorHelper.a(context, android.R.color.system_secondary_light);
                            long onSecondary = colorHelper.a(context, android.R.color.system_on_secondary_light);
                            long secondaryContainer = colorHelper.a(context, android.R.color.system_secondary_container_light);
                            long onSecondaryContainer = colorHelper.a(context, android.R.color.system_on_secondary_container_light);
                            long tertiary = colorHelper.a(context, android.R.color.system_tertiary_light);
                            long onTertiary = colorHelper.a(context, android.R.color.system_on_tertiary_light);
                            long tertiaryContainer = colorHelper.a(context, android.R.color.system_tertiary_container_light);
                            long onTertiaryContainer = colorHelper.a(context, android.R.color.system_on_tertiary_container_light);
                            long background = colorHelper.a(context, android.R.color.system_background_light);
                            long onBackground = colorHelper.a(context, android.R.color.system_on_background_light);
                            long surface = colorHelper.a(context, android.R.color.system_surface_light);
                            long onSurface = colorHelper.a(context, android.R.color.system_on_surface_light);
                            long surfaceVariant = colorHelper.a(context, android.R.color.system_surface_variant_light);
                            long onSurfaceVariant = colorHelper.a(context, android.R.color.system_on_surface_variant_light);
                            long inverseSurface = colorHelper.a(context, android.R.color.system_surface_dark);
                            long inverseOnSurface = colorHelper.a(context, android.R.color.system_on_surface_dark);
                            long outline = colorHelper.a(context, android.R.color.system_outline_light);
                            long outlineVariant = colorHelper.a(context, android.R.color.system_outline_variant_light);
                            long surfaceBright = colorHelper.a(context, android.R.color.system_surface_bright_light);
                            long surfaceDim = colorHelper.a(context, android.R.color.system_surface_dim_light);
                            long surfaceContainer = colorHelper.a(context, android.R.color.system_surface_container_light);
                            long surfaceContainerHigh = colorHelper.a(context, android.R.color.system_surface_container_high_light);
                            long surfaceContainerHighest = colorHelper.a(context, android.R.color.system_surface_container_highest_light);
                            long surfaceContainerLow = colorHelper.a(context, android.R.color.system_surface_container_low_light);
                            long surfaceContainerLowest = colorHelper.a(context, android.R.color.system_surface_container_lowest_light);
                            // Same argument layout and trailing ints as the dark API 34 call, but
                            // through r0_2.g. system_primary_light is read twice, once as primary
                            // and once for the twentieth argument.
                            colorScheme = r0_2.g(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, colorHelper.a(context, android.R.color.system_primary_light), inverseSurface, inverseOnSurface, 0L, 0L, outline, outlineVariant, 0L, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, 331350016, 0);
                        } else {
                            // The light API 31 to 33 scheme maps a different set of a8_2 fields
                            // than the dark branch. Only scrim and surfaceDim are named here
                            // beyond the core roles; the container colours are taken directly in
                            // the call.
                            a8_2 palette = androidx.compose.material3.e_2.v(context);
                            long primary = palette.y;
                            long onPrimary = palette.v;
                            long primaryContainer = palette.w;
                            long onPrimaryContainer = palette.B;
                            long inversePrimary = palette.x;
                            long secondary = palette.F;
                            long onSecondary = palette.C;
                            long secondaryContainer = palette.D;
                            long onSecondaryContainer = palette.I;
                            long tertiary = palette.M;
                            long onTertiary = palette.J;
                            long tertiaryContainer = palette.K;
                            long onTertiaryContainer = palette.P;
                            long background = palette.b;
                            long onBackground = palette.r;
                            long surfaceVariant = palette.g;
                            long onSurfaceVariant = palette.l;
                            long inverseSurface = palette.o;
                            long inverseOnSurface = palette.d;
                            long outline = palette.k;
                            long outlineVariant = palette.i;
                            long scrim = palette.u;
                            long surfaceDim = palette.h;
                            // Aligned with the API 34 light call, scrim fills the slot that call
                            // leaves at 0L. background fills the surfaceBright slot, and
                            // surfaceVariant fills the surfaceContainerHighest slot. background
                            // and onBackground also serve as surface and onSurface, and primary is
                            // repeated for the twentieth argument.
                            colorScheme = r0_2.g(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, background, onBackground, surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, 0L, 0L, outline, outlineVariant, scrim, background, palette.e, palette.f, surfaceVariant, palette.c, palette.a, surfaceDim, 62914560, 0);
                        }
                    } else {
                        // The blue fixed schemes are reached only from here: the switch has no
                        // separate blue case, so they serve the Material3 style on devices below API
                        // 31.
                        colorScheme = darkTheme ? darkBlueScheme : lightBlueScheme;
                    }
                    break;
                }
                case Clear:
                    // Clear, Glass, TechMuseum and Cyberpunk each take their own fixed pair, with darkTheme
                    // choosing the dark or light member.
                    colorScheme = darkTheme ? darkGreenScheme : lightGreenScheme;
                    break;
                case Glass:
                    colorScheme = darkTheme ? darkRedScheme : lightRedScheme;
                    break;
                case TechMuseum:
                    colorScheme = darkTheme ? darkPurpleScheme : lightPurpleScheme;
                    break;
                case Cyberpunk:
                    colorScheme = darkTheme ? darkOrangeScheme : lightOrangeScheme;
                    break;
                // Girl maps to the teal schemes, and later to the teal gradients.
                case Girl:
                    colorScheme = darkTheme ? darkTealScheme : lightTealScheme;
                    break;
                default:
                    // Reached only for a constant missing from the cases above. The return leaves
                    // AppTheme before shapes, typography or content are handled and before the
                    // restart block is registered.
                    AppLogger.reportUnreachable();
                    return;
            }
            // Material3 has its own shape set. Clear, Glass and Girl share standardShapes, and
            // TechMuseum and Cyberpunk share accentShapes. None of these choices depend on darkTheme.
            n8_2 shapes;
            switch (appVisualStyle) {
                case Material3:
                    shapes = ShapeSet.dynamicShapes;
                    break;
                case Clear:
                    shapes = ShapeSet.standardShapes;
                    break;
                case Glass:
                    shapes = ShapeSet.standardShapes;
                    break;
                case TechMuseum:
                    shapes = ShapeSet.accentShapes;
                    break;
                case Cyberpunk:
                    shapes = ShapeSet.accentShapes;
                    break;
                case Girl:
                    shapes = ShapeSet.standardShapes;
                    break;
                default:
                    AppLogger.reportUnreachable();
                    return;
            }
            // Grouped exactly like the shapes: dynamicTypography for Material3, accentTypography for
            // TechMuseum and Cyberpunk, and standardTypography for the rest.
            b6_2 typography;
            switch (appVisualStyle) {
                case Material3:
                    typography = TypographySet.dynamicTypography;
                    break;
                case Clear:
                    typography = TypographySet.standardTypography;
                    break;
                case Glass:
                    typography = TypographySet.standardTypography;
                    break;
                case TechMuseum:
                    typography = TypographySet.accentTypography;
                    break;
                case Cyberpunk:
                    typography = TypographySet.accentTypography;
                    break;
                case Girl:
                    typography = TypographySet.standardTypography;
                    break;
                default:
                    AppLogger.reportUnreachable();
                    return;
            }
            // Material3 takes the blue gradients on every API level, even when its colour scheme
            // came from system resources. The colours bound through LocalGradients can therefore
            // differ in hue from the scheme.
            NinjaThemeDecor thumbSongCard;
            switch (appVisualStyle) {
                case Material3:
                    thumbSongCard = darkTheme ? darkBlueGradient : lightBlueGradient;
                    break;
                case Clear:
                    thumbSongCard = darkTheme ? darkGreenGradient : lightGreenGradient;
                    break;
                case Glass:
                    thumbSongCard = darkTheme ? darkRedGradient : lightRedGradient;
                    break;
                case TechMuseum:
                    thumbSongCard = darkTheme ? darkPurpleGradient : lightPurpleGradient;
                    break;
                case Cyberpunk:
                    thumbSongCard = darkTheme ? darkOrangeGradient : lightOrangeGradient;
                    break;
                case Girl:
                    thumbSongCard = darkTheme ? darkTealGradient : lightTealGradient;
                    break;
                default:
                    AppLogger.reportUnreachable();
                    return;
            }
            // Both locals are bound in one call, LocalGradients to the chosen gradient and
            // LocalStyleIndicator to appVisualStyle. ScreenContentLambda, given the scheme,
            // typography, shapes and content in that order, is composed inside that binding, so
            // content sees both values.
            androidx.compose.runtime.d_2.b(new r1_2[]{LocalGradients.a(thumbSongCard), LocalStyleIndicator.a(appVisualStyle)}, androidx.compose.runtime.internal.g_2.b(-1513998119, new ScreenContentLambda(colorScheme, typography, shapes, content, 0), composerImpl), composerImpl, 56);
        }
        // Registers the restart block that re-runs this theme on recomposition
        s1_2 restartScope = composerImpl.s();
        if (restartScope != null) {
            // The lambda captures appVisualStyle, content and the original changed value, along
            // with darkTheme as it stands after the possible overwrite at the start. A restart
            // therefore replays with that value as its argument.
            restartScope.d = new AIPlusSettingsLambda(appVisualStyle, darkTheme, content, changed, 0);
        }
    }
}
