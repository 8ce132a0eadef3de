/*
 * Compose stand-in (stubs/): resources read in a composition, from LocalContext.
 */
package androidx.compose.ui.res

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.o_2
import androidx.compose.ui.platform.LocalContext

object Resources {
    @JvmStatic
    fun context(c: o_2): Context = c.k(LocalContext) as Context

    @JvmStatic
    fun string(c: o_2, id: Int, args: Array<out Any?>): String =
        if (args.isEmpty()) context(c).getString(id) else context(c).getString(id, *args)
}

@Composable
fun stringResource(id: Int): String = Resources.string(Composers.current, id, emptyArray())

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String = Resources.string(Composers.current, id, formatArgs)
