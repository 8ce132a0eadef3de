/*
 * Marker interface with no members; AuthFailure implements it.
 */
package com.rendanex.subscription;

public interface SubscriptionResult {
}
