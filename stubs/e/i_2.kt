/*
 * Stand-in for the shrinker's name of AppCompat's AlertDialog (e.i_2): the served AlertDialog,
 * whose controller's buttons (f) are filled in when it is shown.
 */
package e

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

class i_2(context: Context) : AlertDialog(context) {
    @JvmField
    val f = h_2()

    override fun show() {
        super.show()
        f.g = getButton(DialogInterface.BUTTON_POSITIVE)
        f.j = getButton(DialogInterface.BUTTON_NEGATIVE)
    }
}
