package se.sj.android.purchase2

import io.reactivex.Observable
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.util.DataResult

/**
 * Caches journey information.
 */
interface PurchaseJourneyCache {

    /**
     * Get timetable object if already present from before in cache.
     */
    fun observeTimetable(
        timetableToken: String,
        filter: SJAPITimetableFilterParameter
    ): Observable<DataResult<SJAPITimetable>>

    /**
     * Get journey from a timetable if already present from before.
     */
    fun observeJourney(
        timetableToken: String,
        journeyToken: String,
        filter: SJAPITimetableFilterParameter
    ): Observable<DataResult<SJAPITimetableJourney>>

    /**
     * Get prices for a price fetch token.
     */
    fun observePrices(token: PriceFetchToken): Observable<DataResult<SJAPIJourneyPrices>>

    /**
     * Whether prices for a price fetch token are already cached.
     */
    fun isPriceCached(token: PriceFetchToken): Boolean

    /**
     * Fetch placements for a price token.
     */
    fun observePlacements(priceToken: String): Observable<DataResult<List<Placement>>>

    /**
     * Fetch options for a price token.
     */
    fun observeOptions(priceToken: String): Observable<DataResult<SJAPIOptions>>
}
