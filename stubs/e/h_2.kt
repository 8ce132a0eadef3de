/*
 * Stand-in for the shrinker's name of AppCompat's AlertController (e.h_2), as far as the callers
 * read it: the dialog's positive (g) and negative (j) buttons, known once the dialog is shown.
 */
package e

import android.widget.Button

class h_2 {
    @JvmField var g: Button? = null
    @JvmField var j: Button? = null
}
