/*
 * Model interface that exposes the journey price list the presenter reads.
 */
package se.sj.android.purchase2.checkout.pricedetails

import com.melsanor.apputils.common.mvp.PresenterModel

interface PriceDetailsModel : PresenterModel {
    val priceInfo: List<JourneyPriceInfo>
}
