/*
 * Compose stand-in (stubs/): the material theme. ColorScheme (renamed p0_2) holds its 36 roles as
 * packed colours in fields a…J in the constructor's order (a primary, b onPrimary … p surface,
 * q onSurface, s onSurfaceVariant, w error, A outline, B outlineVariant …); r0_2 holds
 * LocalColorScheme (a) and darkColorScheme (d) / lightColorScheme (g); Typography (renamed n8_2)
 * holds 15 text styles a…o (k bodyMedium, l bodySmall, o labelSmall …) and LocalTypography is
 * p8_2.a; Shapes is b6_2; MaterialTheme (n3_2.a) provides all three; TonalPalette (a8_2) is read
 * from the system's dynamic colours; o0_2.a reads a colour resource.
 */
package androidx.compose.material3

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.o_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.r2_2
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class p0_2(c: LongArray) {
    @JvmField val a = c[0]; @JvmField val b = c[1]; @JvmField val c = c[2]; @JvmField val d = c[3]
    @JvmField val e = c[4]; @JvmField val f = c[5]; @JvmField val g = c[6]; @JvmField val h = c[7]
    @JvmField val i = c[8]; @JvmField val j = c[9]; @JvmField val k = c[10]; @JvmField val l = c[11]
    @JvmField val m = c[12]; @JvmField val n = c[13]; @JvmField val o = c[14]; @JvmField val p = c[15]
    @JvmField val q = c[16]; @JvmField val r = c[17]; @JvmField val s = c[18]; @JvmField val t = c[19]
    @JvmField val u = c[20]; @JvmField val v = c[21]; @JvmField val w = c[22]; @JvmField val x = c[23]
    @JvmField val y = c[24]; @JvmField val z = c[25]; @JvmField val A = c[26]; @JvmField val B = c[27]
    @JvmField val C = c[28]; @JvmField val D = c[29]; @JvmField val E = c[30]; @JvmField val F = c[31]
    @JvmField val G = c[32]; @JvmField val H = c[33]; @JvmField val I = c[34]; @JvmField val J = c[35]

    val primary get() = Color(a); val onPrimary get() = Color(b)
    val primaryContainer get() = Color(c); val onPrimaryContainer get() = Color(d)
    val inversePrimary get() = Color(e); val secondary get() = Color(f); val onSecondary get() = Color(g)
    val secondaryContainer get() = Color(h); val onSecondaryContainer get() = Color(i)
    val tertiary get() = Color(j); val onTertiary get() = Color(k)
    val tertiaryContainer get() = Color(l); val onTertiaryContainer get() = Color(m)
    val background get() = Color(n); val onBackground get() = Color(o)
    val surface get() = Color(p); val onSurface get() = Color(q)
    val surfaceVariant get() = Color(r); val onSurfaceVariant get() = Color(s)
    val surfaceTint get() = Color(t); val inverseSurface get() = Color(u); val inverseOnSurface get() = Color(v)
    val error get() = Color(w); val onError get() = Color(x)
    val errorContainer get() = Color(y); val onErrorContainer get() = Color(z)
    val outline get() = Color(A); val outlineVariant get() = Color(B); val scrim get() = Color(C)
    val surfaceBright get() = Color(D); val surfaceContainer get() = Color(E)
    val surfaceContainerHigh get() = Color(F); val surfaceContainerHighest get() = Color(G)
    val surfaceContainerLow get() = Color(H); val surfaceContainerLowest get() = Color(I); val surfaceDim get() = Color(J)

    companion object {
        /** A scheme from 36 colours in constructor order, the masked ones from [base]. */
        internal fun of(args: Array<out Any?>, base: LongArray): p0_2 {
            val n = args.size - 2
            val mask1 = args[n] as Int
            val mask2 = args[n + 1] as Int
            val out = base.copyOf()
            for (i in 0 until minOf(n, 36)) {
                val defaulted = if (i < 32) (mask1 shr i) and 1 != 0 else (mask2 shr (i - 32)) and 1 != 0
                val v = (args[i] as Number).toLong()
                if (!defaulted) out[i] = v
            }
            return p0_2(out)
        }

        internal val LIGHT = longArrayOf(
            0xFF6750A4, 0xFFFFFFFF, 0xFFEADDFF, 0xFF21005D, 0xFFD0BCFF, 0xFF625B71, 0xFFFFFFFF, 0xFFE8DEF8,
            0xFF1D192B, 0xFF7D5260, 0xFFFFFFFF, 0xFFFFD8E4, 0xFF31111D, 0xFFFEF7FF, 0xFF1D1B20, 0xFFFEF7FF,
            0xFF1D1B20, 0xFFE7E0EC, 0xFF49454F, 0xFF6750A4, 0xFF322F35, 0xFFF5EFF7, 0xFFB3261E, 0xFFFFFFFF,
            0xFFF9DEDC, 0xFF410E0B, 0xFF79747E, 0xFFCAC4D0, 0xFF000000, 0xFFFEF7FF, 0xFFF3EDF7, 0xFFECE6F0,
            0xFFE6E0E9, 0xFFF7F2FA, 0xFFFFFFFF, 0xFFDED8E1,
        )
        internal val DARK = longArrayOf(
            0xFFD0BCFF, 0xFF381E72, 0xFF4F378B, 0xFFEADDFF, 0xFF6750A4, 0xFFCCC2DC, 0xFF332D41, 0xFF4A4458,
            0xFFE8DEF8, 0xFFEFB8C8, 0xFF492532, 0xFF633B48, 0xFFFFD8E4, 0xFF141218, 0xFFE6E0E9, 0xFF141218,
            0xFFE6E0E9, 0xFF49454F, 0xFFCAC4D0, 0xFFD0BCFF, 0xFFE6E0E9, 0xFF322F35, 0xFFF2B8B5, 0xFF601410,
            0xFF8C1D18, 0xFFF9DEDC, 0xFF938F99, 0xFF49454F, 0xFF000000, 0xFF3B383E, 0xFF211F26, 0xFF2B2930,
            0xFF36343B, 0xFF1D1B20, 0xFF0F0D13, 0xFF141218,
        )
    }
}

