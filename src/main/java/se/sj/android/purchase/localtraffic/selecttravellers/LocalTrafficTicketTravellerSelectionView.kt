/*
 * Lists what the traveller-selection presenter can do on its screen: show travellers and zone
 * details, report the start, end and result of price loading, switch between progress, content,
 * retry and error states, and launch the purchase.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.Price
import se.sj.android.purchase.PurchaseParameter

interface LocalTrafficTicketTravellerSelectionView : PresenterView {
    fun setTravellers(travellers: ImmutableList<SelectableTraveller>)
    fun startPurchaseActivity(parameter: PurchaseParameter)
    fun onPriceLoaded(price: Price)
    fun onPriceLoadStarted()
    fun onPriceLoadFinished()
    fun showError(t: Throwable)
    fun showProgress()
    fun hideProgress()
    fun showContent()
    fun showRetry()
    fun onNoTravellersSelected()
    /**
     * The presenter fills these from the end station name, the picked departure's durationMinutes
     * and the zone's operatorLogo.
     */
    fun onZoneInfoLoaded(localTrafficZoneName: String, validityDurationMinutes: Long, operatorLogo: Int)
}
