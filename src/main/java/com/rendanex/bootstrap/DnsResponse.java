/*
 * Memberless marker type for DNS results; IpAnswers implements it.
 */
package com.rendanex.bootstrap;

public interface DnsResponse {
}
