/*
 * The hub paths the panel repository posts to (maps: API hub endpoints).
 */
package com.rendanex.panel

object APIUrl {
    const val PATH_NOTICE_FETCH = "/notices"
    const val PATH_SHOP_FETCH = "/shop/list"
    const val PATH_SHOP_ORDER = "/shop/buy"
    const val PATH_WALLET_FETCH = "/user/wallet"
    const val PATH_TRAFFIC_LOGS_FETCH = "/user/traffic-logs"
    const val PATH_REF_ACCOUNT_FETCH = "/aff/account"
    const val PATH_REF_REWARDS_FETCH = "/aff/records"
    const val PATH_REFERRAL_FETCH = "/aff/summary"
    const val PATH_CHECKIN_STATUS = "/checkin/status"
    const val PATH_RECHARGE_CREATE = "/wallet/recharge/create"
    const val PATH_RECHARGE_STATUS = "/wallet/recharge/status"
}
