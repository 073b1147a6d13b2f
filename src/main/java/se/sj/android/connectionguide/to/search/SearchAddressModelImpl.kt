/*
 * Adapts the address repository to the search screen's model: deletes and saves pass straight
 * through as Completables, and the recent-address stream is limited to the journey in the
 * fragment's parameter and delivered on the main thread.
 */
package se.sj.android.connectionguide.to.search

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import se.sj.android.extensions.observeOnMain

@FragmentScope
internal class SearchAddressModelImpl @Inject constructor(
    private val parameter: SearchAddressParameter,
    private val addressRepository: JourneyConnectionInfoRepository,
) : SearchAddressModel {
    override fun removeAddress(id: String?): Completable {
        // A null id throws here before the repository is called, so callers must pass a real id.
        return addressRepository.deleteAddress(id!!)
    }

    override fun storeRecentAddress(address: PersistableAddress): Completable {
        return addressRepository.putRecentAddress(address)
    }

    override fun observeRecentAddressesForJourney(): Observable<ImmutableList<PersistableAddress>> {
        return addressRepository.observeRecentAddresses(parameter.journeyId).observeOnMain()
    }
}
