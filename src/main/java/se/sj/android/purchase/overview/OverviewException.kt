/*
 * Sealed error types for editing the outbound or inbound journey with a travel pass.
 */
package se.sj.android.purchase.overview

sealed class OverviewException : Exception() {
    class EditOutboundJourneyWithTravelPassException : OverviewException()
    class EditInboundJourneyWithTravelPassException : OverviewException()
}
