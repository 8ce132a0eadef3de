/*
 * Stand-in for the shrinker's name of AndroidX activity's ActivityResultCallback
 * (androidx.activity.result.b_2): a(result) receives the result; it is the served callback, so it
 * can be passed to registerForActivityResult.
 */
package androidx.activity.result

fun interface b_2 : ActivityResultCallback<Any?> {
    fun a(result: Any?)

    override fun onActivityResult(result: Any?) = a(result)
}
