/*
 * A V2Action naming the single group whose delay is to be tested.
 */
package com.rendanex.v2.ui.vm

data class TestControllerGroupDelay(val groupName: String) : V2Action
