/*
 * Panel marker for network failures, keeping the default data-class toString.
 */
package com.rendanex.panel

data class NetworkFailure(
    val message: String,
) : PanelMarker
