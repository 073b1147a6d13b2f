/*
 * A sales channel code paired with its booking group settings.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiSalesChannel(
    val salesChannelCode: String,
    val groupSettings: ApiGroupSettings,
)
