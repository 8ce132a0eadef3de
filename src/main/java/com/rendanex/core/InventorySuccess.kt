/*
 * Inventory result pairing a GeoData inventory with its source label.
 */
package com.rendanex.core

data class InventorySuccess(@JvmField val inventory: GeoDataInventory, @JvmField val sourceLabel: String) : InventoryResult
