/*
 * What an update download ends in: FileSuccess with the saved file, or FailedState.
 */
package com.rendanex.v2.ui.screen

interface FetchResult
