/*
 * One link that a page offers: the address that OpenLinkAction opens in another app, or hands to
 * its fallback when the page opens links itself.
 */
package com.rendanex.app

data class LinkEntry(@JvmField val url: String)
