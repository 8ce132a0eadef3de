/*
 * Persists the vnet request and the networks cache as UTF-8 JSON in two AtomicFiles under the
 * no-backup directory. Reads never throw: a missing or unparsable file yields a default instance.
 * Each save stamps updatedAtMs with the current time and writes under one lock.
 */
package com.rendanex.vnet

import android.content.Context
import android.util.AtomicFile

import com.google.gson.g_2

import java.io.File
import java.nio.charset.StandardCharsets

class VnetStore(
    context: Context,
    private val gson: g_2 = g_2()
) {
    private val appContext = context.applicationContext
    private val requestFile = AtomicFile(File(appContext.noBackupFilesDir, REQUEST_RELATIVE_PATH))
    private val networksFile = AtomicFile(File(appContext.noBackupFilesDir, NETWORKS_RELATIVE_PATH))

    fun readNetworks(): VnetNetworksCache = readJson(networksFile, VnetNetworksCache::class.java) ?: VnetNetworksCache()

    fun readRequest(): VnetRequest = readJson(requestFile, VnetRequest::class.java) ?: VnetRequest()

    fun saveNetworks(cache: VnetNetworksCache) {
        // The caller's updatedAtMs is always replaced on a copy, and the argument itself is left
        // unchanged.
        writeJson(networksFile, cache.copy(updatedAtMs = System.currentTimeMillis()))
    }

    fun saveRequest(request: VnetRequest) {
        writeJson(requestFile, request.copy(updatedAtMs = System.currentTimeMillis()))
    }

    // Returns null when the file is missing, unreadable or holds invalid JSON.
    private fun <T> readJson(file: AtomicFile, c: Class<T>): T? {
        val json = runCatching { String(file.readFully(), StandardCharsets.UTF_8) }.getOrNull() ?: return null
        return runCatching { gson.b(c, json) }
            .getOrNull()
    }

    private fun writeJson(file: AtomicFile, o: Any) {
        // writeLock lives in the companion, so all VnetStore instances share it and their writes
        // cannot interleave.
        synchronized(writeLock) {
            // Creates the vnet subdirectory on the first save.
            file.baseFile.parentFile?.mkdirs()
            val out = file.startWrite()
            runCatching {
                out.write(gson.h(o).toByteArray(StandardCharsets.UTF_8))
                file.finishWrite(out)
            }.onFailure {
                // failWrite drops the partial output, so the file keeps its previous contents.
                file.failWrite(out)
            }
        }
    }

    private companion object {
        const val REQUEST_RELATIVE_PATH = "vnet/request.json"
        const val NETWORKS_RELATIVE_PATH = "vnet/networks.json"
        val writeLock = Any()
    }
}
