/*
 * Empty marker interface; implementing types share a type but no members.
 */
package com.rendanex.core;

public interface RuntimeStateMarker {
}
