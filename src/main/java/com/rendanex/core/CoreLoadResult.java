/*
 * Common parent type of CoreLoadSuccess and CoreLoadFailure, which NativeCoreLoader returns.
 */
package com.rendanex.core;

public interface CoreLoadResult {
	
}
