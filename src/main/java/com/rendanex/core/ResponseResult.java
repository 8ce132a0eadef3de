/*
 * Common parent type of the ResponseSuccess and ResponseFailure outcomes.
 */
package com.rendanex.core;

public interface ResponseResult {
	
}
