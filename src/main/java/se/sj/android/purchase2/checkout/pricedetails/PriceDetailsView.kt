// The price details screen's view, written from PriceDetailsFragment and PriceDetailsPresenter.
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.mvp.PresenterView

interface PriceDetailsView : PresenterView {
    fun showFamilyDiscountInformation()
}
