/*
 * Holds a view and forwards each received information banner, unchanged, to its
 * onSecondClassCalmBannerUpdated method.
 */
package se.sj.android.purchase2.pickprice

import se.sj.android.informationbanner.InformationBanner

internal class PickJourneyPricePresenterImplPresentSecondClassCalmBannerClosure(private val receiver: PickJourneyPriceView) : Function1<InformationBanner, Unit> {
    override fun invoke(banner: InformationBanner) {
        receiver.onSecondClassCalmBannerUpdated(banner)
    }
}
