/*
 * Empty marker interface with no members for implementers to provide.
 */
package com.rendanex.core;

public interface PlaceholderMarker {
}
