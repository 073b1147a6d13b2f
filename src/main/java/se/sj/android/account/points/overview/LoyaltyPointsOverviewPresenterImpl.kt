/*
 * Subscribes to the model's card stream on each start and disposes the subscription on stop, so
 * every start opens one fresh subscription. A present value goes to the view, and an empty one
 * makes the view close.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional

import javax.inject.Inject

import se.sj.android.api.ErrorUtils

internal class LoyaltyPointsOverviewPresenterImpl @Inject constructor(
    model: LoyaltyPointsOverViewModel
) : BasePresenter<LoyaltyPointsOverViewView, LoyaltyPointsOverViewModel>(model), LoyaltyPointsOverViewPresenter {

    private var loyaltyCardData: LoyaltyCardData? = null

    override fun onStart() {
        super.onStart()
        fetchLoyaltyCard()
    }

    private fun fetchLoyaltyCard() {
        model.observeLoyaltyCard()
            .subscribe(::setPoints, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)
    }

    /**
     * Keeps the latest data in loyaltyCardData before handing it to the view.
     */
    internal fun setPoints(loyaltyCardDataOptional: Optional<LoyaltyCardData>) {
        if (loyaltyCardDataOptional is Optional.Present) {
            loyaltyCardData = loyaltyCardDataOptional.value!!
            view.onLoyaltyCardDataLoaded(loyaltyCardDataOptional.value!!)
        } else {
            view.close()
        }
    }
}
