/*
 * A predicate that matches consumer options whose service group key equals the one key captured
 * when the predicate was created.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.objects.ConsumerOptions
import se.sj.android.api.objects.ServiceGroupElementKey

internal class RebookTicketModelImplFetchOptionsPlacementsOptionsClosure1x1x1x1(
    private val serviceGroupKey: ServiceGroupElementKey,
) : (ConsumerOptions) -> Boolean {
    override fun invoke(consumerOption: ConsumerOptions) =
        consumerOption.serviceGroupKey == serviceGroupKey
}
