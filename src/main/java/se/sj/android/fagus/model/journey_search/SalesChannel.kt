/*
 * Pairs a channel code string with its group settings, compared by value.
 */
package se.sj.android.fagus.model.journey_search

data class SalesChannel(
    val salesChannelCode: String,
    val groupSettings: GroupSettings,
)
