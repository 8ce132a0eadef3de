/*
 * What the subscription repository asks, before each pre-resolve, for the pre-resolve context:
 * null while node pre-resolving is off (PreResolveNetworkCheck answers it).
 */
package com.rendanex.app

import com.rendanex.subscription.PreResolveContext

typealias AppHost = () -> PreResolveContext?
