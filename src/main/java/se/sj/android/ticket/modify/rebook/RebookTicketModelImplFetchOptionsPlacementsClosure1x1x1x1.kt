/*
 * Builds the OptionsPlacementsResult for one service group element once its transport lookup
 * finishes. The key, options and placement are captured when the function is created. invoke then
 * adds the transport and the blocked seats from the optional pair, and leaves both null when the
 * optional is empty.
 */
package se.sj.android.ticket.modify.rebook

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.ConsumerOptions
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.Transport
import se.sj.android.repositories.OptionsPlacementsResult

internal class RebookTicketModelImplFetchOptionsPlacementsClosure1x1x1x1(
    private val serviceGroupKey: ServiceGroupElementKey,
    private val options: ImmutableMap<Int, ImmutableList<ConsumerOptions.Option>>,
    private val placement: Placement?,
) : (Optional<Pair<Transport, TransportBlockedSeats>>) -> OptionsPlacementsResult {
    override fun invoke(value: Optional<Pair<Transport, TransportBlockedSeats>>) = OptionsPlacementsResult(
        serviceGroupElementKey = serviceGroupKey,
        options = options,
        placement = placement,
        transport = value.value?.first,
        transportBlockedSeats = value.value?.second,
    )
}
