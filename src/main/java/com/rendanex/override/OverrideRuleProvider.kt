package com.rendanex.override

/**
 * 自定义 rule-provider。
 */
data class OverrideRuleProvider(
    val name: String = "",
    val behavior: String = "domain", // domain | ipcidr | classical
    val format: String = "yaml",     // yaml | text | mrs
    val url: String = "",
    val interval: Int = 86400,
    val enabled: Boolean = true,
)
