/*
 * Empty marker interface that declares no members for implementers.
 */
package com.rendanex.panel;

public interface PanelMarker {
}
