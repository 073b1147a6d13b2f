/*
 * Caches a signed-in user's travel order items in the local database as station-and-time rows, and
 * exposes them as shared streams. On construction it may run a one-time background migration. The
 * migration parses a cached JSON file, feeds the result through onOrderItemsLoaded, then deletes
 * the file and marks the migration done. onOrderItemsLoaded resolves station names against the
 * first emitted station list on the computation scheduler, then replaces all stored rows in one
 * transaction on the IO scheduler. The two lazy streams switch to a new inner stream each time the
 * distinct login state changes, and replay the latest list to late subscribers.
 */
package se.sj.android.purchase

import android.content.Context
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.io.deleteFile
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okio.buffer
import okio.source
import org.threeten.bp.Instant
import se.sj.android.account.AccountManager
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TravelData
import se.sj.android.api.objects.SJAPITravelOrderItem
import se.sj.android.extensions.observeOnComputation
import se.sj.android.extensions.observeOnIO
import se.sj.android.persistence.Database
import se.sj.android.preferences.Preferences
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderItemsRepositoryImpl @Inject constructor(
    context: Context,
    moshi: Moshi,
    internal val accountManager: AccountManager,
    internal val database: Database,
    internal val travelData: TravelData,
    internal val preferences: Preferences
) : OrderItemsRepository {

    init {
        // One-time migration of order items cached as JSON into the database
        if (preferences.requiresOrderItemsMigration()) {
            // The migration runs on the IO scheduler and is fire-and-forget, so construction never
            // waits for it.
            Completable.fromRunnable {
                val orderItemsFile = File(context.cacheDir, "orderitems.json")
                // When the file is missing nothing is loaded, but doOnEvent below still marks the
                // migration as done.
                if (orderItemsFile.exists()) {
                    val type = Types.newParameterizedType(
                        List::class.java,
                        SJAPITravelOrderItem::class.java
                    )
                    val adapter = moshi.adapter<List<SJAPITravelOrderItem>>(type)
                    // use closes the source even if parsing throws; fromJson can yield null for a
                    // JSON null literal, which skips loading.
                    val orderItems = orderItemsFile.source().buffer().use(adapter::fromJson)
                    if (orderItems != null) {
                        onOrderItemsLoaded(orderItems)
                    }
                }
            }
                .doOnEvent { _ ->
                    File(context.cacheDir, "orderitems.json").deleteFile()
                    // doOnEvent fires on both completion and error, so a corrupt or unreadable
                    // file is still deleted and the migration is not retried.
                    preferences.markOrderItemsAsMigrated()
                }
                .subscribeOn(Schedulers.io())
                .subscribe(emptyAction(), OrderItemsRepositoryImplSpecialInlinedFireAndForgetClosure<Any>())
        }
    }

    /**
     * Built once by lazy, so every caller shares this chain; replay(1) with refCount keeps one
     * upstream subscription while any subscriber exists and gives newcomers the last list.
     */
    override val pastYearOrderItems: Observable<ImmutableList<TravelOrderItem>>
                by lazy {
        accountManager.observeLoggedInState()
            .distinctUntilChanged()
            .switchMap(OrderItemsRepositoryImplPastYearOrderItemsClosure2x1(this))
            .replay(1)
            .refCount()
    }

    override val recentOrderItems: Observable<ImmutableList<TravelOrderItem>>
                by lazy {
        accountManager.observeLoggedInState()
            .distinctUntilChanged()
            .switchMap(OrderItemsRepositoryImplRecentOrderItemsClosure2x1(this))
            .replay(1)
            .refCount()
    }

    /**
     * Resolves station names to ids, drops items it cannot place, deduplicates, and overwrites the
     * whole stored table; errors go to ErrorUtils.
     */
    override fun onOrderItemsLoaded(orderItems: Iterable<SJAPITravelOrderItem>) {
        travelData.stations
            .firstOrError()
            .observeOnComputation()
            .map { stations ->
                orderItems
                    .mapNotNull {
                        // An unknown station name drops the whole item through the labelled
                        // return, while a null name yields an empty id; a missing end time
                        // defaults to start plus 86,400 seconds.
                        PersistableTravelOrderItem(
                            startInstant = it.startDateTime,
                            startStationId = it.startLocationName?.let { name -> stations.findLocationByName(name)?.sjApiId() ?: return@mapNotNull null } ?: "",
                            endInstant = it.endDateTime ?: it.startDateTime.plusSeconds(24 * 60 * 60),
                            endStationId = it.endLocationName?.let { name -> stations.findLocationByName(name)?.sjApiId() ?: return@mapNotNull null } ?: ""
                        )
                    }
                    .toSet()
            }
            .observeOnIO()
            .doOnSuccess { persistableOrderItems ->
                database.transaction {
                    // Clearing first makes the table mirror only the latest load, and a logged-out
                    // user ends with an empty table.
                    database.storedTravelOrderItemQueries
                        .delete_all()

                    // Login is rechecked at write time because the user may have logged out while
                    // stations were being resolved.
                    if (accountManager.isLoggedIn()) {
                        persistableOrderItems.forEach { i ->
                            database.storedTravelOrderItemQueries
                                .insertTravelOrderItem(
                                    i.startStationId,
                                    i.startInstant,
                                    i.endStationId,
                                    i.endInstant
                                )
                        }
                    }
                }
            }
            .subscribe(emptyConsumer(), Consumer(ErrorUtils::onRxError))
    }

    /**
     * Data-class equality lets toSet collapse items with identical stations and times into one
     * row.
     */
    private data class PersistableTravelOrderItem(
        val startInstant: Instant,
        val startStationId: String,
        val endInstant: Instant,
        val endStationId: String
    )
}
