/*
 * Resolves a list of host names through the given API client on the IO dispatcher, turning any
 * thrown exception into an ApiFailure carrying its message.
 */
package com.rendanex.core

import com.rendanex.bootstrap.ApiFailure
import com.rendanex.bootstrap.ApiHubClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuiltinDnsResolver {
    suspend fun resolve(
        apiHubClient: ApiHubClient,
        apiBase: String,
        hosts: List<String>,
    ): Any = withContext(Dispatchers.IO) {
        runCatching { apiHubClient.resolveDns(apiBase, hosts) }
            .getOrElse { ApiFailure(it.message ?: "exception") }
    }
}
