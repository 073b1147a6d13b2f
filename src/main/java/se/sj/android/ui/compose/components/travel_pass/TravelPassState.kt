/*
 * Holds the display state of a travel pass card and derives from it what the card shows: expiry
 * warnings, time remaining, trip count, a formatted validity range and whether the QR code action
 * is offered. Expiry values come from a TravelPassValidityUtils built from the validity end. Those
 * values and isInValidity read the clock on each access, so one instance can give different
 * answers over time. The companion builds preview instances whose display range is derived from
 * the validity period.
 */
package se.sj.android.ui.compose.components.travel_pass

import java.time.LocalDate
import java.time.OffsetDateTime

import se.sj.android.fagus.model.shared.Station

data class TravelPassState(
    val name: String,
    val validityPeriod: Pair<OffsetDateTime, OffsetDateTime>?,
    val validityPeriodForDisplay: Pair<LocalDate, LocalDate>?,
    val route: Pair<String, String>?,
    val theme: TravelPassCardTheme,
    val tripsLeft: Int?,
    val isValid: Boolean,
    val isActive: Boolean,
    val hasBarcode: Boolean,
) {
    /**
     * Built once per state from the end instant only; the start instant is used solely by
     * isInValidity.
     */
    private val travelPassValidityUtils = TravelPassValidityUtils(validityEndDate = validityPeriod?.second)

    val expired get() = travelPassValidityUtils.isExpired()
    val daysUntilExpiry get() = travelPassValidityUtils.daysUntilExpiry
    val hoursUntilExpiry get() = travelPassValidityUtils.hoursUntilExpiry
    val minutesUntilExpiry get() = travelPassValidityUtils.minutesUntilExpiry
    val shouldShowWillExpire get() = travelPassValidityUtils.shouldShowWillExpire

    /**
     * A null count means no trip limit, so null and any positive count give true, while 0 gives
     * false.
     */
    val hasTripsLeft get() = tripsLeft == null || tripsLeft > 0

    /**
     * The count shows only for limited passes with at most 5000 trips; for example 7 shows, but
     * 6000 and null do not.
     */
    val shouldShowTripsLeft get() = tripsLeft != null && tripsLeft <= 5000

    /**
     * All four conditions must hold, and a pass with no validity period counts as within validity.
     */
    val shouldShowQrCodeAction get() = isInValidity() && isActive && isValid && hasBarcode

    /**
     * Computed once at construction. The year is added to both ends only when the two dates fall
     * in different years, and month names follow the formatter's default locale.
     */
    val formattedValidityPeriod: String? = validityPeriodForDisplay?.let { (startDate, endDate) ->
        when {
            startDate.year != endDate.year -> "${startDate.ddMMMYYYY}-${endDate.ddMMMYYYY}"
            else -> "${startDate.ddMMM}-${endDate.ddMMM}"
        }
    }

    /**
     * Both comparisons are strict, so at exactly the start or end instant the pass counts as
     * outside validity.
     */
    private fun isInValidity(): Boolean = if (validityPeriod == null) {
        true
    } else {
        val (validityStartDate, validityEndDate) = validityPeriod
        val now = OffsetDateTime.now()
        validityStartDate.isBefore(now) && validityEndDate.isAfter(now)
    }

    companion object {

        /**
         * When no display range is given, it is built from the validity period, with the day
         * before the end instant as the last day shown; for example, an end on day 31 displays as
         * day 30.
         */
        fun preview(
            name: String,
            validityPeriod: Pair<OffsetDateTime, OffsetDateTime>?,
            validityPeriodForDisplay: Pair<LocalDate, LocalDate>? = validityPeriod?.let { (start, end) ->
                start.toLocalDate() to end.minusDays(1).toLocalDate() // end date is inclusive: -1 day
            },
            route: Pair<String, String>?,
            theme: TravelPassCardTheme,
            tripsLeft: Int?,
            isValid: Boolean,
            isActive: Boolean,
            hasBarcode: Boolean,
        ) = TravelPassState(
            name = name,
            validityPeriod = validityPeriod,
            validityPeriodForDisplay = validityPeriodForDisplay,
            route = route,
            theme = theme,
            tripsLeft = tripsLeft,
            isValid = isValid,
            isActive = isActive,
            hasBarcode = hasBarcode,
        )

        /**
         * A 30-day pass that started five days ago, with a route and no trip limit.
         */
        val intercityPreview: TravelPassState = preview(
            name = "30-dagarskort InterCity",
            validityPeriod = OffsetDateTime.now().minusDays(5L) to OffsetDateTime.now().plusDays(25L),
            route = Station.Stockholm.name to Station.Gothenburg.name,
            theme = TravelPassCardTheme.Green,
            tripsLeft = null,
            isValid = true,
            isActive = true,
            hasBarcode = true,
        )

        /** An SJ annual pass without a route, valid for a year from a month ago. */
        val sjPreview: TravelPassState = preview(
            name = "Årskort Guld",
            validityPeriod = OffsetDateTime.now().minusDays(30L) to OffsetDateTime.now().plusDays(335L),
            route = null,
            theme = TravelPassCardTheme.Gold,
            tripsLeft = null,
            isValid = true,
            isActive = true,
            hasBarcode = true,
        )

        /** A regional operator's pass on a route. */
        val regionPreview: TravelPassState = preview(
            name = "Periodkort Skånetrafiken",
            validityPeriod = OffsetDateTime.now().minusDays(5L) to OffsetDateTime.now().plusDays(25L),
            route = "Malmö C" to "Lund C",
            theme = TravelPassCardTheme.SKNE,
            tripsLeft = null,
            isValid = true,
            isActive = true,
            hasBarcode = true,
        )

        /** A trip-limited pass, so the trips-left count shows. */
        val travelPassPreview: TravelPassState = preview(
            name = "Resekort 10 resor",
            validityPeriod = OffsetDateTime.now().minusDays(10L) to OffsetDateTime.now().plusDays(80L),
            route = Station.Stockholm.name to Station.Gothenburg.name,
            theme = TravelPassCardTheme.Green,
            tripsLeft = 7,
            isValid = true,
            isActive = true,
            hasBarcode = true,
        )
    }
}
