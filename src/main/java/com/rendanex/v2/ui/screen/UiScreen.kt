/*
 * What an update check ends in: UpdateAvailable, NoUpdate or FailedState2.
 */
package com.rendanex.v2.ui.screen

interface UiScreen
