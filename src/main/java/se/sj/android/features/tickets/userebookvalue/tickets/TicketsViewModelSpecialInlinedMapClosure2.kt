/*
 * Turns an Optional banner flow into a nullable banner flow; each collect subscribes to the source
 * anew, and InformationBannerCollector unwraps every emission before it reaches the given
 * collector.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import com.melsanor.apputils.common.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.informationbanner.InformationBanner

internal class TicketsViewModelSpecialInlinedMapClosure2(private val source: Flow<Optional<InformationBanner>>) : Flow<InformationBanner?> {
    override suspend fun collect(collector: FlowCollector<InformationBanner?>) {
        source.collect(InformationBannerCollector(collector))
    }
}
