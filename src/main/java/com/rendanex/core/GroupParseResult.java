/*
 * Common parent type for the GroupParseSuccess and GroupParseFailure outcomes of group parsing.
 */
package com.rendanex.core;

public interface GroupParseResult {
	
}
