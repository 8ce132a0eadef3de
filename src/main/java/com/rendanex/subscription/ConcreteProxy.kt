/*
 * Concrete proxy entry with name and optional server and port.
 */
package com.rendanex.subscription

data class ConcreteProxy(val name: String, val server: String?, val port: Int?)
