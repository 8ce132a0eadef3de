/*
 * Runtime state result with optional tunnel state and configuration text.
 */
package com.rendanex.core

data class TunnelSuccess(@JvmField val tunnelState: String?, @JvmField val configuration: String?) : RuntimeStateMarker
