/*
 * Keeps per-journey addresses, a time at station and transport filter categories in a SQLDelight
 * database, and exposes them as reactive streams. Each read turns a query into an Observable that
 * re-runs when its tables change, maps rows to app types, and delivers results on the main thread.
 * Each write wraps its query in a transaction inside Completable.fromCallable, so nothing is
 * written until the Completable is subscribed.
 */
package se.sj.android.connectionguide.to.search

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import app.cash.sqldelight.rx2.asObservable
import com.squareup.sqldelight.runtime.rx.asObservable
import app.cash.sqldelight.rx2.mapToList
import app.cash.sqldelight.rx2.mapToOne
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnMain
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToBTOptional
import se.sj.android.persistence.model.AddressForJourney
import se.sj.android.persistence.model.StoredAddress

@Singleton
class JourneyConnectionInfoRepositoryImpl @Inject constructor(internal val database: Database) : JourneyConnectionInfoRepository {

    /**
     * Reads every stored address and filters by journey in memory on the computation scheduler.
     * The list is then reversed, so subscribers get the query's row order backwards.
     */
    override fun observeRecentAddresses(journeyId: String): Observable<ImmutableList<PersistableAddress>> = database
        .storedAddressQueries
        .selectAll()
        .asObservable()
        .mapToList()
        .observeOn(Schedulers.computation())
        .map {
            it.filter { address -> address.journeyId == journeyId }
                .mapNotNull { address -> address.toPersistableAddress() }
                .reversed()
                .toImmutableList()
        }
        .ensureObserveOnMain()

    /**
     * Expects one row for the id and converts it to a PersistableAddress.
     */
    override fun observeAddress(id: String): Observable<PersistableAddress> = database
        .storedAddressQueries
        .selectAddress(id)
        .asObservable()
        .mapToOne()
        .map { it.toPersistableAddress() }
        .subscribeOn(Schedulers.computation())
        .ensureObserveOnMain()

    /**
     * Runs only on subscription, on the computation scheduler, with completion delivered on the
     * main thread.
     */
    override fun deleteAddress(id: String): Completable = Completable.fromCallable {
        database.transaction { database.storedAddressQueries.deleteAddress(id) }
    }
        .subscribeOn(Schedulers.computation())
        .ensureObserveOnMain()

    override fun putRecentAddress(address: PersistableAddress): Completable = Completable.fromCallable {
        database.transaction {
            address.run {
                // Arguments are passed positionally, so their order must match the query's
                // parameter order.
                database.storedAddressQueries.insertOrReplaceAddress(placeId, journeyId, lat, lng, title, subTitle)
            }
        }
    }
        .subscribeOn(Schedulers.computation())
        .ensureObserveOnMain()

    /**
     * A journey with no selected address emits an empty Optional rather than no item. share() lets
     * several subscribers use one query subscription.
     */
    override fun observeSelectedAddress(journeyId: String): Observable<Optional<PersistableAddress>> = database
        .storedAddressQueries
        .selectAddressForJourney(journeyId)
        .asObservable()
        .mapToBTOptional()
        .switchMap {
            it.value?.let { value -> Observable.just(Optional.of(value.toPersistableAddress())) }
                ?: Observable.just(Optional.empty<PersistableAddress>())
        }
        .subscribeOn(Schedulers.io())
        .share()
        .ensureObserveOnMain()

    override fun putTimeAtStation(journeyId: String, timeAtStation: Int): Completable = Completable.fromCallable {
        // Has no subscribeOn, so the transaction runs on whatever thread subscribes. The journey
        // id and time are handed to a separate closure object that forms the transaction body.
        database.transaction(body = JourneyConnectionInfoRepositoryImplPutTimeAtStationClosure1x1(this, journeyId, timeAtStation))
    }

    override fun putFilterCategories(journeyId: String, vararg categories: TransportCategory): Completable = Completable.fromCallable {
        database.transaction {
            // Categories are stored as their apiProductId values, which observeFilterCategories
            // maps back.
            database.storedTransportFilterCategoriesQueries
                .insertFilterCategories(journeyId, categories.map(TransportCategory::apiProductId))
        }
    }

    override fun observeTimeAtStation(journeyId: String): Observable<Int> = database
        .timeAtStationForJourneyQueries
        .selectTimeAtStation(journeyId)
        .asObservable()
        .mapToBTOptional()
        .map { (it.value?.timeAtStation ?: DEFAULT_TIME_AT_STATION).toInt() }
        .subscribeOn(Schedulers.io())
        .ensureObserveOnMain()
        .share()

    override fun observeFilterCategories(journeyId: String): Observable<ImmutableList<TransportCategory>> =
        database.storedTransportFilterCategoriesQueries
            .selectFilterCategories(journeyId)
            .asObservable()
            .mapToBTOptional()
            .map { (it.value?.categories ?: listOf()).map { category -> TransportCategory.values().first { c -> c.apiProductId == category.toInt() } } }
            .map(List<TransportCategory>::toImmutableList)
            .subscribeOn(Schedulers.io())
            .observeOnMain()
            .share()

    /**
     * Copies a row from the all-addresses query field by field.
     */
    private fun StoredAddress.toPersistableAddress() = PersistableAddress(
        placeId = placeId,
        journeyId = journeyId,
        lat = lat,
        lng = lng,
        title = title,
        subTitle = subTitle
    )

    /**
     * Copies the journey's selected-address row into the same PersistableAddress type.
     */
    private fun AddressForJourney.toPersistableAddress(): PersistableAddress = PersistableAddress(
        placeId = placeId,
        journeyId = journeyId,
        lat = lat,
        lng = lng,
        title = title,
        subTitle = subTitle
    )

    companion object {
        // Fallback used by observeTimeAtStation when a journey has no stored value.
        private const val DEFAULT_TIME_AT_STATION = 30
    }
}
