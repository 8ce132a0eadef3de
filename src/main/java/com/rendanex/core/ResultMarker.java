/*
 * Empty marker interface that declares no methods.
 */
package com.rendanex.core;

public interface ResultMarker {
}
