package se.sj.android.purchase.journey.timetable

import se.sj.android.api.Stations
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIPricingToken
import se.sj.android.api.objects.SJAPISearchDataConsumer

/** Contains data to present and process the timetable. */
data class TimetableResult(
    val consumers: List<SJAPISearchDataConsumer>?,
    val pricingTokens: Map<String, SJAPIPricingToken>,
    val nonDiscountedPricingTokens: Map<String, SJAPIPricingToken>,
    val departureLocation: RequiredBasicObject?,
    val arrivalLocation: RequiredBasicObject?,
    val informationRules: SJAPIInformationRules,
    val stations: Stations,
    val maxPriceQuotes: Int,
    val journeys: List<SelectableJourney>,
    val plannedDisturbances: List<PlannedDisturbance>,
    val alternatives: List<SelectableAlternative>
)
