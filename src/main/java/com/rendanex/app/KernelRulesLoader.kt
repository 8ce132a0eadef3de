/*
 * Reads the runtime config on the IO dispatcher and returns its top-level rules as strings with
 * blank entries dropped; a missing file, a parse failure or a non-map root gives an empty list.
 */
package com.rendanex.app

import com.rendanex.core.PreparedRuntime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

internal suspend fun MainViewModel.loadKernelRules(runtime: PreparedRuntime): List<String> = withContext(Dispatchers.IO) {
    val cfg = runtimeManager.readConfig(runtime.runtimeConfigPath) ?: return@withContext emptyList()
    runCatching {
        val opts =
            LoaderOptions().apply {
                // Repeated keys are tolerated so that such configs still load.
                isAllowDuplicateKeys = true
                // This raises the input limit to 33,554,432 code points.
                codePointLimit = 32 * 1024 * 1024
            }
        val root = Yaml(SafeConstructor(opts)).load<Any?>(cfg) as? Map<*, *> ?: return@runCatching emptyList<String>()
        (root["rules"] as? List<*>)?.mapNotNull { raw -> raw?.toString()?.takeIf { s -> s.isNotBlank() } } ?: emptyList()
    }.getOrDefault(emptyList())
}