typealias ColorScheme = p0_2

/**
 * Both take no parameters here, unlike Material3's lightColorScheme and darkColorScheme, where
 * each colour role is a parameter with a default. They always return a copy of the fixed LIGHT or
 * DARK table.
 */
fun lightColorScheme(): ColorScheme = p0_2(p0_2.LIGHT.copyOf())
fun darkColorScheme(): ColorScheme = p0_2(p0_2.DARK.copyOf())

/** LocalColorScheme (a), darkColorScheme (d) and lightColorScheme (g) of the compiled-form code. */
object r0_2 {
    @JvmField val a: r2_2<p0_2> = staticCompositionLocalOf { lightColorScheme() }

    @JvmStatic fun d(vararg args: Any?): p0_2 = p0_2.of(args, p0_2.DARK)
    @JvmStatic fun g(vararg args: Any?): p0_2 = p0_2.of(args, p0_2.LIGHT)
}

/** Typography: 15 styles a…o in declaration order (displayLarge … labelSmall). */
class n8_2(
    @JvmField val a: TextStyle = style(57), @JvmField val b: TextStyle = style(45), @JvmField val c: TextStyle = style(36),
    @JvmField val d: TextStyle = style(32), @JvmField val e: TextStyle = style(28), @JvmField val f: TextStyle = style(24),
    @JvmField val g: TextStyle = style(22), @JvmField val h: TextStyle = style(16, FontWeight.Medium),
    @JvmField val i: TextStyle = style(14, FontWeight.Medium), @JvmField val j: TextStyle = style(16),
    @JvmField val k: TextStyle = style(14), @JvmField val l: TextStyle = style(12),
    @JvmField val m: TextStyle = style(14, FontWeight.Medium), @JvmField val n: TextStyle = style(12, FontWeight.Medium),
    @JvmField val o: TextStyle = style(11, FontWeight.Medium),
) {
    val displayLarge get() = a; val displayMedium get() = b; val displaySmall get() = c
    val headlineLarge get() = d; val headlineMedium get() = e; val headlineSmall get() = f
    val titleLarge get() = g; val titleMedium get() = h; val titleSmall get() = i
    val bodyLarge get() = j; val bodyMedium get() = k; val bodySmall get() = l
    val labelLarge get() = m; val labelMedium get() = n; val labelSmall get() = o

    private companion object {
        /**
         * Sets only font size and weight. Material3's default styles also carry line height and
         * letter spacing.
         */
        fun style(size: Int, weight: FontWeight = FontWeight.Normal) = TextStyle(fontSize = size.sp, fontWeight = weight)
    }
}

typealias Typography = n8_2

/** LocalTypography under its renamed name. */
object p8_2 {
    @JvmField val a: r2_2<n8_2> = staticCompositionLocalOf { n8_2() }
}

