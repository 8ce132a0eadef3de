/*
 * Stand-in for the shrinker's name of AndroidX activity's ActivityResult
 * (androidx.activity.result.a_2): the result code in a and the returned intent in b, as the
 * StartActivityForResult contract of x0_2 hands them back.
 */
package androidx.activity.result

import android.content.Intent

class a_2(@JvmField val a: Int, @JvmField val b: Intent?) {
    override fun toString(): String =
        "ActivityResult{resultCode=${ActivityResult.resultCodeToString(a)}, data=$b}"
}
