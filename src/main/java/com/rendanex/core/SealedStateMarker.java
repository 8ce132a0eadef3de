/*
 * Marker interface with no members; implementing types are grouped by type alone.
 */
package com.rendanex.core;

public interface SealedStateMarker {
}
