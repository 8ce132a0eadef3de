/*
 * The names of the app's services as they tag their log lines ("[NinjaVpnService] …"): the
 * diagnostics page and the log export pick out the lines that carry one.
 */
package com.rendanex.v2.ui.screen

object ServiceNames {
    @JvmField
    val serviceNames: List<String> = listOf("NinjaVpnService", "NinjaCoreService", "VpnService", "SubService", "DelayTest")

    /** Every service name, for code that walks all of them. */
    @JvmField
    val ALL: List<String> = serviceNames
}
