/*
 * One selectable entry of a checked list (the service list of the log filter): its id and label.
 */
package com.rendanex.v2.ui.screen

class SelectionItem(@JvmField val id: String, @JvmField val label: String)
