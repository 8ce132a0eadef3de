/*
 * Marker interface with no members, like PlaceholderMarker, for implementers to tag themselves.
 */
package com.rendanex.core;

public interface PlaceholderMarker2 {
}
