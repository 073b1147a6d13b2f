/*
 * Holds display data for a travel pass card: route and validity dates are formatted once at
 * construction, while expiry and removal state come from a validity helper built by default from
 * the period's end time.
 */
package se.sj.android.ui.compose.components.travel_pass

import java.time.OffsetDateTime

data class TravelPassCardState(
    val name: String,
    val validityPeriod: Pair<OffsetDateTime, OffsetDateTime>?,
    val route: Pair<String, String>?,
    val theme: TravelPassCardTheme,
    private val travelPassValidityUtils: TravelPassValidityUtils = TravelPassValidityUtils(validityPeriod?.second),
    val tripsLeft: Int?,
) {
    /**
     * For route ("A", "B") this gives "A-B", and a null route gives null.
     */
    val formattedRoute = if (route != null) "${route.first}-${route.second}" else null
    val formattedValidityPeriod =
        if (validityPeriod != null) {
            "${getDdMMM(validityPeriod.first)}-${getDdMMM(validityPeriod.second)}"
        } else {
            null
        }
    /**
     * Each of these getters asks the helper on every read instead of storing a value.
     */
    val expired get() = travelPassValidityUtils.expired
    val shouldShowWillBeRemoved get() = travelPassValidityUtils.shouldShowWillBeRemoved
    val shouldShowWillExpire get() = travelPassValidityUtils.shouldShowWillExpire
    val willExpireRelativeDateTimeString get() = travelPassValidityUtils.willExpireRelativeDateTimeString
    val willBeRemovedRelativeDateTimeString get() = travelPassValidityUtils.willBeRemovedRelativeDateTimeString
}
