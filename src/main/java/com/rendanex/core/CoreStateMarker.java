/*
 * Empty marker interface with no members; implementing types are identified by type only.
 */
package com.rendanex.core;

public interface CoreStateMarker {
}
