/*
 * Failure case of InventoryResult that keeps the GeoDataInventory alongside the error message, so
 * the inventory stays available on failure. The constructor takes the inventory first. Equality
 * requires both fields to be equal, and the hash is the message hash times 31 plus the inventory
 * hash.
 */
package com.rendanex.core;

public final class InventoryFailure implements InventoryResult {

	public final String message;
	public final GeoDataInventory inventory;

	public InventoryFailure(final GeoDataInventory inventory, final java.lang.String message) {
		this.message = message;
		this.inventory = inventory;
	}

	public java.lang.String toString() {
		return "Failure(message=" + this.message + ", inventory=" + this.inventory + ")";
	}

	public int hashCode() {
		int hash = this.message.hashCode() * 31;
		return this.inventory.hashCode() + hash;
	}

	public boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		if (!(other instanceof InventoryFailure)) return false;
		
		InventoryFailure that = (InventoryFailure) other;
		
		if (!this.message.equals(that.message)) return false;
		
		return this.inventory.equals(that.inventory);
	}
}
