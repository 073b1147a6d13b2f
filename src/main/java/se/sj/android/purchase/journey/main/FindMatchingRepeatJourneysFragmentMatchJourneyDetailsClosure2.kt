/*
 * Turns the prices fetched for one timetable journey into a candidate match for a template
 * journey, keeping only the price options that match the template's selected prices. The template,
 * the journey, its pricing token and the search data are captured when the closure is built, so
 * the price callback can assemble the full details by itself.
 */
package se.sj.android.purchase.journey.main

import io.reactivex.Maybe
import io.reactivex.MaybeSource

import org.threeten.bp.Instant

import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.purchase.JourneyDetails

internal class FindMatchingRepeatJourneysFragmentMatchJourneyDetailsClosure2
(
    private val templateJourney: JourneyDetails,
    private val journey: SJAPITimetableJourney,
    private val pricingToken: String?,
    private val searchData: SJAPISearchData,
) : (SJAPIJourneyPrices) -> MaybeSource<out JourneyDetails> {

    override fun invoke(journeyPrices: SJAPIJourneyPrices): MaybeSource<out JourneyDetails> {
        // Destructuring takes only the first component of the prices object.
        val (price) = journeyPrices
        val matchingPriceInformation = templateJourney
            .selectedPrices.mapNotNull {
                // A null entry among the template's selected prices throws here. Prices with no
                // counterpart are dropped by mapNotNull, so two selected prices with one match
                // give a one-element list.
                price.getMatchingPriceInformation(it!!)
            }

        // With no match, the Maybe completes empty, so an unpriceable journey gives no item rather
        // than an error.
        return if (matchingPriceInformation.isEmpty())
        {
            Maybe.empty()
        }
        else
        {
            // Expiration is counted from the moment of matching, not from when the prices were
            // requested.
            Maybe.just(JourneyDetails(
                JourneyDetails.calculateMatchLevel(journey, templateJourney, matchingPriceInformation),
                templateJourney.isOutbound,
                journey,
                SJAPIJourneyPrices.calculateExpiration(Instant.now()),
                matchingPriceInformation,
                pricingToken,
                templateJourney.timetableFilter,
                searchData.timetableToken
            ))
        }
    }
}
