/*
 * Callbacks a presenter uses to push state to the discount screen: the station pair, the available
 * consumer categories, the traveller, qualified company contracts and an optional commuter card
 * banner. onContinue passes on the parameter for the next step. onContinueFailed and showError
 * report failures using the nested enums.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterView
import com.melsanor.apputils.common.util.Optional

import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.api.objects.Station
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.informationbanner.InformationBanner

interface PurchaseDiscountView : PresenterView {
    fun onStationsUpdated(fromStation: Station?, toStation: Station?)
    fun onConsumerCategoriesChanged(consumerCategories: ImmutableList<DiscountConsumerCategory>)
    fun onTravellerUpdated(traveller: PurchaseDiscountTraveller)
    fun onCompanyContractsUpdated(companyContracts: ImmutableList<QualifiedCompanyContract>)
    fun onCommuterCardPurchaseBannerUpdated(commuterCardPurchaseNotice: Optional<InformationBanner>)
    fun onContinue(parameter: SelectDiscountParameter)
    fun onContinueFailed(reason: ContinueFailedReason)
    fun showToast(text: String)
    fun showError(error: Error)

    enum class Error {
        ENQUEUE_FIND_JOURNEY_NO_INTERNET,
        ENQUEUE_FIND_JOURNEY_ERROR,
    }

    /**
     * NO_STATIONS is the only reason a continue can fail here.
     */
    enum class ContinueFailedReason {
        NO_STATIONS
    }
}
