/*
 * Stand-in for the shrinker's name of AndroidX FragmentActivity (androidx.fragment.app.j0_2): the
 * served FragmentActivity.
 */
package androidx.fragment.app

open class j0_2 : FragmentActivity()
