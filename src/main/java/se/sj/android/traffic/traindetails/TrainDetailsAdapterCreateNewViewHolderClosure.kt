/*
 * Adapts the adapter's click listener to a function type, forwarding a clicked banner to
 * onTrafficInfoIsDownBannerClicked.
 */
package se.sj.android.traffic.traindetails

import se.sj.android.informationbanner.InformationBanner

internal class TrainDetailsAdapterCreateNewViewHolderClosure(private val clickListener: TrainDetailsAdapter.ClickListener) : (InformationBanner) -> Unit {
    override fun invoke(banner: InformationBanner) {
        clickListener.onTrafficInfoIsDownBannerClicked(banner)
    }
}
