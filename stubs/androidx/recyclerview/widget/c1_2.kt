/*
 * Stand-in for the shrinker's name of AndroidX RecyclerView.State (androidx.recyclerview.widget.c1_2),
 * as l0_2 hands it to an item decoration: the served State, read through it.
 */
package androidx.recyclerview.widget

class c1_2(@JvmField val a: RecyclerView.State)

