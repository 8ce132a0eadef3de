/*
 * An empty final class with no fields or methods.
 */
package com.rendanex.app;

public final class EmptyMarker {
}
