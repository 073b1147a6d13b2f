/*
 * Data source the presenter reads from: departures paired with their station, a one-shot station
 * lookup, the booked journey, and a purchase parameter for a local traffic ticket. Every result is
 * wrapped in Optional, so callers must handle an empty value.
 */
package se.sj.android.connectionguide.from.mvp

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.PurchaseParameter

interface ConnectionsInfoModel : PresenterModel {

    /**
     * The presenter unwraps the station in second with !!, so an empty station ends that stream
     * with an error.
     */
    fun observeTrafficWithInfo(locationSjApiId: String, fromWhen: LocalDateTime): Observable<Pair<Optional<LocalTrafficJourneys>, Optional<SimpleStation>>>

    fun observeSimpleStation(sjApiId: String): Single<Optional<SimpleStation>>

    fun observeJourney(orderId: String,
                       journeyId: String): Observable<Optional<SimpleJourney>>

    fun observeLocalTrafficTicketPurchaseParameter(orderId: String,
                                                   journeyId: String): Observable<Optional<PurchaseParameter>>
}
