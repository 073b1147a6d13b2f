/*
 * Holds a view and forwards each received rush hour banner, unchanged, to its
 * onRushHourBannerUpdated method.
 */
package se.sj.android.purchase2.pickprice

import se.sj.android.persistence.realtime.nodes.RushHourBanner

internal class PickJourneyPricePresenterImplPresentRushHourBannerClosure(private val receiver: PickJourneyPriceView) : Function1<RushHourBanner, Unit> {
    override fun invoke(banner: RushHourBanner) {
        receiver.onRushHourBannerUpdated(banner)
    }
}
