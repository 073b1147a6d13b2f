/*
 * Actions the search view asks of its presenter: delete a saved address, pick an address, or use
 * the device location.
 */
package se.sj.android.connectionguide.to.search

import android.location.Location
import com.melsanor.apputils.common.mvp.Presenter

internal interface SearchAddressPresenter : Presenter<SearchAddressView> {
    fun removeAddress(id: String?)
    fun storeAddress(address: PersistableAddress)
    fun storeCurrentLocation(location: Location)
}
