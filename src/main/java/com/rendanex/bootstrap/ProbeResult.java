/*
 * Memberless marker implemented by ProbeSuccess and ProbeFailure.
 */
package com.rendanex.bootstrap;

public interface ProbeResult {
}
