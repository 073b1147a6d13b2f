/*
 * View that receives loaded loyalty card data or a request to close.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.mvp.PresenterView

interface LoyaltyPointsOverViewView : PresenterView {
    fun close()
    fun onLoyaltyCardDataLoaded(data: LoyaltyCardData)
}
