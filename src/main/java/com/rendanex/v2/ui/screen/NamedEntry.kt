/*
 * An entry that a list sorts by its name (ties of the base ordering, ignoring case).
 */
package com.rendanex.v2.ui.screen

interface NamedEntry {
    val name: String
}
