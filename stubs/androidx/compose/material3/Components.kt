/*
 * Compose stand-in (stubs/): the material components. Each adds a node to the tree with its text,
 * enabled or checked state, value and handlers, and composes its slots (button content, labels,
 * dialog parts) into it. The real-API functions take the composer from the running composition;
 * the renamed ones of the compiled-form code (r7_2.b Text, e3_2.b Icon, e_2 buttons and
 * dividers, z4_2.b text fields, b7_2.a Switch, i0_2.a Checkbox, f.b chip, e7_2.b Tab, x6_2.a
 * Surface, l5_2.a Scaffold, c5_2.c progress, m2_2 dropdown menu scope) take their arguments in
 * the compiled order: parameters, composer, changed flags, and a default mask whose bit i marks
 * parameter i as left to its default.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.o1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.callSiteKey
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3Api

/** The arguments of a compiled-form call: composer position, default mask, typed reads. */
internal class CallArgs(val a: Array<out Any?>) {
    val ci: Int = a.indexOfFirst { it is o_2 }.also { require(it >= 0) { "no composer among the arguments" } }
    val composer: o_2 get() = a[ci] as o_2
    val mask: Int get() = a[a.size - 1] as Int
    fun isDefault(i: Int) = i < 32 && (mask shr i) and 1 != 0
    operator fun get(i: Int): Any? = if (i < ci) a[i] else null
    fun bool(i: Int, default: Boolean): Boolean = if (isDefault(i)) default else (a[i] as? Boolean ?: default)
    /** The content lambda: the last argument before the composer. */
    val content: Any? get() = a[ci - 1]
}

private fun o_2.node(kind: String, modifier: Any?, setup: UiNode.() -> Unit = {}): UiNode =
    UiNode(kind).also { it.modifier = modifier.asModifier(); it.setup() }

/** Adds [node] under a group for [key] and composes [slots] into it. */
internal fun o_2.container(key: Int, node: UiNode, slots: () -> Unit) = inNode(key, node, slots)

private fun textOf(v: Any?): String? = when (v) {
    null -> null
    is String -> v
    is androidx.compose.ui.text.g_2 -> v.a
    else -> v.toString()
}

// ---- text and icons ----

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: Any? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((Any?) -> Unit)? = null,
    style: TextStyle = TextStyle.Default,
) {
    // Only the string and modifier are kept; color, size, weight, alignment, overflow, line limits
    // and style are dropped, whereas Material3's Text lays the text out with all of them.
    val c = Composers.current
    c.emit(c.node("Text", modifier) { this.text = text })
}

object r7_2 {
    /** Text(text, modifier, color, fontSize, …, style, composer, changed, changed1, mask) */
    @JvmStatic
    fun b(vararg a: Any?) {
        val x = CallArgs(a)
        x.composer.emit(x.composer.node("Text", a[1]) { text = textOf(a[0]) })
    }
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    // Tint is ignored and the description lands in the node's text, while Material3's Icon paints
    // the vector tinted, by default with LocalContentColor, and gives the description to
    // accessibility.
    val c = Composers.current
    c.emit(c.node("Icon", modifier) { text = contentDescription; value = imageVector.name })
}

object e3_2 {
    /** Icon(imageVector, contentDescription, modifier, tint, composer, changed, mask) */
    @JvmStatic
    fun b(vararg a: Any?) {
        val x = CallArgs(a)
        x.composer.emit(x.composer.node("Icon", x[2]) { text = a[1] as? String; value = a[0]?.toString() })
    }
}

// ---- buttons ----

class ButtonColors(val containerColor: Color, val contentColor: Color)
class ButtonElevation(val defaultElevation: Dp)

object ButtonDefaults {
    val ContentPadding: PaddingValues = o1_2(24f, 8f, 24f, 8f)

