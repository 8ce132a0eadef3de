/*
 * A V2Action naming the rule group to select, by its group name.
 */
package com.rendanex.v2.ui.vm

data class SelectSurfRuleGroup(val groupName: String) : V2Action
