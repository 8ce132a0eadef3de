/*
 * Requests /aff/records through the hub and passes the caller's optional extra object, which may
 * be null, unchanged to hubGetObject.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

suspend fun PanelOverviewRepository.fetchRecords(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
    affRecordsExtra: JsonObject?,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/aff/records", merchantId, accessToken, affRecordsExtra)
