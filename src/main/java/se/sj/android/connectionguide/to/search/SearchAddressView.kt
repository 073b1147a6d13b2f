/*
 * Screen operations the presenter calls: show the current address, list recent addresses, toggle
 * that list, and close with the chosen address.
 */
package se.sj.android.connectionguide.to.search

import com.melsanor.apputils.common.mvp.PresenterView

internal interface SearchAddressView : PresenterView {
    fun setCurrentAddress(currentAddress: String?)

    fun setRecentAddresses(addresses: List<SearchAddressItem>)

    fun showRecentSearches(show: Boolean)

    fun finish(selectedAddress: PersistableAddress)
}
