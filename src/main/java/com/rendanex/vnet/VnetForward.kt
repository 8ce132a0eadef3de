package com.rendanex.vnet

/**
 * 端口转发条目:协议(缺省 both)、端口与转发目标。
 */
data class VnetForward(
    val proto: String = "both",
    val port: Int = 0,
    val target: String = "",
)
