/*
 * Holds one travel pass's card, holder, route and flags, and derives a display period and a
 * validity verdict; the verdict reads the current clock, so it can change between calls.
 */
package se.sj.android.ticket.shared.travelpass

import java.time.LocalDate
import java.time.OffsetDateTime
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TicketDocument
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TripCounter

public data class TravelPass(
    val id: String,
    val cardName: String,
    val cardImage: TravelPassCardImage?,
    val cardNumber: String,
    val category: TravelPassCategory,
    val holder: TravelPassHolder,
    val holderName: Pair<String, String>,
    val validityPeriod: Pair<OffsetDateTime?, OffsetDateTime?>?,
    val lastValidDate: LocalDate?,
    val route: Pair<Station, Station>?,
    val tripCounter: TripCounter?,
    val isYearCard: Boolean,
    val yearCardId: String,
    val isMovingo: Boolean,
    val movingoId: String,
    val isResplus: Boolean,
    val isRecruitCard: Boolean,
    val isActive: Boolean,
    var isActivated: Boolean = false,
    val ticketDocuments: List<TicketDocument>,
) {
    val validityPeriodForDisplay: Pair<LocalDate, LocalDate>?
        get() {
            // Null unless both lastValidDate and the period start exist; the start's offset
            // date-time is cut to its local date and paired with lastValidDate.
            return lastValidDate
                ?.let { lastValidDate ->
                    validityPeriod?.first?.toLocalDate()?.let { it to lastValidDate }
                }
        }

    private val hasExpired: Boolean
        get() {
            // A missing period or end counts as not expired, so open-ended passes never expire
            // here.
            return validityPeriod
                ?.second
                ?.isBefore(OffsetDateTime.now())
                ?: false
        }

    public fun isValid(): Boolean {
        // With a remaining-trips count, trips above zero and no expiry are both needed, so zero
        // trips fails even when unexpired; otherwise only expiry decides.
        return tripCounter
            ?.remainingTripsCount?.let { it > 0 && !hasExpired } ?: !hasExpired
    }

    public companion object {
        public fun preview(
            travelPassInstance: TravelPassInstance = TravelPassInstance.preview(),
        ): TravelPass = travelPassInstance.asTravelPass(true)
    }
}
