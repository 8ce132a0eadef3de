/*
 * The controller probe NinjaCoreBridge takes as a collaborator beside its CoreLibrary. The bridge
 * checks the controller port itself after each load (awaitSocket), so the probe carries no calls of
 * its own.
 */
package com.rendanex.core

class ControllerProbe
