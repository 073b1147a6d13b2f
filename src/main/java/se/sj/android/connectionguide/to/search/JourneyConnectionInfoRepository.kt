/*
 * Declares a reactive store for per-journey connection data: recent addresses, time at station, a
 * selected address and transport category filters. Writes return Completable and reads return
 * Observable streams.
 */
package se.sj.android.connectionguide.to.search

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import se.sj.android.connectionguide.to.TransportCategory

interface JourneyConnectionInfoRepository {

    fun putRecentAddress(address: PersistableAddress): Completable

    /**
     * Takes an address id rather than a journey id.
     */
    fun deleteAddress(id: String): Completable

    fun observeRecentAddresses(journeyId: String): Observable<ImmutableList<PersistableAddress>>

    fun observeAddress(id: String): Observable<PersistableAddress>

    fun putTimeAtStation(journeyId: String, timeAtStation: Int): Completable

    fun observeTimeAtStation(journeyId: String): Observable<Int>

    /**
     * The Optional wrapper lets the stream emit a value when no address is selected.
     */
    fun observeSelectedAddress(journeyId: String): Observable<Optional<PersistableAddress>>

    fun putFilterCategories(journeyId: String, vararg categories: TransportCategory): Completable

    fun observeFilterCategories(journeyId: String): Observable<ImmutableList<TransportCategory>>
}
