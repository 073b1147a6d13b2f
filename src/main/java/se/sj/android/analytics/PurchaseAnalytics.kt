/*
 * Tracks the state of one ticket purchase and sends legacy analytics events through SJAnalytics as
 * the purchase moves forward. Setter-style calls record the route, the traveller counts, company,
 * campaign, outbound date and seatmap use. Later milestone calls read that state:
 * showOutboundTimetable reports the counts, summaryAndConfirm and completed report the route and
 * date, and completed and logBookingFailed depend on the seatmap flags set earlier. The companion
 * object holds stateless logging helpers for timetable filters, seating options and seatmap
 * errors. The state is carried across Android components by a hand-written Parcelable whose write
 * order and read order must stay identical.
 */
package se.sj.android.analytics

import android.os.Parcel
import android.os.Parcelable

import kotlin.math.max

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import se.sj.android.api.ApiException
import se.sj.android.api.ErrorUtils
import se.sj.android.api.flows.BookFlow
import se.sj.android.api.objects.ApiError
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.seatmap.TooLittleMemoryException

/**
 * Class that keeps track of the state of a purchase.
 */
data class PurchaseAnalytics(
    private var from: String? = null,
    private var to: String? = null,
    private var company: String? = null,
    private var campaign: String? = null,
    private var prioCount: Int = 0,
    private var nonPrioCount: Int = 0,
    private var outboundTimetableChanges: Int = 0,
    private var outboundDate: LocalDate? = null,
    private var hasSeenSeatmap: Boolean = false,
    private var hasSwitchedSeatmapCarriage: Boolean = false,
    private var hasSwitchedSeatmapSeats: Boolean = false,
    var hasRepeatedBookings: Boolean = false,
    var proposition: Proposition? = null,
) : Parcelable {

    /**
     * The route is rebuilt from from and to on every read, so it always reflects the latest
     * selectFrom/selectTo calls; a name that was never set appears as "null" in the string.
     */
    private val route: String
        get() = getRoute(from, to)

    /**
     * Returns the date in ISO yyyy-MM-dd form, or null when no date is set, so events logged
     * before an outbound date is chosen carry a null label.
     */
    private fun formatDate(date: LocalDate?): String? {
        return date?.let { DateTimeFormatter.ISO_DATE.format(it) }
    }

    fun selectFrom(departureName: String) {
        from = departureName
    }

    fun selectTo(arrivalName: String) {
        to = arrivalName
    }

    /**
     * Each call counts one traveller; the totals are only read when showOutboundTimetable logs
     * them.
     */
    fun addTraveller(prio: Boolean) {
        if (prio) {
            prioCount++
        } else {
            nonPrioCount++
        }
    }

    /**
     * The count is decremented before logging, and the label tells a prio traveller from a
     * non-member.
     */
    fun removeTraveller(analytics: SJAnalytics, prio: Boolean) {
        if (prio) {
            prioCount--
        } else {
            nonPrioCount--
        }
        analytics.logLegacyEvent(
            "köp resa - boka resa - resenär tabort",
            route,
            if (prio) "prio" else "icke medlem",
        )
    }

    fun setCompany(companyName: String?) {
        company = companyName
    }

    fun setCampaign(campaignCode: String?) {
        campaign = campaignCode
    }

    /**
     * Logs each count as both label and numeric value, then the total. For example, 2 prio and 1
     * non-prio give events with 2, 1 and 3. The company and campaign events are skipped while
     * those fields are null.
     */
    fun showOutboundTimetable(analytics: SJAnalytics) {
        analytics.logLegacyEvent(
            "köp resa - boka resa - resenär prio",
            route,
            prioCount.toString(),
            prioCount.toLong(),
        )
        analytics.logLegacyEvent(
            "köp resa - boka resa - resenär icke medlem",
            route,
            nonPrioCount.toString(),
            nonPrioCount.toLong(),
        )
        analytics.logLegacyEvent(
            "köp resa - boka resa - resenär antal",
            route,
            (prioCount + nonPrioCount).toString(),
            (prioCount + nonPrioCount).toLong(),
        )
        company?.let {
            analytics.logLegacyEvent(
                "köp resa - boka resa - resenär företag",
                it,
                (prioCount + nonPrioCount).toString(),
                (prioCount + nonPrioCount).toLong(),
            )
        }
        campaign?.let {
            analytics.logLegacyEvent("köp resa - boka resa - kampanjkod", it)
        }
    }

    /**
     * The counter is incremented before the check, so the first two date changes log nothing and
     * every change from the third onwards logs an event with the new date.
     */
    fun changeOutboundTimetable(analytics: SJAnalytics, date: LocalDate) {
        outboundDate = date
        ++outboundTimetableChanges
        if (outboundTimetableChanges > 2) {
            analytics.logLegacyEvent(
                "köp resa - tidtabell - ändra datum multi",
                route,
                formatDate(date),
            )
        }
    }

    /**
     * Unlike changeOutboundTimetable, this records the date without counting a timetable change.
     */
    fun selectOutbound(date: LocalDate) {
        outboundDate = date
    }

    fun summaryAndConfirm(analytics: SJAnalytics) {
        analytics.logLegacyEvent(
            "köp resa - betalning - destination",
            route,
            formatDate(outboundDate),
        )
    }

    /**
     * Steps run in this order: purchase event, destination event, late-purchase check,
     * repeated-booking check, then the seatmap summary. The order must contain at least one
     * journey whose first element is a Journey with a non-null detail; otherwise the cast or !!
     * throws after the first two events are already sent.
     */
    fun completed(
        analytics: SJAnalytics,
        order: SJAPIOrder,
        travellers: List<Traveller>,
    ) {
        analytics.purchaseCompleted(campaign, order)
        analytics.logLegacyEvent(
            "köp resa - köp genomfört - destination",
            route,
            formatDate(outboundDate),
        )
        // Milliseconds from now until departure; a negative value means the train has already
        // left.
        val duration = Instant.now().until(
            (order.journeys[0] as SJAPIServiceGroup.Journey).detail!!.departureDateTime,
            ChronoUnit.MILLIS,
        )
        if (duration < 0) {
            // Reports 10 minus the rounded minutes since departure, floored at 0. Left 3 minutes
            // ago: -180000 ms gives 3, which logs 7. Left 15 minutes ago gives 10 - 15 = -5, which
            // logs 0.
            val minutes = max(10L - Math.round(-duration / (1000.0 * 60)), 0L)
            analytics.logLegacyEvent(
                "köp resa - tidtabell – köp efter avgång",
                route,
                minutes.toString(),
            )
        }
        val journeys = order.journeys
        // Orders with more than two journeys are reported as repeated bookings, with the journey
        // count as the label.
        if (journeys.size > 2) {
            analytics.logLegacyEvent(
                "köp resa - köp genomfört - repeterad bokning",
                route,
                journeys.size.toString(),
            )
        }
        if (hasSeenSeatmap) {
            // A carriage switch takes precedence over a seat switch when both flags are set.
            val metaData = when {
                hasSwitchedSeatmapCarriage -> "Ändrat plats och vagn"
                hasSwitchedSeatmapSeats -> "Ändrat plats inom vagn"
                else -> "Ingen ändring av plats"
            }
            analytics.logLegacyEvent(
                "seatmap - köp genomfört",
                metaData,
                travellers.size.toString(),
            )
        }
    }

    // Seatmap actions that are relative to the booking process.

    fun logSeatmapSeen(analytics: SJAnalytics) {
        hasSeenSeatmap = true
        analytics.logLegacyEvent("seatmap", "visa")
    }

    fun changeSeatmapCarriage() {
        hasSwitchedSeatmapCarriage = true
    }

    fun changeSeatmapSeats() {
        hasSwitchedSeatmapSeats = true
    }

    fun logBookingFailed(analytics: SJAnalytics, error: Throwable?) {
        // Failures are only reported once the seatmap has been shown.
        if (!hasSeenSeatmap) {
            // Not the seatmap's fault, don't log.
            return
        }
        // If this is a seat error, then unwrap the error to just get the API error, otherwise
        // keep the throwable for the logging below.
        val unwrappedError = when (error) {
            is BookFlow.SeatReservationsFailedException -> error.cause
            else -> error
        }

        // The safe call passes null through as the label when getFirstApiError returns null.
        val metaData = ErrorUtils.getFirstApiError(unwrappedError)?.toString()

        analytics.logLegacyEvent(
            "seatmap - köp genomfört",
            "felmeddelande",
            metaData,
        )
    }

    // Boilerplate code starts here.

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    /**
     * Fields must be written in exactly the order Creator reads them; booleans go in as 1/0 ints
     * and the date as a Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(from)
        out.writeString(to)
        out.writeString(company)
        out.writeString(campaign)
        out.writeInt(prioCount)
        out.writeInt(nonPrioCount)
        out.writeInt(outboundTimetableChanges)
        out.writeSerializable(outboundDate)
        out.writeInt(if (hasSeenSeatmap) 1 else 0)
        out.writeInt(if (hasSwitchedSeatmapCarriage) 1 else 0)
        out.writeInt(if (hasSwitchedSeatmapSeats) 1 else 0)
        out.writeInt(if (hasRepeatedBookings) 1 else 0)
        out.writeParcelable(proposition, flags)
    }

    class Creator : Parcelable.Creator<PurchaseAnalytics> {
        /**
         * Reads in the same order as writeToParcel, and any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): PurchaseAnalytics {
            return PurchaseAnalytics(
                from = parcel.readString(),
                to = parcel.readString(),
                company = parcel.readString(),
                campaign = parcel.readString(),
                prioCount = parcel.readInt(),
                nonPrioCount = parcel.readInt(),
                outboundTimetableChanges = parcel.readInt(),
                outboundDate = parcel.readSerializable() as LocalDate?,
                hasSeenSeatmap = parcel.readInt() != 0,
                hasSwitchedSeatmapCarriage = parcel.readInt() != 0,
                hasSwitchedSeatmapSeats = parcel.readInt() != 0,
                hasRepeatedBookings = parcel.readInt() != 0,
                proposition = parcel.readParcelable(PurchaseAnalytics::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<PurchaseAnalytics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseAnalytics> = Creator()

        /**
         * Builds the same "from - to" label as the instance route, using the journey's location
         * names.
         */
        private fun getRoute(journey: SJAPITimetableJourney): String {
            return getRoute(journey.departureLocation.name, journey.arrivalLocation.name)
        }

        private fun getRoute(from: String?, to: String?): String {
            return String.format("%s - %s", from, to)
        }

        /**
         * The category separates outbound from return filters, the action names the filter, and
         * the label is its new state as on/off.
         */
        private fun logFilterChange(analytics: SJAnalytics, change: String, value: Boolean, outbound: Boolean) {
            analytics.logLegacyEvent(
                if (outbound) {
                    "köp resa - tidtabell - filter - utresa"
                } else {
                    "köp resa - tidtabell - filter - returresa"
                },
                change,
                if (value) "on" else "off",
            )
        }

        /**
         * Compares the five flags one by one and logs only those that differ, using the new value.
         * For example, hideBuses going from false to true logs "buses" with "on". When nothing
         * changed, no event is sent.
         */
        private fun logFilterChanges(
            analytics: SJAnalytics,
            from: TimetableFilter,
            to: SJAPITimetableFilterParameter,
            outbound: Boolean,
        ) {
            if (from.showOnlySJTrains != to.showOnlySJTrains) {
                logFilterChange(analytics, "onlySJ", to.showOnlySJTrains, outbound)
            }
            if (from.hideBuses != to.hideBuses) {
                logFilterChange(analytics, "buses", to.hideBuses, outbound)
            }
            if (from.showOnlyDirectJourneys != to.showOnlyDirectJourneys) {
                logFilterChange(analytics, "onlyDirectJourneys", to.showOnlyDirectJourneys, outbound)
            }
            if (from.showExpressBuses != to.showExpressBuses) {
                logFilterChange(analytics, "expressBuses", to.showExpressBuses, outbound)
            }
            if (from.hideHighSpeedTrains != to.hideHighSpeedTrains) {
                logFilterChange(analytics, "highspeedTrains", to.hideHighSpeedTrains, outbound)
            }
        }

        /**
         * Outbound variant; it passes true so events use the outbound category.
         */
        @JvmStatic
        fun changeOutboundTimetableFilter(
            analytics: SJAnalytics,
            from: TimetableFilter,
            to: SJAPITimetableFilterParameter,
        ) {
            logFilterChanges(analytics, from, to, true)
        }

        /**
         * Return variant; it passes false so events use the return category.
         */
        @JvmStatic
        fun changeReturnTimetableFilter(analytics: SJAnalytics, from: TimetableFilter, to: SJAPITimetableFilterParameter) {
            logFilterChanges(analytics, from, to, false)
        }

        // Seatreservation changes.

        @JvmStatic
        fun selectSeatingPlacement(analytics: SJAnalytics, journey: SJAPITimetableJourney, placement: String) {
            analytics.logLegacyEvent("köp resa - tillval - placering", getRoute(journey), placement)
        }

        @JvmStatic
        fun selectSeatingAddon(analytics: SJAnalytics, journey: SJAPITimetableJourney, addon: String) {
            analytics.logLegacyEvent("köp resa - tillval - lagt till tillval", getRoute(journey), addon)
        }

        // Seatmap actions that have a more general flavour.

        @JvmStatic
        fun selectSeatingCharacteristic(
            analytics: SJAnalytics,
            journey: SJAPITimetableJourney,
            characteristic: String,
            seatmapEnabled: Boolean,
        ) {
            // The seating-option event is always logged; the seatmap filter event is added only
            // when the seatmap is enabled.
            analytics.logLegacyEvent("köp resa - tillval - platsegenskap", getRoute(journey), characteristic)
            if (seatmapEnabled) {
                analytics.logLegacyEvent("seatmap", "filter", characteristic)
            }
        }

        @JvmStatic
        fun logSeatmapInteractedWith(analytics: SJAnalytics, eventAction: String) {
            // The label is always "scroll"; the caller supplies only the action.
            analytics.logLegacyEvent("buy trip: added extras", eventAction, "scroll")
        }

        @JvmStatic
        fun logSeatmapError(analytics: SJAnalytics, error: Throwable?) {
            // An ApiException is iterated and each element is logged in turn. Any other throwable
            // type, and null, logs nothing.
            when (error) {
                is ApiException -> error.forEach { logSeatmapError(analytics, it) }
                is TooLittleMemoryException -> {
                    // TooLittleMemoryException does not contain an `ApiError` object,
                    // so a fixed message is logged for this event instead.
                    analytics.logLegacyEvent("seatmap", "felmeddelande", "Platskarta inte tillgänglig, din telefon har slut på minne.")
                }
            }
        }

        @JvmStatic
        fun logSeatmapError(analytics: SJAnalytics, error: ApiError?) {
            // A null error is logged as the string "null" because Kotlin's toString on a null
            // reference returns that text.
            analytics.logLegacyEvent(
                "seatmap",
                "felmeddelande",
                error.toString(),
            )
        }

        @JvmStatic
        fun logSeatmapToggled(analytics: SJAnalytics, seatmapNowEnabled: Boolean) {
            // The label records whether the seatmap switch is now on or off.
            analytics.logLegacyEvent(
                "seatmap",
                "Platskarta switch",
                if (seatmapNowEnabled) "Platskarta aktiv" else "Platskarta inaktiv"
            )
        }
    }
}
