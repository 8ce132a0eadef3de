/*
 * Empty interface with no methods, implemented by ControlSuccess and ControlFailure.
 */
package com.rendanex.core;

public interface ControlResult {
}
