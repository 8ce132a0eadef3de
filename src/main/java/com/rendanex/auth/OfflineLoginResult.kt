/*
 * Pairs an AuthError outcome with the YAML text that came with it.
 */
package com.rendanex.auth

data class OfflineLoginResult(
    val outcome: AuthError,
    /** offline-login 返回的 ninja.yaml 文本 */
    val ninjaYaml: String,
)
