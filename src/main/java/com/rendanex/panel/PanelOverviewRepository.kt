/*
 * Turns authenticated hub responses into UI state for the panel's notice, store, wallet,
 * traffic-log, welfare, purchase and recharge screens. Every request goes through
 * hubClient.postWithAuth. Most go by way of hubGetObject, while buyPlanViaHub repeats the same
 * mapping inline, and both fold the four hub outcomes into LoadResult. The public loaders then
 * pass the response object through map to a parser. Parsers read fields leniently through
 * JsonUtils: absent values become null, empty or false, malformed list entries are dropped, and
 * several alternative field names are tried in order. The public suspend functions switch to
 * Dispatchers.Default and share no state, so they may be called in any order.
 */
package com.rendanex.panel

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.rendanex.app.AffiliateAccountUiState
import com.rendanex.app.AffiliateRecordUiState
import com.rendanex.app.AffiliateSummaryUiState
import com.rendanex.app.CheckInUiState
import com.rendanex.app.NoticeFeedUiState
import com.rendanex.app.NoticeItemUiState
import com.rendanex.app.PackageOrderUiState
import com.rendanex.app.ShopCatalogUiState
import com.rendanex.app.ShopPlanGroupUiState
import com.rendanex.app.ShopPlanUiState
import com.rendanex.app.TrafficLogEntryUiState
import com.rendanex.app.TrafficLogFeedUiState
import com.rendanex.app.WalletRechargeOrderUiState
import com.rendanex.app.WalletRechargeUiState
import com.rendanex.app.WalletUiState
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import com.rendanex.bootstrap.HubSuccess
import com.rendanex.bootstrap.NetworkFailure
import com.rendanex.panel.HtmlText.escapeHtml
import com.rendanex.panel.HtmlText.htmlToPlainText
import com.rendanex.panel.HtmlText.sanitizeHtml
import json.JsonUtils
import kotlinx.coroutines.withContext

/**
 * The class has no fields. The token, device id and base URL arrive as parameters on every call,
 * so a refreshed session takes effect on the next load.
 */
