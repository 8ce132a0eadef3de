/*
 * Common parent type for inventory outcomes such as InventoryFailure.
 */
package com.rendanex.core;

public interface InventoryResult {
	
}
