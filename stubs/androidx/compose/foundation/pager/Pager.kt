/*
 * Compose stand-in (stubs/): HorizontalPager composes the current page only (the page a person
 * sees); PagerState (renamed b_2, j() = currentPage) keeps the page as state, so scrolling to a
 * page composes it. pager.r is the PagerState type the compiled-form code hands on.
 */
package androidx.compose.foundation.pager

import androidx.compose.foundation.layout.layout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.callSiteKey
import androidx.compose.runtime.j1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

abstract class r {
    abstract val currentPage: Int
}

class b_2(initialPage: Int, private val pageCountProvider: () -> Int) : r() {
    private val page = j1_2(initialPage)

    override val currentPage: Int get() = page.value
    val pageCount: Int get() = pageCountProvider()

    /** currentPage */
    fun j(): Int = currentPage

    suspend fun scrollToPage(page: Int) { this.page.value = page.coerceIn(0, (pageCount - 1).coerceAtLeast(0)) }
    suspend fun animateScrollToPage(page: Int) = scrollToPage(page)
}

typealias PagerState = b_2

@Composable
fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    Composers.current.rememberKeyed(callSiteKey(), emptyArray()) { b_2(initialPage, pageCount) }

interface PagerScope

internal object PagerScopeImpl : PagerScope

sealed class PageSize {
    object Fill : PageSize()
    class Fixed(val pageSize: Dp) : PageSize()
}

@Composable
fun HorizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: Any? = null,
    pageSize: PageSize = PageSize.Fill,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = Dp(0f),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    userScrollEnabled: Boolean = true,
    key: ((Int) -> Any)? = null,
    pageContent: PagerScope.(page: Int) -> Unit,
) {
    val page = state.currentPage
    layout("HorizontalPager", modifier) {
        if (page < state.pageCount) Composers.current.inGroup(key?.invoke(page)?.hashCode() ?: page) { PagerScopeImpl.pageContent(page) }
    }
}
