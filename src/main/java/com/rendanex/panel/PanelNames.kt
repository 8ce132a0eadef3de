/*
 * Other names the code gives to panel types that already stand in this package: the clients the
 * view model builds are the overview and profile repositories, a panel auth failure is
 * AuthFailure2, the store, traffic-log and welfare loads answer with a PanelMarker (PanelSuccess,
 * PanelAuthFailure or NetworkFailure, which LaunchSectionLoad tells apart), the raw welfare results
 * are the cases of LoadResult, a purchase event is an AuthState, a profile result is an AuthOutcome2 and a
 * welfare mutation outcome is an AuthResult (success PanelSuccessData, failure PanelNetworkFailure,
 * auth failure AuthFailure3).
 */
package com.rendanex.panel

import com.google.gson.JsonObject

typealias PanelClient = PanelOverviewRepository

typealias PanelOrdersClient = PanelOverviewRepository

typealias PanelAccountClient = UserProfileRepository

typealias PanelAuthFailure = AuthFailure2

typealias MihomoStoreRefreshResult = PanelMarker

typealias PanelRefreshResult = PanelMarker

typealias PanelOverviewLoadResult = PanelMarker

typealias RawApiSuccess = LoadResult.Success<JsonObject>

typealias RawApiAuthExpired = LoadResult.AuthFailure

typealias RawApiFailure = LoadResult.ApiFailure

typealias AuthEvent = AuthState

typealias PanelProfileResult = AuthOutcome2

typealias PanelOutcome = AuthResult

typealias WelfareMutateResult = AuthResult

typealias WelfareMutateSuccess = PanelSuccessData

typealias WelfareMutateFailure = PanelNetworkFailure

typealias WelfareMutateAuthFailure = AuthFailure3
