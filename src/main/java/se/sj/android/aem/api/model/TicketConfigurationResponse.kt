/*
 * Ticket configuration texts with compartment, comfort and flexibility sections, all required.
 */
package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketConfigurationResponse(
    val compartment: CompartmentResponse,
    val comfort: ComfortResponse,
    val flexibility: FlexibilityResponse,
)
