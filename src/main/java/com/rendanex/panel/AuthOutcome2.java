/*
 * Empty interface; AuthFailureResult is the implementer shown here.
 */
package com.rendanex.panel;

public interface AuthOutcome2 {
}