class PanelOverviewRepository {
    suspend fun loadNoticesViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
    ): LoadResult<NoticeFeedUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        // apiBase is used twice: as the request base, and through parseNotices it is copied into
        // the resulting feed.
        hubGetObject(hubClient, apiBase, APIUrl.PATH_NOTICE_FETCH, session.merchantId, session.accessToken)
            .map { parseNotices(it, apiBase) }
    }

    suspend fun loadStoreViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
    ): LoadResult<ShopCatalogUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        // Success carries the server message along unchanged. Only the payload object is replaced
        // by the parsed catalog.
        hubGetObject(hubClient, apiBase, APIUrl.PATH_SHOP_FETCH, session.merchantId, session.accessToken)
            .map { parseStore(it) }
    }

    suspend fun loadWalletViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
    ): LoadResult<WalletUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        hubGetObject(hubClient, apiBase, APIUrl.PATH_WALLET_FETCH, session.merchantId, session.accessToken)
            .map { parseWallet(it) }
    }

    suspend fun loadTrafficLogsViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
    ): LoadResult<TrafficLogFeedUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        // apiBase is copied into the traffic feed as well, the same way the notice loader does it.
        hubGetObject(hubClient, apiBase, APIUrl.PATH_TRAFFIC_LOGS_FETCH, session.merchantId, session.accessToken)
            .map { parseTrafficLogs(it, apiBase) }
    }

    suspend fun loadWelfareViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
    ): LoadResult<PanelWelfareUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        // The four welfare requests run one after another. If the account request fails, that
        // failure is returned at once and none of the later three requests is sent.
        when (val accountResult = hubGetObject(hubClient, apiBase, APIUrl.PATH_REF_ACCOUNT_FETCH, session.merchantId, session.accessToken).map { parseAccountInfo(it) }) {
            is LoadResult.AuthFailure -> accountResult
            is LoadResult.ApiFailure -> accountResult
            is LoadResult.Success -> {
                // Rewards load only after the account succeeds. A failure here is returned as is,
                // and the account data already parsed is discarded.
                when (val rewardsResult = hubGetObject(hubClient, apiBase, APIUrl.PATH_REF_REWARDS_FETCH, session.merchantId, session.accessToken).map { parseRefRewards(it) }) {
                    is LoadResult.AuthFailure -> rewardsResult
                    is LoadResult.ApiFailure -> rewardsResult
                    is LoadResult.Success -> {
                        // Rebate and check-in are both requested before either result is
                        // inspected. A rebate failure therefore still costs the check-in round
                        // trip, and when both fail, the rebate failure is the one returned.
                        val rebateResult = hubGetObject(hubClient, apiBase, APIUrl.PATH_REFERRAL_FETCH, session.merchantId, session.accessToken).map { parseRebate(it) }
                        val checkInResult = hubGetObject(hubClient, apiBase, APIUrl.PATH_CHECKIN_STATUS, session.merchantId, session.accessToken).map { parseCheckinStatus(it) }
                        when (rebateResult) {
                            is LoadResult.AuthFailure -> rebateResult
                            is LoadResult.ApiFailure -> rebateResult
                            is LoadResult.Success -> {
                                // On full success the message comes from the rebate response, or
                                // from the account response when the rebate message is blank.
                                // Messages from rewards and check-in are dropped.
                                when (checkInResult) {
                                    is LoadResult.AuthFailure -> checkInResult
                                    is LoadResult.ApiFailure -> checkInResult
                                    is LoadResult.Success -> LoadResult.Success(
                                        PanelWelfareUiState(
                                            accountInfo = accountResult.value,
                                            affiliateSummary = rebateResult.value,
                                            affiliateRecords = rewardsResult.value,
                                            checkInUi = checkInResult.value,
                                        ),
                                        message = rebateResult.message.ifBlank { accountResult.message },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun parseAccountInfo(data: JsonObject): AffiliateAccountUiState {
        // When take is null, every field below is read from the top level. Otherwise each field
        // falls back separately, so a take_account lacking "name" still picks up a top-level
        // "name".
        val take = data.get("take_account")?.let(JsonUtils::asObject)
        val boundType = take?.let { JsonUtils.getString(it, "type") } ?: JsonUtils.getString(data, "type")
        // Supported types are trimmed, and blank or non-string entries are dropped. For example,
        // [" alipay ", " "] becomes ["alipay"], and a missing array becomes an empty list.
        return AffiliateAccountUiState(
            type = boundType,
            account = take?.let { JsonUtils.getString(it, "acc") } ?: JsonUtils.getString(data, "acc"),
            holderName = take?.let { JsonUtils.getString(it, "name") } ?: JsonUtils.getString(data, "name"),
            supportedTypes = JsonUtils.getArray(data, "supported_types")?.mapNotNull { item -> JsonUtils.asString(item)?.trim()?.takeIf { it.isNotBlank() } }.orEmpty(),
            alipayHint = JsonUtils.getString(data, "alipay_hint"),
            trc20Hint = JsonUtils.getString(data, "trc20_hint"),
        )
    }

    /**
     * Array entries that are not objects are skipped. A missing id becomes 0, so several records
     * can share id 0 and id cannot serve as a unique key.
     */
    internal fun parseRefRewards(data: JsonObject): List<AffiliateRecordUiState> {
        return JsonUtils.getArray(data, "items")?.mapNotNull { item ->
            val entry = JsonUtils.asObject(item) ?: return@mapNotNull null
            AffiliateRecordUiState(
                id = JsonUtils.getInt(entry, "id") ?: 0,
                total = JsonUtils.getString(entry, "total"),
                refGet = JsonUtils.getString(entry, "ref_get"),
                datetime = JsonUtils.getLong(entry, "datetime"),
            )
        }.orEmpty()
    }

    internal fun parseRebate(data: JsonObject): AffiliateSummaryUiState {
        // The percent is clamped to 0..100, so 150 becomes 100 and -5 becomes 0. An absent or
        // non-integer field stays null.
        val percent = JsonUtils.getInt(data, "rebate_percent")
        // rebate_ratio stays null when it is absent or an explicit JSON null. runCatching turns a
        // failing conversion into null instead of failing the whole parse.
        return AffiliateSummaryUiState(
            rebateBalance = JsonUtils.getString(data, "back_money"),
            totalBack = JsonUtils.getString(data, "total_back"),
            rebatePercent = percent?.let { it.coerceIn(0, 100) },
            rebateRatio = data.get("rebate_ratio")
                ?.takeIf { it !is JsonNull }
                ?.let { runCatching { it.asDouble }.getOrNull() },
            rebateInherit = JsonUtils.getBoolean(data, "rebate_inherit"),
            isLoop = JsonUtils.getBoolean(data, "is_loop"),
        )
    }

    internal fun parseCheckinStatus(data: JsonObject): CheckInUiState {
        // The three flags default to false. streakDays tries four keys in order and the first
        // non-null value wins, so a payload carrying only continuous_days still fills it. The
        // bonus bounds and last time stay null when absent.
        return CheckInUiState(
            enabled = JsonUtils.getBoolean(data, "enabled") ?: false,
            canCheckIn = JsonUtils.getBoolean(data, "can_checkin") ?: false,
            lastCheckInTimeSeconds = JsonUtils.getLong(data, "last_check_in_time"),
            todayCheckedIn = JsonUtils.getBoolean(data, "today_checked_in") ?: false,
            streakDays = JsonUtils.getInt(data, "streak_days")
                ?: JsonUtils.getInt(data, "continue_days")
                ?: JsonUtils.getInt(data, "continuous_days")
                ?: JsonUtils.getInt(data, "checkin_days"),
            bonusMode = JsonUtils.getString(data, "bonus_mode"),
            bonusMbMin = JsonUtils.getInt(data, "bonus_mb_min"),
            bonusMbMax = JsonUtils.getInt(data, "bonus_mb_max"),
        )
    }

    /**
     * Builds the notice feed: each entry yields a display HTML, a plain-text body and a title. The
     * list is then ordered and capped at ten items.
     */
    internal fun parseNotices(data: JsonObject, apiBase: String): NoticeFeedUiState {
        val items = JsonUtils.getArray(data, "items")?.mapNotNull { item ->
            val entry = JsonUtils.asObject(item) ?: return@mapNotNull null
            // Entries without an integer id are dropped entirely, even if they carry a body.
            val id = JsonUtils.getInt(entry, "id") ?: return@mapNotNull null
            val title = JsonUtils.getString(entry, "title")
            val html = JsonUtils.getString(entry, "html") ?: JsonUtils.getString(entry, "content")
            val text = JsonUtils.getString(entry, "text")
            val markdown = JsonUtils.getString(entry, "markdown")
            val date = JsonUtils.getString(entry, "date")
            // Display HTML prefers html, then content, and passes it through sanitizeHtml.
            // Otherwise text or markdown is trimmed and escaped, so markdown syntax shows
            // literally. An entry with none of these bodies is dropped.
            val sanitizedHtml = when {
                html != null -> sanitizeHtml(html)
                text != null -> escapeHtml(text.trim())
                markdown != null -> escapeHtml(markdown.trim())
                else -> return@mapNotNull null
            }
            // 生成纯文本
            val content = when {
                // The plain-text priority is the reverse of the display priority: text and
                // markdown win over html. Raw html is stripped only when both are absent, so the
                // two fields can come from different sources.
                text != null -> htmlToPlainText(escapeHtml(text.trim()))
                markdown != null -> htmlToPlainText(escapeHtml(markdown.trim()))
                else -> htmlToPlainText(html ?: "")
            }
            // 优先使用后端返回的 title，否则从正文中派生
            val displayTitle = title
                ?: content.lineSequence().map { it.trim() }.firstOrNull { it.isNotBlank() }
                    ?.let { if (it.length <= 36) it else "${it.take(36).trimEnd()}..." }
            // A derived title is the first non-blank trimmed line of content. A 50-character line
            // becomes its first 36 characters, with trailing spaces trimmed, plus "...". A line of
            // exactly 36 characters is kept whole.
            NoticeItemUiState(
                id = id,
                title = displayTitle,
                safeHtmlContent = sanitizedHtml,
                previewText = content,
                publishedAtText = date,
                createdAtSeconds = JsonUtils.getLong(entry, "created_at"),
            )
        }.orEmpty().sortedByDescending(NoticeItemUiState::publishedAtText).take(10)
        // loaded is always true here, even when the items list came back empty.
        return NoticeFeedUiState(
            sourceApiBase = apiBase,
            items = items,
            isLoaded = true,
        )
    }

    internal fun parsePaymentOrder(data: JsonObject): WalletRechargeOrderUiState {
        val rawStatus = JsonUtils.getString(data, "status")
        // The status is normalised. "success", "1" and "paid" map to paid, while "unpaid", "0" and
        // a missing field map to pending. Any other value, such as "expired", passes through
        // unchanged.
        val status = when (rawStatus) {
            "success", "1", "paid" -> "paid"
            "unpaid", "pending", "0" -> "pending"
            else -> rawStatus ?: "pending"
        }
        // The trade number tries tradeno, then pid, then out_trade_no. If all are missing it
        // becomes an empty string further down.
        val tradeNo = JsonUtils.getString(data, "tradeno") ?: JsonUtils.getString(data, "pid") ?: JsonUtils.getString(data, "out_trade_no")
        val amount = JsonUtils.getString(data, "amount") ?: JsonUtils.getString(data, "price")
        val payMethod = JsonUtils.getString(data, "method") ?: JsonUtils.getString(data, "type")
        val jumpUrl = JsonUtils.getString(data, "jump_url") ?: JsonUtils.getString(data, "url")
        val qrcode = JsonUtils.getString(data, "qrcode")
        val html = JsonUtils.getString(data, "html")
        // A server-given render_mode always wins. Otherwise html beats jump_url, which beats
        // qrcode. With none of them present the mode still defaults to "jump_url".
        val renderMode = JsonUtils.getString(data, "render_mode") ?: when {
            html != null -> "html"
            jumpUrl != null -> "jump_url"
            qrcode != null -> "qrcode"
            else -> "jump_url"
        }
        val paidAt = JsonUtils.getLong(data, "paid_at") ?: JsonUtils.getLong(data, "pay_time")
        // jumpUrl falls back to qrcode, so a qrcode-only order carries the same string in both
        // fields. The balance reads money first, then balance.
        return WalletRechargeOrderUiState(
            tradeno = tradeNo.orEmpty(),
            amount = amount.orEmpty(),
            method = payMethod,
            status = status,
            renderMode = renderMode,
            jumpUrl = jumpUrl ?: qrcode,
            qrcode = qrcode,
            html = html,
            expireAtSeconds = JsonUtils.getLong(data, "expire_at"),
            paidAtSeconds = paidAt,
            statusQueryUrl = JsonUtils.getString(data, "status_query_url"),
            balanceAfterPaid = JsonUtils.getString(data, "money") ?: JsonUtils.getString(data, "balance"),
        )
    }

    internal fun parseStore(data: JsonObject): ShopCatalogUiState {
        // A group needs a string key or it is dropped. Its title defaults to the key, and plans
        // inside the group go through parsePlan.
        val groups = JsonUtils.getArray(data, "groups")?.mapNotNull { item ->
            val entry = JsonUtils.asObject(item) ?: return@mapNotNull null
            val key = JsonUtils.getString(entry, "key") ?: return@mapNotNull null
            ShopPlanGroupUiState(
                key = key,
                title = JsonUtils.getString(entry, "title") ?: key,
                items = JsonUtils.getArray(entry, "items")?.mapNotNull { value -> parsePlan(JsonUtils.asObject(value) ?: return@mapNotNull null) }.orEmpty(),
            )
        }.orEmpty()
        // Top-level items are parsed separately from the groups. A plan listed in both places
        // appears twice, once in each list.
        return ShopCatalogUiState(
            userMoney = JsonUtils.getString(data, "user_money"),
            shopPlanSource = JsonUtils.getString(data, "shop_plan_source"),
            shopPlanOrder = JsonUtils.getArray(data, "shop_plan_order")?.mapNotNull { item -> JsonUtils.asString(item)?.trim()?.takeIf { it.isNotBlank() } }.orEmpty(),
            groups = groups,
            items = JsonUtils.getArray(data, "items")?.mapNotNull { item -> parsePlan(JsonUtils.asObject(item) ?: return@mapNotNull null) }.orEmpty(),
        )
    }

    internal fun parsePlan(entry: JsonObject): ShopPlanUiState? {
        // id, name and price are required. If any is missing, parsePlan returns null and the
        // caller's mapNotNull drops the plan.
        val id = JsonUtils.getInt(entry, "id") ?: return null
        val name = JsonUtils.getString(entry, "name") ?: return null
        val price = JsonUtils.getString(entry, "price") ?: return null
        // Zero or negative speed, connector and purchase limits become null. need_more is kept
        // only when non-blank and not "0", and the two booleans default to false.
        return ShopPlanUiState(
            id = id,
            name = name,
            price = price,
            planKey = JsonUtils.getString(entry, "plan_key"),
            bandwidthGb = JsonUtils.getNumberString(entry, "bandwidth_gb"),
            expireDays = JsonUtils.getInt(entry, "expire_days"),
            resetDays = JsonUtils.getInt(entry, "reset_days"),
            resetValueGb = JsonUtils.getNumberString(entry, "reset_value_gb"),
            className = JsonUtils.getString(entry, "class_name") ?: JsonUtils.getString(entry, "vip_name"),
            speedLimitMbps = JsonUtils.getInt(entry, "speedlimit_mbps")?.takeIf { it > 0 },
            connectorLimit = JsonUtils.getInt(entry, "connector_limit")?.takeIf { it > 0 },
            trafficPackage = JsonUtils.getBoolean(entry, "traffic_package") ?: false,
            contentText = JsonUtils.getString(entry, "content_text"),
            canBuy = JsonUtils.getBoolean(entry, "can_buy") ?: false,
            needMore = JsonUtils.getString(entry, "need_more")?.takeIf { it.isNotBlank() && it != "0" },
            limitCan = JsonUtils.getInt(entry, "limit_can")?.takeIf { it > 0 },
            limitTotal = JsonUtils.getInt(entry, "limit_total")?.takeIf { it > 0 },
        )
    }

    /**
     * The plan id is sent as a string form field "id". The outcome mapping matches hubGetObject,
     * but parsing happens inline on success.
     */
    suspend fun buyPlanViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
        planId: Int,
    ): LoadResult<PackageBuySuccessUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        when (val result = hubClient.postWithAuth(
            apiBase,
            APIUrl.PATH_SHOP_ORDER,
            session.merchantId,
            session.accessToken,
            body = JsonObject().apply { addProperty("id", planId.toString()) },
        )) {
            is HubSuccess -> LoadResult.Success(parseOrderSuccess(result.payload.data), message = result.payload.message)
            is HubAuthFailure -> LoadResult.AuthFailure(result.message)
            is HubBusinessFailure -> LoadResult.ApiFailure(result.message)
            is NetworkFailure -> LoadResult.ApiFailure(result.message)
        }
    }

    internal fun parseOrderSuccess(data: JsonObject): PackageBuySuccessUiState {
        val payWay = JsonUtils.getString(data, "pay_way")
        val jumpUrl = JsonUtils.getString(data, "jump_url")
        // renderMode is null when pay_way is null or blank. Otherwise it is always "jump_url",
        // even if the response has no jump_url.
        val renderMode = when {
            payWay.isNullOrBlank() -> null
            else -> "jump_url"
        }
        // The trade number tries trade_no, then pid, and falls back to an empty string.
        return PackageBuySuccessUiState(
            tradeNo = JsonUtils.getString(data, "trade_no") ?: JsonUtils.getString(data, "pid") ?: "",
            payWay = payWay,
            renderMode = renderMode,
            jumpUrl = jumpUrl,
        )
    }

    internal fun parseTrafficLogs(data: JsonObject, apiBase: String): TrafficLogFeedUiState {
        // 没有任何有效字段的记录会被跳过
        val items = JsonUtils.getArray(data, "items")?.mapNotNull { item ->
            val entry = JsonUtils.asObject(item) ?: return@mapNotNull null
            // Node ids of zero or below are treated as absent.
            val nodeId = JsonUtils.getInt(entry, "node_id")?.takeIf { it > 0 }
            val nodeName = JsonUtils.getString(entry, "node_name")
            // A missing or negative byte count becomes 0, for both upload and download.
            val uploadBytes = JsonUtils.getLong(entry, "u")?.takeIf { it >= 0L } ?: 0L
            val downloadBytes = JsonUtils.getLong(entry, "d")?.takeIf { it >= 0L } ?: 0L
            val logTimeEpochSeconds = JsonUtils.getLong(entry, "log_time")
            // A record with every field empty is dropped. For example, an entry holding only d =
            // -7 turns into zero download, no node and no time, so it is skipped.
            if (
                nodeId == null &&
                nodeName == null &&
                uploadBytes == 0L &&
                downloadBytes == 0L &&
                logTimeEpochSeconds == null
            ) {
                return@mapNotNull null
            }
            TrafficLogEntryUiState(
                nodeId = nodeId,
                nodeName = nodeName,
                uploadBytes = uploadBytes,
                downloadBytes = downloadBytes,
                loggedAtSeconds = logTimeEpochSeconds,
            )
        }.orEmpty()
            .sortedBy { entry -> entry.loggedAtSeconds ?: 0L }
            .takeLast(300)
        // Before this point the items were sorted oldest first, with a null log time counted as 0
        // and placed first. takeLast(300) then keeps the latest 300 of a longer list, still oldest
        // first, as the diagnostics log's takeLast(20) expects.
        return TrafficLogFeedUiState(
            isLoaded = true,
            sinceEpochSeconds = JsonUtils.getLong(data, "since"),
            items = items,
            sourceApiBase = apiBase,
        )
    }

    internal fun parseWallet(data: JsonObject): WalletUiState {
        // The balance comes from money and the rebate from back_money, the same key parseRebate
        // reads.
        return WalletUiState(
            balance = JsonUtils.getString(data, "money"),
            rebateBalance = JsonUtils.getString(data, "back_money"),
            recharges = JsonUtils.getArray(data, "recharges")?.mapNotNull { item ->
                val entry = JsonUtils.asObject(item) ?: return@mapNotNull null
                // Recharge entries without a code are dropped. A missing id becomes 0.
                WalletRechargeUiState(
                    code = JsonUtils.getString(entry, "code") ?: return@mapNotNull null,
                    usedAtText = JsonUtils.getString(entry, "usedatetime"),
                    id = JsonUtils.getInt(entry, "id") ?: 0,
                    amount = JsonUtils.getString(entry, "number"),
                )
            }.orEmpty(),
            orders = JsonUtils.getArray(data, "orders")?.mapNotNull { item ->
                val entry = JsonUtils.asObject(item) ?: return@mapNotNull null
                // Orders without a shop_name are dropped. id defaults to 0, renew defaults to
                // false, and the other fields stay nullable.
                PackageOrderUiState(
                    id = JsonUtils.getInt(entry, "id") ?: 0,
                    shopId = JsonUtils.getInt(entry, "shop_id"),
                    shopName = JsonUtils.getString(entry, "shop_name") ?: return@mapNotNull null,
                    price = JsonUtils.getString(entry, "price"),
                    orderedAtSeconds = JsonUtils.getLong(entry, "datetime"),
                    expireText = JsonUtils.getString(entry, "exp_time"),
                    resetText = JsonUtils.getString(entry, "reset_time"),
                    autoRenew = JsonUtils.getBoolean(entry, "renew") ?: false,
                )
            }.orEmpty(),
        )
    }

    suspend fun createRechargeViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
        amount: String,
        payType: String = "alipay",
        returnUrl: String? = null,
    ): LoadResult<WalletRechargeOrderUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        // The request is a post with a form body, like every call through hubGetObject. payType
        // defaults to "alipay", and return_url is added only when non-null, so otherwise the key
        // is absent.
        hubGetObject(
            hubClient,
            apiBase,
            APIUrl.PATH_RECHARGE_CREATE,
            session.merchantId,
            session.accessToken,
            JsonObject().apply {
                addProperty("amount", amount)
                addProperty("type", payType)
                if (returnUrl != null) {
                    addProperty("return_url", returnUrl)
                }
            },
        ).map(::parsePaymentOrder)
    }

    suspend fun queryRechargeStatusViaHub(
        hubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
        tradeNo: String,
    ): LoadResult<WalletRechargeOrderUiState> = withContext(kotlinx.coroutines.Dispatchers.Default) {
        // The trade number is sent as out_trade_no, and the reply goes through the same
        // parsePaymentOrder. A pending order can therefore be checked again by repeating this
        // call.
        hubGetObject(
            hubClient,
            apiBase,
            APIUrl.PATH_RECHARGE_STATUS,
            session.merchantId,
            session.accessToken,
            JsonObject().apply { addProperty("out_trade_no", tradeNo) },
        ).map(::parsePaymentOrder)
    }

    suspend fun hubGetObject(
        hubClient: ApiHubClient,
        apiBase: String,
        path: String,
        merchantId: String,
        accessToken: String,
        formBody: JsonObject? = null,
    ): LoadResult<JsonObject> {
        // Business and network failures both become ApiFailure carrying only their message, so
        // callers cannot tell them apart. Only an auth failure gets its own case. formBody
        // defaults to no body.
        return when (val result = hubClient.postWithAuth(
            apiBase,
            path,
            merchantId,
            accessToken,
            formBody,
        )) {
            is HubSuccess -> LoadResult.Success(result.payload.data, result.payload.message)
            is HubAuthFailure -> LoadResult.AuthFailure(result.message)
            is HubBusinessFailure -> LoadResult.ApiFailure(result.message)
            is NetworkFailure -> LoadResult.ApiFailure(result.message)
        }
    }
}
