/*
 * Stores the travellers saved for the logged-in customer in the database and turns them into
 * Traveller objects. The travellers stream reruns its query whenever the logged-in customer id
 * changes. observeTravellers joins that stream with consumer attributes from TravelData. persist
 * writes a logged-in traveller to the customer profile, writes a persistable traveller to the
 * stored traveller table, and returns any other traveller unchanged. Database work is subscribed
 * on the io scheduler, and results pass through ensureObserveOnMain.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.mapToImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.ifNull
import com.melsanor.apputils.common.util.toOptional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.toSingle
import com.squareup.sqldelight.runtime.rx.asObservable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.Instant
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToImmutableList
import se.sj.android.purchase.Traveller

/**
 * Scoped as a singleton so every caller shares the one lazily built travellers stream.
 */
@Singleton
class TravellersRepositoryImpl @Inject constructor(
    val accountManager: AccountManager,
    val database: Database,
    private val travelData: TravelData,
) : TravellersRepository {

    /**
     * Built once on first access; share() lets all subscribers use a single upstream query
     * subscription instead of one each.
     */
    override val travellers: Observable<ImmutableList<SavedTraveller>> by lazy {
        // Only the customer id matters, so distinctUntilChanged stops a requery when the customer
        // object changes but its id stays the same.
        accountManager.observeLoggedInCustomer()
            .map { it.value?.customer()?.id.toOptional() }
            .distinctUntilChanged()
            .switchMap {
                // switchMap drops the previous customer's query as soon as the id changes. With no
                // one logged in, the id passed is null.
                database.storedTravellerQueries.selectForCustomerId(it.value).asObservable()
                    .mapToImmutableList {
                        SavedTraveller(
                            id = it._id,
                            consumerCategoryId = it.consumerCategoryId,
                            firstName = it.firstName,
                            lastName = it.lastName,
                            lastUsed = it.lastUsed,
                            loyaltyCardNumber = it.loyaltyCardNumber,
                            age = it.age
                        )
                    }
            }
            .share()
            .ensureObserveOnMain()
    }

    override fun persist(traveller: Traveller): Single<Traveller> =
        when {
            // This branch is checked first, so a logged-in traveller is never written to the
            // stored traveller table, even if it is also persistable.
            traveller.isLoggedInUser ->
                persistLoggedInUser(traveller)
                    .andThen(traveller.toSingle())

            traveller.isPersistable() ->
                persist(PersistableTraveller(traveller))
                    .map {
                        // Mutates the caller's Traveller in place and emits that same instance,
                        // now carrying the database id and lastUsed.
                        traveller.apply {
                            storedTravellerId = it.id
                            lastUsed = it.lastUsed
                        }
                    }

            else ->
                traveller.toSingle()
        }

    override fun persist(traveller: PersistableTraveller): Single<SavedTraveller> =
        Single.fromCallable {
            // A placeholder that each branch below overwrites with the id of the row written.
            var _id = -1L
            // Insert new travellers, update already stored ones
            database.transaction {
                // A null id means a new row is inserted; a non-null id updates that existing row.
                traveller.id
                    .ifNull {
                        database.storedTravellerQueries.insertTraveller(
                            consumerCategoryId = traveller.consumerCategoryId,
                            associatedCustomerId = accountManager.customerId,
                            firstName = traveller.firstName,
                            lastName = traveller.lastName,
                            lastUsed = traveller.lastUsed,
                            loyaltyCardNumber = traveller.loyaltyCardNumber,
                            age = traveller.age
                        )
                        // Read inside the same transaction right after the insert, so it yields
                        // the id of the row just created.
                        database.storedTravellerQueries.getInsertedId().executeAsOne().let {
                            _id = it
                        }
                    }
                    ?.let {
                        database.storedTravellerQueries.updateTraveller(
                            consumerCategoryId = traveller.consumerCategoryId,
                            firstName = traveller.firstName,
                            lastName = traveller.lastName,
                            lastUsed = traveller.lastUsed,
                            loyaltyCardNumber = traveller.loyaltyCardNumber,
                            age = traveller.age,
                            _id = it
                        )
                        _id = it
                    }
            }

            // Built from the input values rather than re-read from the database; only the id comes
            // from the write.
            SavedTraveller(
                id = _id,
                consumerCategoryId = traveller.consumerCategoryId,
                firstName = traveller.firstName,
                lastName = traveller.lastName,
                lastUsed = traveller.lastUsed,
                loyaltyCardNumber = traveller.loyaltyCardNumber,
                age = traveller.age
            )
        }
            .subscribeOn(Schedulers.io())
            .ensureObserveOnMain()

    /**
     * require throws IllegalArgumentException if the traveller is not the logged-in user.
     */
    private fun persistLoggedInUser(traveller: Traveller): Completable {
        require(traveller.isLoggedInUser)

        // Writes category, age and year card to the customer profile, subscribed on
        // EnsureMainThreadScheduler. A year card discount replaces preferredYearCard. Any other
        // discount keeps the current one, and no discount sets it to null.
        return Completable
            .fromRunnable {
                accountManager.modifyLoggedInCustomer {
                    it.toBuilder()
                        .consumerCategoryId(traveller.consumerCategory.consumerCategory.id)
                        .age(traveller.selectedAge)
                        .preferredYearCard(
                            traveller.discount?.let { discount ->
                                if (discount.isYearCard()) discount.id else it.preferredYearCard()
                            }
                        )
                        .build()
                }
            }
            .subscribeOn(EnsureMainThreadScheduler)
    }

    /**
     * Subscribers of travellers get the updated list because the query observable re-emits when
     * the table changes.
     */
    override fun deleteTraveller(storedTravellerId: Long): Completable =
        Completable.fromRunnable {
            database.storedTravellerQueries.deleteTraveller(storedTravellerId)
        }
            .subscribeOn(Schedulers.io())
            .ensureObserveOnMain()

    override fun observeTravellers(): Observable<ImmutableList<Traveller>> {
        // Emits nothing until both sources have emitted once, then emits again whenever either one
        // changes.
        return Observable.combineLatest(
            travelData.consumerAttributes,
            travellers,
            { consumerAttributes, travellers ->
                travellers.mapToImmutableList {
                    Traveller.fromSavedTraveller(
                        consumerAttributes,
                        it
                    )
                }
            }
        ).ensureObserveOnMain()
    }

    /**
     * Emits an empty Optional when no traveller has that id, for example after it is deleted;
     * distinctUntilChanged suppresses equal repeats.
     */
    override fun observeTraveller(id: Long): Observable<Optional<Traveller>> =
        observeTravellers()
            .map { travellers ->
                Optional(travellers.firstOrNull { it.storedTravellerId == id })
            }
            .distinctUntilChanged()

    override fun reportTravellerUsage(storedTravellerId: Long): Completable {
        return Completable.fromRunnable {
            // Stamps the current instant as lastUsed. For example, reporting usage for id 5 sets
            // row 5's lastUsed to now.
            database.storedTravellerQueries.updateLastUsed(Instant.now(), storedTravellerId)
        }
            .subscribeOn(Schedulers.io())
            .ensureObserveOnMain()
    }
}
