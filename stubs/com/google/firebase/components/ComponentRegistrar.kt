/*
 * Stand-in for Firebase components' ComponentRegistrar (Firebase is not served): what hands its
 * component specs to the component runtime.
 */
package com.google.firebase.components

fun interface ComponentRegistrar {
    fun getComponents(): List<*>
}
