/*
 * A V2Action holding package names in a Set, so none can repeat.
 */
package com.rendanex.v2.ui.vm

data class ApplyAppProxyPackages(val packages: Set<String>) : V2Action
