/*
 * Holds the data needed to show prices for one journey: the timetable journey, its price
 * description and price token parameter, the options, and the chosen food and placement options,
 * each keyed by service group element.
 */
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.collect.ImmutableMap

import se.sj.android.api.objects.SJAPIJourneyPriceDescription
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.SelectedFoodOption
import se.sj.android.purchase2.SelectedSegmentDetails

data class PriceDetailsJourney(
    val journey: SJAPITimetableJourney,
    val priceInfo: SJAPIJourneyPriceDescription,
    val priceParameter: PriceTokenParameter,
    val options: SJAPIOptions,
    val foodOptions: ImmutableMap<ServiceGroupElementKey, SelectedFoodOption>,
    val placementOptions: ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>,
)
