// The price details presenter, written from its factory, PriceDetailsPresenter and PriceDetailsModel.
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import javax.inject.Inject

/**
 * One instance per fragment-scoped component; it holds no state of its own beyond the injected
 * model.
 */
@FragmentScope
class PriceDetailsPresenterImpl @Inject constructor(
    model: PriceDetailsModel
) : BasePresenter<PriceDetailsView, PriceDetailsModel>(model), PriceDetailsPresenter {

    /**
     * Read from the model on every access, with no copy cached here.
     */
    override val priceInfo: List<JourneyPriceInfo>
        get() = model.priceInfo

    /**
     * Relays the request straight to the attached view without any logic of its own.
     */
    override fun onShowFamilyDiscountInformation() {
        view.showFamilyDiscountInformation()
    }
}
