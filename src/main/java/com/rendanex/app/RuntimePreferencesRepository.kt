/*
 * The name the VPN service and the runtime status provider use for the runtime preferences file:
 * the same store as RuntimePreferencesStore (runtime/runtime_preferences.json), read through read().
 */
package com.rendanex.app

typealias RuntimePreferencesRepository = RuntimePreferencesStore
