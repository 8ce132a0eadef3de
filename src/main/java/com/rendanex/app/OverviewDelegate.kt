/*
 * Refreshes the overview screen for MainViewModel. It first shows any cached subscription, then
 * refreshes the session, the account profile and the subscription store through the API hub, and
 * writes each result into the view model's shared uiStateFlow. Every write copies currentUiState()
 * fresh, so the state from earlier writes in the same run is kept. An auth failure in either phase
 * ends the run through recovery or an auth error. Otherwise a status line and a short error text
 * are built from which phases succeeded, and the retry counter is then scheduled or reset.
 */
package com.rendanex.app

import androidx.lifecycle.viewModelScope
import com.rendanex.R
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.AuthFailureResult
import com.rendanex.panel.MihomoStoreRefreshResult
import com.rendanex.panel.PanelNetworkFailureAlt
import com.rendanex.panel.PanelProfileSuccess
import com.rendanex.subscription.AuthFailure
import com.rendanex.subscription.NetworkFailure
import com.rendanex.subscription.Success
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class OverviewDelegate(private val viewModel: MainViewModel) {
    /**
     * Suspend function value that passes the hub client, base and session straight to
     * panelRepository.loadStoreViaHub and returns its MihomoStoreRefreshResult.
     */
    private val refreshStore: suspend (ApiHubClient, String, AuthSession) -> MihomoStoreRefreshResult =
        { apiHubClient, apiHubBase, session ->
            viewModel.panelRepository.loadStoreViaHub(apiHubClient, apiHubBase, session)
        }

    private fun refreshOverviewInternal(
        apiHubClient: ApiHubClient,
        apiHubBase: String,
        allowAuthRetry: Boolean
    ) {
        // Runs on viewModelScope, so the refresh is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            // With no session there is nothing to refresh, and the coroutine ends without touching
            // the UI state.
            val session = resolveSession() ?: return@launch
            val cachedSubscription = readCachedSubscriptionUiState()
            // A cached subscription is published before any network call, so the mode and proxy
            // selection already work offline. The later network result overwrites it only on
            // success.
            if (cachedSubscription != null) {
                publishSubscriptionConfig(cachedSubscription)
                viewModel.uiStateFlow.value = viewModel.currentUiState().copy(
                    mode = viewModel.configResolver.resolveMode(
                        viewModel.currentUiState().selectedMode,
                        cachedSubscription,
                        viewModel.currentUiState().selectedSurfRuleGroupName
                    ),
                    overviewState = viewModel.currentUiState().overviewState.copy(
                        subscriptionState = cachedSubscription,
                        proxySelection = viewModel.configResolver.defaultProxySelection()
                    )
                )
            }
            val usedCachedSubscription = cachedSubscription != null
            // coroutineScope waits for any child coroutines started by refreshNinjaV2 before the
            // triple is used, and a failure in one child cancels the others.
            val (refreshedSession, profileResult, storeResult) = coroutineScope {
                refreshNinjaV2(apiHubClient, apiHubBase, session)
            }
            val currentSession = refreshedSession ?: session
            // When the refreshed session carries a different ninjaV2 than the one the store was
            // loaded with, the store result is reloaded with the new session. Otherwise the result
            // from the first call is used.
            val effectiveStoreResult = if (refreshedSession != null && refreshedSession.ninjaV2 != session.ninjaV2) {
                viewModel.subscriptionRepository.loadDefaultViaHub(
                    apiHubClient, apiHubBase, refreshedSession, allowAuthRetry = true
                )
            } else {
                storeResult
            }

            // --- Phase 1: Account ---
            val accountOk: Boolean
            val accountNetworkError: String?
            when (val profile = profileResult) {
                is PanelProfileSuccess -> {
                    viewModel.uiStateFlow.value = viewModel.currentUiState().copy(
                        authState = viewModel.currentUiState().authState.copy(
                            profile = profile.profile, apiHubBase = apiHubBase
                        )
                    )
                    accountOk = true
                    accountNetworkError = null
                }

                is PanelNetworkFailureAlt -> {
                    accountOk = false
                    accountNetworkError = profile.message
                }

                is AuthFailureResult -> {
                    // Returning here skips the subscription phase. The run ends either in recovery
                    // or in an auth error that keeps the stored credentials.
                    val recovered = recoverFromAuthFailure(
                        currentSession, profile.message, allowAuthRetry
                    )
                    if (!recovered) {
                        setAuthError(profile.message, forgetCredentials = false)
                    }
                    return@launch
                }
            }

            // --- Phase 2: Subscription Config ---
            val subscriptionOk: Boolean
            // Starts with the account error, so a profile network failure is still reported when
            // the subscription phase adds no error of its own.
            var subscriptionNetworkError = accountNetworkError
            when (val store = effectiveStoreResult) {
                is Success -> {
                    val subscriptionState = buildSubscriptionUiState(store.snapshot)
                    if (subscriptionState != null) {
                        publishSubscriptionConfig(subscriptionState)
                        viewModel.uiStateFlow.value = viewModel.currentUiState().copy(
                            mode = viewModel.configResolver.resolveMode(
                                viewModel.currentUiState().selectedMode,
                                subscriptionState,
                                viewModel.currentUiState().selectedSurfRuleGroupName
                            ),
                            overviewState = viewModel.currentUiState().overviewState.copy(
                                subscriptionState = subscriptionState,
                                proxySelection = viewModel.configResolver.defaultProxySelection()
                            )
                        )
                        // While the VPN service is running, the new config is not reloaded and the
                        // user is asked to restart. When the service is stopped, configReloader
                        // applies it at once.
                        if (viewModel.currentUiState().runtimeState.isServiceActive) {
                            viewModel.uiStateFlow.value = viewModel.currentUiState().copy(
                                runtimeState = viewModel.currentUiState().runtimeState.copy(
                                    statusDetail = viewModel.string(R.string.status_subscription_refreshed_restart_vpn)
                                )
                            )
                        } else {
                            viewModel.configReloader.reload()
                        }
                        subscriptionOk = true
                    } else {
                        subscriptionOk = false
                        subscriptionNetworkError = viewModel.string(R.string.error_subscription_yaml_not_available)
                    }
                }

                is NetworkFailure -> {
                    subscriptionOk = false
                    // When a cached subscription is already on screen, the store's network message
                    // is not shown. The cached data stands in for it.
                    if (!usedCachedSubscription) {
                        subscriptionNetworkError = store.message
                    }
                }

                is AuthFailure -> {
                    val recovered = recoverFromAuthFailure(
                        currentSession, store.message, allowAuthRetry
                    )
                    if (!recovered) {
                        setAuthError(store.message, forgetCredentials = false)
                    }
                    return@launch
                }
            }

            // The branches are checked in order. For example, a profile that loaded while the
            // store failed over a cached subscription matches the second branch. A failed profile
            // with a successful store falls through to the subscriptionOk branch.
            val statusDetail = when {
                accountOk && subscriptionOk -> viewModel.string(R.string.status_overview_up_to_date)

                accountOk && usedCachedSubscription -> viewModel.string(R.string.status_overview_data_refreshed_using_cached_subscription)

                usedCachedSubscription -> viewModel.string(R.string.status_overview_refresh_failed_using_cached_subscription)

                accountOk -> viewModel.string(R.string.status_overview_aux_data_refreshed_subscription_failed)

                subscriptionOk -> viewModel.string(R.string.status_subscription_refreshed_overview_data_partial)

                else -> viewModel.string(R.string.status_overview_refresh_failed)
            }

            // Show HTTP status codes as such and hide technical error details behind a generic message
            val overviewError = subscriptionNetworkError?.trim()?.takeUnless { it.isBlank() }?.let { detail ->
                val httpStatus = httpStatusRegex.find(detail)?.groupValues?.getOrNull(1)
                // If httpStatusRegex matches, only its first group is shown, after "HTTP ". Detail
                // that matches none of the technical or verbose patterns and has no arrow is shown
                // as it is. Anything else is replaced by the fixed generic message.
                when {
                    httpStatus != null -> "HTTP $httpStatus"
                    !technicalErrorRegex.containsMatchIn(detail) && !detail.contains(" -> ") &&
                        !detail.contains("->") && !verboseErrorRegex.containsMatchIn(detail) -> detail
                    else -> "网络连接失败，请稍后重试"
                }
            }
            // Clears isRefreshing and sets the status and error together in one state write.
            viewModel.uiStateFlow.value = viewModel.currentUiState().copy(
                overviewState = viewModel.currentUiState().overviewState.copy(
                    isRefreshing = false,
                    overviewStatus = statusDetail,
                    overviewErrorPrimary = overviewError
                )
            )
            // A retry is scheduled only when both phases failed and an error message exists. If
            // either phase succeeded, the attempt counter is reset to zero.
            if (!accountOk && !subscriptionOk) {
                if (subscriptionNetworkError != null) {
                    viewModel.refreshRetry.schedule()
                }
            } else {
                viewModel.refreshRetry.attempt = 0
            }
        }
    }

}
