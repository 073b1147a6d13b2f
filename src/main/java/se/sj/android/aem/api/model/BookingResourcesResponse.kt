package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * The purchase flow texts and images.
 */
@Serializable
data class BookingResourcesResponse(
    val addons: AddonsResponse,
    val ticketConfiguration: TicketConfigurationResponse,
    val goodToKnow: GoodToKnowResponse,
)