/** Shapes. */
class b6_2(
    @JvmField val a: Shape = RoundedCornerShape(4f),
    @JvmField val b: Shape = RoundedCornerShape(8f),
    @JvmField val c: Shape = RoundedCornerShape(12f),
    @JvmField val d: Shape = RoundedCornerShape(16f),
    @JvmField val e: Shape = RoundedCornerShape(28f),
) {
    /**
     * Compose's RoundedCornerShape(Float) takes its corner size in pixels, while Material3's
     * default shapes use 4, 8, 12, 16 and 28 dp.
     */
    val extraSmall get() = a; val small get() = b; val medium get() = c; val large get() = d; val extraLarge get() = e
}

typealias Shapes = b6_2

internal val LocalShapes: r2_2<b6_2> = staticCompositionLocalOf { b6_2() }

object MaterialTheme {
    val colorScheme: ColorScheme @Composable get() = Composers.current.k(r0_2.a)
    val typography: Typography @Composable get() = Composers.current.k(p8_2.a)
    val shapes: Shapes @Composable get() = Composers.current.k(LocalShapes)
}

/**
 * Provides only colour scheme, typography and shapes, and only for arguments of those exact types.
 * Material3's MaterialTheme also provides further locals and wraps the content in ProvideTextStyle
 * with bodyLarge; neither happens here.
 */
internal fun materialTheme(c: o_2, colorScheme: Any?, shapes: Any?, typography: Any?, content: Any?) {
    val values = ArrayList<r1_2>()
    if (colorScheme is p0_2) values.add(r0_2.a.a(colorScheme))
    if (typography is n8_2) values.add(p8_2.a.a(typography))
    if (shapes is b6_2) values.add(LocalShapes.a(shapes))
    c.provide(values.toTypedArray()) { invokeComposable(content, c, 0) }
}

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) = materialTheme(Composers.current, colorScheme, shapes, typography, content)

/** MaterialTheme(colorScheme, shapes, typography, content, composer, changed, mask). */
object n3_2 {
    // changed and mask are ignored here. The compiled MaterialTheme uses mask to substitute the
    // default for each argument flagged as left out. In this stub, a left-out argument that is not
    // a theme object is simply not provided, so the enclosing value stays in effect.
    @JvmStatic
    fun a(colorScheme: Any?, shapes: Any?, typography: Any?, content: Any?, composer: Any?, changed: Int, mask: Int) =
        materialTheme(composer as o_2, colorScheme, shapes, typography, content)
}

/** TonalPalette: the system's dynamic tones, in order, neutral1, neutral2, accent1, accent2,
 *  accent3, each 0, 10, 50, 100 … 1000 (fields a…z, A…P hold the first 42). */
class a8_2(t: LongArray) {
    @JvmField val a = t[0]; @JvmField val b = t[1]; @JvmField val c = t[2]; @JvmField val d = t[3]
    @JvmField val e = t[4]; @JvmField val f = t[5]; @JvmField val g = t[6]; @JvmField val h = t[7]
    @JvmField val i = t[8]; @JvmField val j = t[9]; @JvmField val k = t[10]; @JvmField val l = t[11]
    @JvmField val m = t[12]; @JvmField val n = t[13]; @JvmField val o = t[14]; @JvmField val p = t[15]
    @JvmField val q = t[16]; @JvmField val r = t[17]; @JvmField val s = t[18]; @JvmField val t = t[19]
    @JvmField val u = t[20]; @JvmField val v = t[21]; @JvmField val w = t[22]; @JvmField val x = t[23]
    @JvmField val y = t[24]; @JvmField val z = t[25]; @JvmField val A = t[26]; @JvmField val B = t[27]
    @JvmField val C = t[28]; @JvmField val D = t[29]; @JvmField val E = t[30]; @JvmField val F = t[31]
    @JvmField val G = t[32]; @JvmField val H = t[33]; @JvmField val I = t[34]; @JvmField val J = t[35]
    @JvmField val K = t[36]; @JvmField val L = t[37]; @JvmField val M = t[38]; @JvmField val N = t[39]
    @JvmField val O = t[40]; @JvmField val P = t[41]

    companion object {
        private val STEPS = intArrayOf(0, 10, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000)

        fun read(context: Context): a8_2 {
            val out = ArrayList<Long>()
            for (family in arrayOf("neutral1", "neutral2", "accent1", "accent2", "accent3")) {
                for (step in STEPS) {
                    val id = context.resources.getIdentifier("system_${family}_$step", "color", "android")
                    out.add(if (id != 0) context.getColor(id).toLong() and 0xFFFFFFFFL else 0L)
                }
            }
            return a8_2(out.toLongArray())
        }
    }
}

/** ColorResourceHelper: a(context, id) reads a colour resource as a packed colour. */
class o0_2 private constructor() {
    fun a(context: Context, id: Int): Long = context.getColor(id).toLong() and 0xFFFFFFFFL

    companion object {
        @JvmField val a = o0_2()
    }
}
