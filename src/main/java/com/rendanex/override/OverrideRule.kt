package com.rendanex.override

/**
 * 单条自定义规则。
 */
data class OverrideRule(
    val type: String = "DOMAIN-SUFFIX",
    val payload: String = "",
    // 规则命中后的目标策略
    val proxy: String = "DIRECT",
    val enabled: Boolean = true,
)
