/*
 * Common parent type for runtime outcomes such as RuntimeFailure.
 */
package com.rendanex.core;

public interface RuntimeResultMarker {
	
}
