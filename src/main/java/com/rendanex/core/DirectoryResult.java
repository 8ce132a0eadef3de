/*
 * Empty interface with no methods; DirectorySuccess implements it.
 */
package com.rendanex.core;

public interface DirectoryResult {
}
