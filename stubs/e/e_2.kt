/*
 * Stand-in for the shrinker's name of AppCompat's AlertController.AlertParams (e.e_2): what a
 * dialog builder collects before it builds the dialog: title d, message f, positive button text g
 * and listener h, negative button text i and listener j, and whether it is cancelable (k).
 */
package e

import android.content.Context
import android.content.DialogInterface

class e_2(@JvmField val a: Context) {
    @JvmField var d: CharSequence? = null
    @JvmField var f: CharSequence? = null
    @JvmField var g: CharSequence? = null
    @JvmField var h: DialogInterface.OnClickListener? = null
    @JvmField var i: CharSequence? = null
    @JvmField var j: DialogInterface.OnClickListener? = null
    @JvmField var k: Boolean = true
}