    /**
     * Unlike Material3, which fills Unspecified arguments from the theme, this keeps the two given
     * colors as they are and drops the disabled ones.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ) = ButtonColors(containerColor, contentColor)

    @Composable
    fun filledTonalButtonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ) = ButtonColors(containerColor, contentColor)
}

/** ButtonDefaults under its renamed name: a(container, content, …, composer, mask) = buttonColors, field a = ContentPadding. */
class x_2 private constructor() {
    companion object {
        @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding

        @JvmStatic
        fun a(vararg args: Any?): ButtonColors = ButtonColors(Color((args[0] as? Long) ?: 0L), Color((args.getOrNull(1) as? Long) ?: 0L))
    }
}

/**
 * Each button-like call becomes one node holding only onClick and enabled; shape, colors,
 * elevation, border and content padding never reach it, while Material3 draws the container with
 * them.
 */
internal fun button(c: o_2, key: Int, kind: String, onClick: Any?, modifier: Any?, enabled: Boolean, content: Any?, scope: Any?) {
    val n = c.node(kind, modifier) { this.onClick = onClick; this.enabled = enabled }
    c.container(key, n) { if (scope != null) invokeComposable(content, c, 0, scope) else invokeComposable(content, c, 0) }
}

@Composable
fun Button(
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: Any? = null,
    content: RowScope.() -> Unit,
) = button(Composers.current, callSiteKey(), "Button", onClick, modifier, enabled, content, w1_2.a)

@Composable
fun TextButton(
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: Any? = null,
    content: RowScope.() -> Unit,
) = button(Composers.current, callSiteKey(), "TextButton", onClick, modifier, enabled, content, w1_2.a)

@Composable
fun OutlinedButton(
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: Any? = null,
    content: RowScope.() -> Unit,
) = button(Composers.current, callSiteKey(), "OutlinedButton", onClick, modifier, enabled, content, w1_2.a)

@Composable
fun IconButton(
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: Any? = null,
    interactionSource: Any? = null,
    content: @Composable () -> Unit,
) = button(Composers.current, callSiteKey(), "IconButton", onClick, modifier, enabled, content, null)

@Composable
fun FloatingActionButton(
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    elevation: Any? = null,
    interactionSource: Any? = null,
    content: @Composable () -> Unit,
) = button(Composers.current, callSiteKey(), "FloatingActionButton", onClick, modifier, true, content, null)

@Composable
fun HorizontalDivider(modifier: Modifier = Modifier, thickness: Dp = Dp(1f), color: Color = Color.Unspecified) {
    val c = Composers.current
    c.emit(c.node("Divider", modifier))
}

/** Merged material helpers: c Button, n TextButton, j IconButton, i / f HorizontalDivider,
 *  v dynamicTonalPalette. */
object e_2 {
    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, padding, interaction, content, composer, …) */
    @JvmStatic
    fun c(vararg a: Any?) {
        val x = CallArgs(a)
        button(x.composer, callSiteKey(), "Button", a[0], a[1], x.bool(2, true), a[9], w1_2.a)
    }

    /** TextButton, same parameters as Button */
    @JvmStatic
    fun n(vararg a: Any?) {
        val x = CallArgs(a)
        button(x.composer, callSiteKey(), "TextButton", a[0], a[1], x.bool(2, true), a[9], w1_2.a)
    }

    /** IconButton(onClick, modifier, enabled, colors, interaction, content, composer, changed, mask) */
    @JvmStatic
    fun j(vararg a: Any?) {
        val x = CallArgs(a)
        button(x.composer, callSiteKey(), "IconButton", a[0], a[1], x.bool(2, true), x.content, null)
    }

    /** HorizontalDivider(modifier, thickness, color, composer, changed, mask) */
    @JvmStatic
    fun i(vararg a: Any?) {
        val x = CallArgs(a)
        x.composer.emit(x.composer.node("Divider", a[0]))
    }

    @JvmStatic
    fun f(vararg a: Any?) = i(*a)

    /** dynamicTonalPalette(context) */
    @JvmStatic
    fun v(context: android.content.Context): a8_2 = a8_2.read(context)
}

// ---- fields and toggles ----

internal fun textField(
    c: o_2, key: Int, kind: String, value: Any?, onValueChange: Any?, modifier: Any?, enabled: Boolean, readOnly: Boolean,
    label: Any?, placeholder: Any?, leading: Any?, trailing: Any?, supporting: Any?, password: Boolean,
) {
    // readOnly removes the change handler here, whereas Material3 keeps onValueChange and only
    // blocks editing; prefix, suffix, isError, text style, keyboard options, single-line and line
    // limits are ignored, unlike Material3.
    val n = c.node(kind, modifier) {
        this.value = value
        this.onValueChange = if (readOnly) null else onValueChange
        this.enabled = enabled
        if (password) this.text = null
    }
    c.container(key, n) {
        for ((slot, name) in listOf(label to "label", placeholder to "placeholder", leading to "leading", trailing to "trailing", supporting to "supporting")) {
            if (slot != null) c.container(name.hashCode(), UiNode(name)) { invokeComposable(slot, c, 0) }
        }
    }
}

