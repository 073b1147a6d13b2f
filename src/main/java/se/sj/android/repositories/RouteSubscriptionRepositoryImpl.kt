/*
 * Keeps this device's route subscriptions, which the server owns, along with a local database
 * copy. All reads come from the database as SQLDelight observables, which emit again when the
 * table changes, and they deliver on the main thread. Writes call the API first and store the
 * result on the io scheduler, and that write is what wakes the observables. persist inserts or
 * updates one row. An update leaves the unread message count alone, because that count comes from
 * its own refresh. The device id is Lazy and is read inside defer, so it is resolved only when a
 * call is subscribed.
 */
package se.sj.android.repositories

import app.cash.sqldelight.rx2.asObservable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.api.objects.SJMGPushMessagesCount
import se.sj.android.api.objects.SJMGRouteSubscription
import se.sj.android.api.services.SJMGApiService
import se.sj.android.collect.ImmutableArraySet
import se.sj.android.extensions.dayOfWeekFromDayName
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.toBitArray
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToBTOptional
import se.sj.android.persistence.extensions.mapToImmutableList

/**
 * The route subscriptions of this device: the server holds them, the database keeps a copy (with
 * the unread message count of each) that the observables read.
 */
@Singleton
class RouteSubscriptionRepositoryImpl @Inject constructor(
    private val database: Database,
    private val sjmgApiService: SJMGApiService,
    @Named("DeviceId") private val deviceId: Lazy<String>,
) : RouteSubscriptionRepository {

    /**
     * Every read of this property builds a new query observable.
     */
    override val routeSubscriptionsObservable: Observable<ImmutableList<RouteSubscription>>
        get() = database.storedRouteSubscriptionQueries.selectAll()
            .asObservable()
            .mapToImmutableList { RouteSubscription(it) }
            .ensureObserveOnMain()

    /**
     * The Optional is empty when no row has that server id, for example after a delete.
     */
    override fun observeRouteSubscription(serverId: String): Observable<Optional<RouteSubscription>> =
        database.storedRouteSubscriptionQueries.selectByServerId(serverId)
            .asObservable()
            .mapToBTOptional()
            .map { stored -> stored.value?.let { RouteSubscription(it) }.toOptional() }
            .ensureObserveOnMain()

    /**
     * The total is read as one Long and converted to Int. distinctUntilChanged drops emissions
     * that do not change it. For example, counts of 2 and 3 give 5, and an edit to a station name
     * runs the query again but emits nothing new.
     */
    override val totalPushMessageCountObservable: Observable<Int>
        get() = database.storedRouteSubscriptionQueries.selectTotalUnreadMessagesCount()
            .asObservable()
            .map { it.executeAsOne().toInt() }
            .distinctUntilChanged()
            .ensureObserveOnMain()

    /**
     * Nothing is stored if the API call fails; the error reaches the Completable's subscriber
     * instead.
     */
    override fun updateRouteSubscription(parameter: RouteSubscriptionParameter): Completable =
        sjmgApiService.updateTravelRouteSubscription(parameter)
            .observeOn(Schedulers.io())
            .doOnSuccess { persist(it) }
            .ignoreElement()
            .ensureObserveOnMain()

    /**
     * The Single yields the id the server gave the new subscription, once it is stored.
     */
    override fun createRouteSubscription(parameter: RouteSubscriptionParameter): Single<String> =
        sjmgApiService.createTravelRouteSubscription(parameter)
            .observeOn(Schedulers.io())
            .doOnSuccess { persist(it) }
            .map { it.id() }
            .ensureObserveOnMain()

    /**
     * The row is deleted only after the server confirms. If the call fails, the local copy stays.
     */
    override fun deleteRouteSubscription(subscriptionId: String): Completable =
        sjmgApiService.deleteTravelRouteSubscription(subscriptionId)
            .observeOn(Schedulers.io())
            .andThen(Completable.fromAction {
                database.storedRouteSubscriptionQueries.deleteByServerId(subscriptionId)
            })
            .ensureObserveOnMain()

    /**
     * defer postpones deviceId.get() and the call until subscription on the io scheduler. The
     * local count becomes 0 only after the server succeeds.
     */
    override fun markMessagesReadForSubscription(subscriptionId: String): Completable =
        Completable.defer { sjmgApiService.markMessagesReadForSubscription(deviceId.get(), subscriptionId) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .andThen(Completable.fromAction {
                database.storedRouteSubscriptionQueries.updateUnreadMessagesCount(0, subscriptionId)
            })
            .ensureObserveOnMain()

    /**
     * Replaces the stored subscriptions with the server's list. Subscriptions stored before keep
     * their unread message count; the ones the server no longer has are removed.
     */
    override val refreshRouteSubscriptionsCompletable: Completable
        get() = Single.defer { sjmgApiService.getTravelRouteSubscriptions(deviceId.get()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnSuccess { subscriptions ->
                database.transaction {
                    // The server's ids go into a set for quick lookup.
                    val serverIds = subscriptions.mapTo(HashSet()) { it.id() }
                    // Stale rows are deleted and the server's subscriptions are upserted inside
                    // one transaction, so they are applied together.
                    database.storedRouteSubscriptionQueries.selectAll().executeAsList()
                        .filter { it.serverId !in serverIds }
                        .forEach { database.storedRouteSubscriptionQueries.deleteByServerId(it.serverId) }
                    subscriptions.forEach { persist(it) }
                }
            }
            .ignoreElement()
            .ensureObserveOnMain()

    /**
     * Stores the server's unread message count of every subscription; one it does not list has
     * none.
     */
    override fun getRefreshUnreadPushMessageCountCompletable(): Completable =
        Single.defer { sjmgApiService.getTravelRouteMessageCount(deviceId.get()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnSuccess { persistUnreadMessagesCounts(it) }
            .ignoreElement()
            .ensureObserveOnMain()

    private fun persistUnreadMessagesCounts(counts: SJMGPushMessagesCount) {
        // If an id appears more than once, the last entry wins. For example, messages (A, 2) and
        // (B, 1) with stored rows A, B and C give A 2, B 1 and C 0.
        val countBySubscriptionId = counts.messages.associate { it.subscriptionId to it.count }
        database.transaction {
            database.storedRouteSubscriptionQueries.selectAll().executeAsList().forEach {
                database.storedRouteSubscriptionQueries.updateUnreadMessagesCount(
                    countBySubscriptionId[it.serverId] ?: 0,
                    it.serverId,
                )
            }
        }
    }

    /**
     * Inserts the subscription, or updates the stored one with its server id.
     */
    private fun persist(subscription: SJMGRouteSubscription) {
        val queries = database.storedRouteSubscriptionQueries
        // Weekday names are turned into days of the week and packed with toBitArray.
        val weekdays = subscription.weekdays().map { dayOfWeekFromDayName(it) }.toBitArray()
        val excludedTrains = ImmutableArraySet.copyOf(subscription.trainNumbers())
        database.transaction {
            // The lookup and the write share one transaction, so the check and the insert or
            // update are applied together.
            if (queries.selectByServerId(subscription.id()).executeAsOneOrNull() == null) {
                // A new row starts with no unread messages.
                queries.insert(
                    serverId = subscription.id(),
                    deviceId = subscription.deviceID(),
                    deviceType = subscription.deviceType(),
                    enabled = subscription.enabled(),
                    fromStationId = subscription.fromStationID(),
                    fromStationLocationCode = subscription.fromStationLocationCode(),
                    fromStationName = subscription.fromStationName(),
                    fromTime = subscription.fromTime(),
                    toStationId = subscription.toStationID(),
                    toStationLocationCode = subscription.toStationLocationCode(),
                    toStationName = subscription.toStationName(),
                    toTime = subscription.toTime(),
                    weekdays = weekdays,
                    excludedTrains = excludedTrains,
                    unreadMessagesCount = 0,
                )
            } else {
                // The update does not set the unread message count, so an existing row keeps the
                // count it had.
                queries.update(
                    deviceId = subscription.deviceID(),
                    deviceType = subscription.deviceType(),
                    enabled = subscription.enabled(),
                    fromStationId = subscription.fromStationID(),
                    fromStationLocationCode = subscription.fromStationLocationCode(),
                    fromStationName = subscription.fromStationName(),
                    fromTime = subscription.fromTime(),
                    toStationId = subscription.toStationID(),
                    toStationLocationCode = subscription.toStationLocationCode(),
                    toStationName = subscription.toStationName(),
                    toTime = subscription.toTime(),
                    weekdays = weekdays,
                    excludedTrains = excludedTrains,
                    serverId = subscription.id(),
                )
            }
        }
    }
}
