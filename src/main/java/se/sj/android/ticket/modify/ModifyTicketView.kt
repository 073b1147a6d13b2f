/*
 * Declares what a ticket change screen must render: progress, errors, the traveller list, prices
 * and an adapter built from an order and its service group. setPrices and createAdapter have
 * default arguments, so callers may leave out journey details, the repay flag and rebuy prices,
 * which then default to null, false and an empty list.
 */
package se.sj.android.ticket.modify

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.purchase.JourneyDetails
import se.sj.android.ticket.modify.parameter.ModifyCustomerData

interface ModifyTicketView : PresenterView {

    fun startTransition(disrupted: Boolean)
    fun setPrices(voucherAmount: Double, repayAmount: Double, repayPoints: Int, journeyDetails: JourneyDetails? = null)
    fun showProgress()
    fun hideProgress()
    fun onError(throwable: Throwable)
    fun onFinishWithError(throwable: Throwable)
    fun createAdapter(
        order: SJAPIOrder,
        serviceGroupId: String,
        canDisruptionCancel: Boolean,
        disrupted: Boolean,
        hasRepayPrice: Boolean = false,
        rebuyPrices: List<Modificationprice> = emptyList()
    )
    fun setTravellers(customerData: List<ModifyCustomerData>)

    fun onTravellerSelected(travellerId: String, select: Boolean)
    fun logTravellerCount(numberOfTravellers: String)
    fun dispatchUpdates()
    fun showInfo(disrupted: Boolean)
    fun showPriceInformation(showVoucherAmount: Boolean, showRepayAmount: Boolean)
}
