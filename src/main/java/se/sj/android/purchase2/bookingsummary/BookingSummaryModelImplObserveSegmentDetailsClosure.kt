/*
 * Looks up the selected details for a service group element key in the map and returns its segment
 * details as an Optional.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase2.SelectedSegmentDetails

internal class BookingSummaryModelImplObserveSegmentDetailsClosure(
    private val serviceGroupElementKey: ServiceGroupElementKey?,
) : (ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>) -> Optional<SegmentDetails> {

    /**
     * The result is Empty when the key is null, when the map has no entry for it, or when that
     * entry's segmentDetails is null.
     */
    override fun invoke(
        selectedSegmentDetails: ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>,
    ): Optional<SegmentDetails> = serviceGroupElementKey?.let { selectedSegmentDetails[it] }
        ?.segmentDetails
        ?.let { Optional.Present(it) }
        ?: Optional.Empty
}
