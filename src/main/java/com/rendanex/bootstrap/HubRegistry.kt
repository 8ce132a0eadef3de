/*
 * The process-wide list of known hub bases, replaced whenever the app (re)reads its stored hubs.
 * A hub call that is given no base uses the first of them.
 */
package com.rendanex.bootstrap

object HubRegistry {
    @Volatile
    private var known: List<String> = emptyList()

    /** Replaces the list with the given bases, trimmed, without blanks or repeats. */
    fun update(hubs: Collection<String>) {
        known = hubs.map { it.trim().trimEnd('/') }.filter { it.isNotBlank() }.distinct()
    }

    fun hubs(): List<String> = known
}
