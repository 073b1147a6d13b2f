/*
 * Adapts a collector of nullable banners so it can take Optional banners, emitting each Optional's
 * contained value downstream in arrival order.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import com.melsanor.apputils.common.util.Optional
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.informationbanner.InformationBanner

internal class InformationBannerCollector(
    private val collector: FlowCollector<InformationBanner?>,
) : FlowCollector<Optional<InformationBanner>> {

    override suspend fun emit(value: Optional<InformationBanner>) {
        collector.emit(value.value)
    }
}