@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle? = null,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: Any? = null,
    shape: Shape? = null,
    colors: Any? = null,
) = textField(Composers.current, callSiteKey(), "OutlinedTextField", value, onValueChange, modifier, enabled, readOnly,
    label, placeholder, leadingIcon, trailingIcon, supportingText, visualTransformation is androidx.compose.ui.text.input.x_2)

/** The form that keeps a TextFieldValue (the text with its selection). */
@Composable
fun OutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
) = textField(Composers.current, callSiteKey(), "OutlinedTextField", value, onValueChange, modifier, enabled, false,
    label, placeholder, null, null, null, visualTransformation is androidx.compose.ui.text.input.x_2)

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle? = null,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: Any? = null,
    shape: Shape? = null,
    colors: Any? = null,
) = textField(Composers.current, callSiteKey(), "TextField", value, onValueChange, modifier, enabled, readOnly,
    label, placeholder, leadingIcon, trailingIcon, supportingText, visualTransformation is androidx.compose.ui.text.input.x_2)

/**
 * Returns a fixed string and ignores every color, unlike Material3, which builds a TextFieldColors
 * from them.
 */
object TextFieldDefaults {
    @Composable
    fun colors(
        focusedContainerColor: Color = Color.Unspecified,
        unfocusedContainerColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        focusedIndicatorColor: Color = Color.Unspecified,
        unfocusedIndicatorColor: Color = Color.Unspecified,
        disabledIndicatorColor: Color = Color.Unspecified,
        focusedTextColor: Color = Color.Unspecified,
        unfocusedTextColor: Color = Color.Unspecified,
    ): Any = "TextFieldColors"
}

/** OutlinedTextField / TextField in compiled form: (value, onValueChange, modifier, enabled,
 *  readOnly, textStyle, label, placeholder, leading, trailing, prefix, suffix, supporting,
 *  isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines,
 *  minLines, interaction, shape, colors, composer, changed…, mask). */
object z4_2 {
    @JvmStatic
    fun b(vararg a: Any?) {
        val x = CallArgs(a)
        textField(x.composer, callSiteKey(), "OutlinedTextField", a[0], a[1], a[2], x.bool(3, true), x.bool(4, false),
            x[6], x[7], x[8], x[9], x[12], x[14] is androidx.compose.ui.text.input.x_2)
    }
}

internal fun toggle(c: o_2, kind: String, checked: Boolean, onChange: Any?, modifier: Any?, enabled: Boolean) {
    c.emit(c.node(kind, modifier) { this.checked = checked; this.onValueChange = onChange; this.enabled = enabled })
}

/**
 * thumbContent and colors are ignored, as they are for Checkbox; Material3 draws the thumb content
 * and colors both controls with them.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Any?)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: Any? = null,
    interactionSource: Any? = null,
) = toggle(Composers.current, "Switch", checked, onCheckedChange, modifier, enabled)

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Any?)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: Any? = null,
    interactionSource: Any? = null,
) = toggle(Composers.current, "Checkbox", checked, onCheckedChange, modifier, enabled)

/** Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interaction, composer, changed, mask) */
object b7_2 {
    @JvmStatic
    fun a(vararg a: Any?) {
        val x = CallArgs(a)
        toggle(x.composer, "Switch", a[0] as Boolean, a[1], a[2], x.bool(4, true))
    }
}

/** Checkbox(checked, onCheckedChange, modifier, enabled, colors, interaction, composer, changed, mask) */
object i0_2 {
    @JvmStatic
    fun a(vararg a: Any?) {
        val x = CallArgs(a)
        toggle(x.composer, "Checkbox", a[0] as Boolean, a[1], a[2], x.bool(3, true))
    }
}

/** A chip: (label, onClick, modifier, …, composer, changed, mask); a text label or a label slot. */
object f {
    @JvmStatic
    fun b(vararg a: Any?) {
        val x = CallArgs(a)
        val c = x.composer
        val label = a[0]
        val n = c.node("Chip", a[2]) { onClick = a[1]; if (label is String) text = label }
        c.container(callSiteKey(), n) { if (label !is String) invokeComposable(label, c, 0) }
    }
}

// ---- tabs ----

internal fun tab(c: o_2, key: Int, selected: Boolean, onClick: Any?, modifier: Any?, enabled: Boolean, text: Any?, icon: Any?) {
    val n = c.node("Tab", modifier) { this.checked = selected; this.onClick = onClick; this.enabled = enabled }
    c.container(key, n) {
        if (icon != null) invokeComposable(icon, c, 0)
        if (text != null) invokeComposable(text, c, 0)
    }
}

