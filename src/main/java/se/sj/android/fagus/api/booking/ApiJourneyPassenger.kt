/*
 * Holds one passenger's booking state for a journey, decoded with kotlinx.serialization: allowed
 * rebook, cancel and refund actions, cancellation status, price and the free departure-change
 * rule.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings every key, even the nullable
 * changeDepartureForFreeRule, must be present or decoding fails.
 */
@Serializable
data class ApiJourneyPassenger(
    val passengerId: String,
    val canRebookJourney: Boolean,
    val canCancelJourney: Boolean,
    val canRefundJourney: Boolean,
    val confirmedCancelled: Boolean,
    val provisionallyCancelled: Boolean,
    val hasProvisionalProduct: Boolean,
    val journeyPrice: ApiJourneyPrice,
    val canDisruptionRebook: Boolean,
    val canDisruptionCancel: Boolean,
    val hasTravelAssistance: Boolean,
    val canChangeDepartureForFree: Boolean,
    val changeDepartureForFreeRule: ApiChangeDepartureForFreeRule?,
)
