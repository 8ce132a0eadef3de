/*
 * Holds the function used to load native libraries by name, defaulting to System.loadLibrary.
 */
package com.rendanex.core

internal val nativeLibraryLoader: (String) -> Unit = System::loadLibrary
