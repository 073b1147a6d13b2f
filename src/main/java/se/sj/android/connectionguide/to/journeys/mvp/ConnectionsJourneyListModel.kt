/*
 * Data contract for the journey list screen, keyed by journey id. It loads local traffic journeys
 * toward a destination and keeps per-journey settings such as the transport filter, time at
 * station and selected address. These settings are read as Observables and written through
 * Completables.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Observable
import org.threeten.bp.LocalDateTime
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.search.PersistableAddress
import se.sj.android.purchase.PurchaseParameter

interface ConnectionsJourneyListModel : PresenterModel {

    /**
     * Because selectedAddress has a default and sits before the vararg, callers who pass transport
     * types must either supply selectedAddress (null is allowed) or name the transportTypes
     * argument.
     */
    fun getJourneys(latLng: LatLng, destinationApiId: String, arrivalTime: LocalDateTime, journeyId: String, onlyCache: Boolean, forceRefresh: Boolean, selectedAddress: PersistableAddress? = null, vararg transportTypes: TransportCategory): Observable<List<LocalTrafficJourney>>

    fun observeTransportFilter(journeyId: String): Observable<ImmutableList<TransportCategory>>

    fun setTransportCategoriesFilter(journeyId: String, vararg categories: TransportCategory): Completable
    fun observeLocalTrafficTicketPurchaseParameter(orderId: String, journeyId: String): Observable<Optional<PurchaseParameter>>

    fun setTimeAtStation(journeyId: String, timeAtStation: Int) : Completable
    fun observeTimeAtStation(journeyId: String) : Observable<Int>
    fun observeSelectedAddress(journeyId: String) : Observable<Optional<PersistableAddress>>
}
