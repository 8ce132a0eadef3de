/*
 * Empty interface with no methods; ReportFailure implements it.
 */
package com.rendanex.core;

public interface ReportResult {
}
