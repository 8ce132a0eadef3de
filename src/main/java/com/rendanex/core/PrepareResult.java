/*
 * Empty interface with no methods, implemented by RuntimeSuccess and ErrorFailure2.
 */
package com.rendanex.core;

public interface PrepareResult {
}