@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    selectedContentColor: Color = Color.Unspecified,
    unselectedContentColor: Color = Color.Unspecified,
    interactionSource: Any? = null,
) = tab(Composers.current, callSiteKey(), selected, onClick, modifier, enabled, text, icon)

/** Tab(selected, onClick, modifier, enabled, text, icon, selectedColor, unselectedColor, interaction, composer, changed, mask) */
object e7_2 {
    @JvmStatic
    fun b(vararg a: Any?) {
        val x = CallArgs(a)
        tab(x.composer, callSiteKey(), a[0] as Boolean, a[1], a[2], x.bool(3, true), x[4], x[5])
    }
}

/**
 * Only the selected index is stored; indicator, divider, colors and edge padding are never used,
 * while Material3 draws the indicator under the selected tab and the divider beneath the row.
 */
@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    edgePadding: Dp = Dp(52f),
    indicator: (@Composable (List<Any?>) -> Unit)? = null,
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    val c = Composers.current
    c.container(callSiteKey(), c.node("TabRow", modifier) { value = selectedTabIndex }) { tabs() }
}

// ---- surfaces and scaffold ----

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    color: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    tonalElevation: Dp = Dp(0f),
    shadowElevation: Dp = Dp(0f),
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    // Shape, color, elevation and border are dropped; Material3's Surface clips, fills and raises
    // its content with them.
    val c = Composers.current
    c.container(callSiteKey(), c.node("Surface", modifier)) { content() }
}

@Composable
fun Surface(
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    color: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    tonalElevation: Dp = Dp(0f),
    shadowElevation: Dp = Dp(0f),
    border: BorderStroke? = null,
    interactionSource: Any? = null,
    content: @Composable () -> Unit,
) = button(Composers.current, callSiteKey(), "Surface", onClick, modifier, enabled, content, null)

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, mask) */
object x6_2 {
    @JvmStatic
    fun a(vararg a: Any?) {
        val x = CallArgs(a)
        val c = x.composer
        c.container(callSiteKey(), c.node("Surface", a[0])) { invokeComposable(x.content, c, 0) }
    }
}

class CardColors(val containerColor: Color, val contentColor: Color)
class CardElevation(val defaultElevation: Dp)

object CardDefaults {
    @Composable
    fun cardColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified) = CardColors(containerColor, contentColor)

    @Composable
    fun cardElevation(defaultElevation: Dp = Dp(1f)) = CardElevation(defaultElevation)
}

internal object CardScope : ColumnScope

/**
 * Like the plain Card below, this drops shape, colors, elevation and border, which Material3's
 * Card uses to draw its container.
 */
@Composable
fun Card(
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: CardColors? = null,
    elevation: CardElevation? = null,
    border: BorderStroke? = null,
    interactionSource: Any? = null,
    content: ColumnScope.() -> Unit,
) = button(Composers.current, callSiteKey(), "Card", onClick, modifier, enabled, content, CardScope)

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    colors: CardColors? = null,
    elevation: CardElevation? = null,
    border: BorderStroke? = null,
    content: ColumnScope.() -> Unit,
) {
    val c = Composers.current
    c.container(callSiteKey(), c.node("Card", modifier)) { CardScope.content() }
}

/** Scaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor,
 *  contentColor, insets, content(PaddingValues), composer, changed, mask) */
object l5_2 {
    /**
     * Unlike Material3's Scaffold, which measures its bars and hands content the space they take
     * as padding, this always passes zero padding, never composes the snackbar host, ignores the
     * FAB position and colors, and composes top bar, FAB, content, then bottom bar inside one
     * node.
     */
    @JvmStatic
    fun a(vararg a: Any?) {
        val x = CallArgs(a)
        val c = x.composer
        c.container(callSiteKey(), c.node("Scaffold", a[0])) {
            for (slot in listOf(x[1], x[4])) if (slot != null) invokeComposable(slot, c, 0)
            invokeComposable(x[9], c, 0, o1_2(0f, 0f, 0f, 0f))
            if (x[2] != null) invokeComposable(x[2], c, 0)
        }
    }
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: RowScope.() -> Unit = {},
    colors: Any? = null,
) {
    // The colors are ignored, while Material3 colors the bar, title, navigation icon and actions
    // from them.
    val c = Composers.current
    c.container(callSiteKey(), c.node("TopAppBar", modifier)) {
        navigationIcon()
        title()
        w1_2.a.actions()
    }
}

