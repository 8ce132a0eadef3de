package com.rendanex.override

// ─── Override Config Models ───────────────────────────────────────────────────

data class OverrideProxyGroup(
    val name: String = "",
    val type: String = "select",
    val proxies: List<String> = emptyList(),
    val url: String = "http://www.gstatic.com/generate_204",
    val interval: Int = 300,
    val tolerance: Int = 150,
    val enabled: Boolean = true
)
