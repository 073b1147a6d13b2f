/*
 * Declares traveller storage as Rx streams and operations: listing, lookup by id, saving that
 * returns the stored result, deletion and usage reporting.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.purchase.Traveller

interface TravellersRepository {
    fun observeTravellers(): Observable<ImmutableList<Traveller>>
    fun observeTraveller(id: Long): Observable<Optional<Traveller>>
    val travellers: Observable<ImmutableList<SavedTraveller>>
    fun persist(traveller: Traveller): Single<Traveller>
    /**
     * Saving a PersistableTraveller yields a SavedTraveller, the type travellers emits. The
     * Traveller overload returns a Traveller.
     */
    fun persist(traveller: PersistableTraveller): Single<SavedTraveller>
    fun deleteTraveller(storedTravellerId: Long): Completable
    fun reportTravellerUsage(storedTravellerId: Long): Completable
}
