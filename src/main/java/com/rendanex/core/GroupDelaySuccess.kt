package com.rendanex.core

data class GroupDelaySuccess(
    val groupName: String,
    val delays: Map<String, Int?>,
    override val message: String
) : NinjaSchemeGuard {
    override fun toString(): String =
        "Success(groupName=$groupName, delays=$delays, message=$message)"
}