/**
 * topAppBarColors returns a fixed string, where Material3 builds TopAppBarColors from these
 * arguments.
 */
object TopAppBarDefaults {
    @Composable
    fun topAppBarColors(
        containerColor: Color = Color.Unspecified,
        scrolledContainerColor: Color = Color.Unspecified,
        navigationIconContentColor: Color = Color.Unspecified,
        titleContentColor: Color = Color.Unspecified,
        actionIconContentColor: Color = Color.Unspecified,
    ): Any = "TopAppBarColors"
}

// ---- progress ----

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    strokeWidth: Dp = Dp(4f),
    trackColor: Color = Color.Unspecified,
) {
    // Only a node is added; color, stroke width and track color are dropped, while Material3 draws
    // a spinning ring with them.
    val c = Composers.current
    c.emit(c.node("CircularProgressIndicator", modifier))
}

/** CircularProgressIndicator in compiled form; its modifier is the one Modifier argument. */
object c5_2 {
    @JvmStatic
    fun c(vararg a: Any?) {
        val x = CallArgs(a)
        x.composer.emit(x.composer.node("CircularProgressIndicator", a.firstOrNull { it is Modifier }))
    }
}

// ---- dialogs and menus ----

@Composable
fun AlertDialog(
    onDismissRequest: () -> Any?,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape? = null,
    containerColor: Color = Color.Unspecified,
) {
    // The parts are composed inline in this node, while Material3 shows them in a separate dialog
    // window; shape and container color are dropped.
    val c = Composers.current
    c.container(callSiteKey(), c.node("AlertDialog", modifier) { onValueChange = onDismissRequest }) {
        icon?.invoke()
        title?.invoke()
        text?.invoke()
        dismissButton?.invoke()
        confirmButton()
    }
}

internal object MenuScope : ColumnScope

internal fun menu(c: o_2, key: Int, expanded: Boolean, onDismiss: Any?, modifier: Any?, content: Any?) {
    if (!expanded) return
    c.container(key, c.node("DropdownMenu", modifier) { onValueChange = onDismiss }) { invokeComposable(content, c, 0, MenuScope) }
}

@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Any?,
    modifier: Modifier = Modifier,
    content: ColumnScope.() -> Unit,
) = menu(Composers.current, callSiteKey(), expanded, onDismissRequest, modifier, content)

@Composable
fun DropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
) {
    val c = Composers.current
    c.container(callSiteKey(), c.node("MenuItem", modifier) { this.onClick = onClick; this.enabled = enabled }) {
        leadingIcon?.invoke()
        text()
        trailingIcon?.invoke()
    }
}

/** ExposedDropdownMenuBoxScope (renamed m2_2): b(modifier) = menuAnchor, a(expanded, onDismiss,
 *  …, content, composer, …) = ExposedDropdownMenu. */
open class m2_2 {
    /**
     * Returns the modifier unchanged, whereas Material3's menuAnchor marks this element as the one
     * the menu opens from and matches the menu's width to it.
     */
    fun Modifier.menuAnchor(): Modifier = this

    fun b(modifier: Any?): Modifier = modifier.asModifier()

    @Composable
    fun ExposedDropdownMenu(expanded: Boolean, onDismissRequest: () -> Any?, modifier: Modifier = Modifier, content: ColumnScope.() -> Unit) =
        menu(Composers.current, callSiteKey(), expanded, onDismissRequest, modifier, content)

    fun a(vararg a: Any?) {
        val x = CallArgs(a)
        menu(x.composer, callSiteKey(), a[0] as Boolean, a[1], a[2], x.content)
    }
}

typealias ExposedDropdownMenuBoxScope = m2_2

internal object BoxMenuScope : m2_2()

@ExperimentalMaterial3Api
@Composable
fun ExposedDropdownMenuBox(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Any?,
    modifier: Modifier = Modifier,
    content: ExposedDropdownMenuBoxScope.() -> Unit,
) {
    val c = Composers.current
    val n = c.node("ExposedDropdownMenuBox", modifier) {
        checked = expanded
        onValueChange = onExpandedChange
        onClick = { onExpandedChange(!expanded) }
    }
    c.container(callSiteKey(), n) { BoxMenuScope.content() }
}

object ExposedDropdownMenuDefaults {
    @Composable
    fun TrailingIcon(expanded: Boolean, modifier: Modifier = Modifier) {
        val c = Composers.current
        c.emit(c.node("Icon", modifier) { value = if (expanded) "ArrowDropUp" else "ArrowDropDown" })
    }
}
