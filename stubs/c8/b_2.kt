/*
 * Stand-in for the shrinker's name of Material's MaterialAlertDialogBuilder (c8.b_2): the caller
 * fills the params in b, and e() builds the served AppCompat AlertDialog (as e.i_2) from them.
 */
package c8

import android.content.Context
import android.content.DialogInterface

import e.e_2
import e.i_2

class b_2(context: Context) {
    @JvmField
    val b = e_2(context)

    fun e(): i_2 {
        val dialog = i_2(b.a)
        b.d?.let { dialog.setTitle(it) }
        b.f?.let { dialog.setMessage(it) }
        b.g?.let { dialog.setButton(DialogInterface.BUTTON_POSITIVE, it, b.h) }
        b.i?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, b.j) }
        dialog.setCancelable(b.k)
        return dialog
    }
}
