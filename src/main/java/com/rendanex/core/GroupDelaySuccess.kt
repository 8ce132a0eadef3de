/*
 * Group delay result with a nullable-valued delay map; toString labels it Success.
 */
package com.rendanex.core

data class GroupDelaySuccess(
    val groupName: String,
    val message: String,
    val delays: Map<String, Int?>
) : ErrorResult {
    override fun toString(): String =
        "Success(groupName=$groupName, delays=$delays, message=$message)"
}
