/*
 * Models the journey-search configuration (cards, stations, passenger categories, special needs,
 * sales rules, channel, filters) as one serializable value.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiStation

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
data class ApiConfigResponse(
    val cards: List<ApiCardResponse>,
    val stations: List<ApiStation>,
    val passengerCategories: List<ApiPassengerCategoryOption>,
    val travelPassPassengerCategories: List<ApiPassengerCategoryOption>,
    val specialNeeds: List<ApiSpecialNeed>,
    val salesPeriodRestrictions: List<ApiSalesPeriodRestriction>,
    val salesChannel: ApiSalesChannel,
    val additionalSearchFilters: List<ApiFilterConfig>,
) {
    /**
     * The empty companion lets extension functions be declared on the type itself.
     */
    companion object
}
