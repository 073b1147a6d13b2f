/*
 * Presenter contract that takes the family discount request and supplies the price list for the
 * adapter.
 */
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.mvp.Presenter

interface PriceDetailsPresenter : Presenter<PriceDetailsView> {
    fun onShowFamilyDiscountInformation()

    val priceInfo: List<JourneyPriceInfo>
}
