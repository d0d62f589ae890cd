/*
 * Gson models nested three levels: the client's response, its subscriptions, and each
 * subscription's settings; the null defaults also hold when Kotlin code builds them.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * A client's subscriptions (`api/v1/clients/{clientId}/subscriptions`); every field may be absent.
 */
data class SubscriptionDTO(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionItemDTO>? = null
)

/**
 * One subscription by name, whether it is enabled for mobile, and its settings.
 */
data class SubscriptionItemDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("mobile_enabled")
    val mobileEnabled: Boolean? = null,
    @SerializedName("settings")
    val settings: List<SubscriptionSettingDTO>? = null
)

/**
 * One named setting and whether it is on.
 */
data class SubscriptionSettingDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null
)
