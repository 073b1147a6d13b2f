/*
 * Presenter model for the address search: an Rx stream of recent addresses, plus Completables that
 * store one recent address or remove one by an id that may be null.
 */
package se.sj.android.connectionguide.to.search

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Observable

interface SearchAddressModel : PresenterModel {
    fun observeRecentAddressesForJourney(): Observable<ImmutableList<PersistableAddress>>

    fun storeRecentAddress(address: PersistableAddress): Completable

    fun removeAddress(id: String?): Completable
}
