/*
 * Compose stand-in (stubs/): LazyColumn without laziness. Its content records items; each item
 * is then composed into the LazyColumn node in its own group, keyed by the item's key, so
 * remembered values follow the items. Renamed: b_2.a LazyColumn, n_2 LazyListScope (static c =
 * item), h_2 its implementation (r = items(count)), c_2 LazyItemScope.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.layout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.callSiteKey
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.o_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.node.UiNode

/** LazyItemScope under its renamed name. */
interface c_2

interface LazyItemScope : c_2 {
}

internal object LazyItemScopeImpl : LazyItemScope

/** LazyListScope under its renamed name; c(scope, key, contentType, content, mask) is item$default. */
interface n_2 {
    companion object {
        @JvmStatic
        fun c(vararg a: Any?) {
            val scope = a[0] as h_2
            val content = a.last { it != null && it !is Number && it !is h_2 }
            scope.add(1, if (a.size > 4 && a[1] != null) ({ _: Int -> a[1] }) else null, content, single = true)
        }
    }
}

interface LazyListScope : n_2 {
    fun item(key: Any? = null, contentType: Any? = null, content: LazyItemScope.() -> Unit)
    fun items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: LazyItemScope.(Int) -> Unit)
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((T) -> Any)? = null,
    noinline contentType: (T) -> Any? = { null },
    crossinline itemContent: LazyItemScope.(T) -> Unit,
) = items(items.size, if (key != null) { i: Int -> key(items[i]) } else null, { i: Int -> contentType(items[i]) }) { i ->
    itemContent(items[i])
}

inline fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((Int, T) -> Any)? = null,
    crossinline itemContent: LazyItemScope.(Int, T) -> Unit,
) = items(items.size, if (key != null) { i: Int -> key(i, items[i]) } else null) { i -> itemContent(i, items[i]) }

/** The recorded item intervals of one LazyColumn pass (LazyListScopeImpl, renamed h_2). */
class h_2 : LazyListScope {
    internal class Interval(val count: Int, val key: ((Int) -> Any?)?, val content: Any?, val single: Boolean)

    internal val intervals = ArrayList<Interval>()

    internal fun add(count: Int, key: ((Int) -> Any?)?, content: Any?, single: Boolean) {
        intervals.add(Interval(count, key, content, single))
    }

    override fun item(key: Any?, contentType: Any?, content: LazyItemScope.() -> Unit) =
        add(1, if (key != null) ({ _: Int -> key }) else null, content, true)

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: LazyItemScope.(Int) -> Unit) =
        add(count, key, itemContent, false)

    /** items(count, key, contentType, itemContent) of the compiled-form code. */
    fun r(count: Int, key: Any?, contentType: Any?, itemContent: Any?) =
        add(count, if (key != null) ({ i: Int -> Handlers.call(key, i) }) else null, itemContent, false)

    /** Composes every item, each in a group keyed by its key (or index). */
    internal fun composeItems(c: o_2) {
        var index = 0
        for (iv in intervals) {
            for (i in 0 until iv.count) {
                val k = iv.key?.invoke(i) ?: ("#" + (index + i))
                c.inNode(k.hashCode(), UiNode("Item")) {
                    if (iv.single) invokeComposable(iv.content, c, 0, LazyItemScopeImpl)
                    else invokeComposable(iv.content, c, 0, LazyItemScopeImpl, i)
                }
            }
            index += iv.count
        }
    }
}

class LazyListState(firstVisibleItemIndex: Int = 0) {
    var firstVisibleItemIndex: Int = firstVisibleItemIndex
        private set
    suspend fun scrollToItem(index: Int) { firstVisibleItemIndex = index }
    suspend fun animateScrollToItem(index: Int) { firstVisibleItemIndex = index }
}

internal fun lazyColumn(c: o_2, key: Int, modifier: Any?, content: Any?) {
    val scope = h_2()
    Handlers.call(content, scope)
    c.inNode(key, UiNode("LazyColumn").also { it.modifier = modifier.asModifier() }) { scope.composeItems(c) }
}

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState? = null,
    contentPadding: Any? = null,
    reverseLayout: Boolean = false,
    verticalArrangement: Any? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: LazyListScope.() -> Unit,
) = lazyColumn(Composers.current, callSiteKey(), modifier, content)

/** LazyColumn under its renamed name: (modifier, state, contentPadding, reverse, arrangement,
 *  alignment, fling, userScroll, content, composer, changed, mask). */
object b_2 {
    @JvmStatic
    fun a(vararg a: Any?) {
        val c = a.first { it is o_2 } as o_2
        lazyColumn(c, callSiteKey(), a[0], a[8])
    }
}
