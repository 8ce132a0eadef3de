/*
 * The success case of NinjaCoreBridge.healthCheck, beside DelayFailure: the core reported the group's
 * health check finished without an error.
 */
package com.rendanex.core

data object HealthCheckOk : CoreStateMarker
