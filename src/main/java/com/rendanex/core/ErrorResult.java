/*
 * Empty interface with no methods; MessageFailure implements it.
 */
package com.rendanex.core;

public interface ErrorResult {
}
