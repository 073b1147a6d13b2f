/*
 * Assembles one consumer's ticket view from an order. The constructor copies the service and
 * ticket number and builds the ticket key from the order id, service group and consumer. It
 * gathers that consumer's options that apply to the service group and looks up an optional
 * placement. isSecondClassCalm then classifies the service afterwards.
 */
package se.sj.android.journey.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.models.SimpleKeyValue
import se.sj.android.models.asSimpleKeyValue
import se.sj.android.ticket.TicketKey

/**
 * A match on this id or on the name below makes isSecondClassCalm true.
 */
private const val SECOND_CLASS_CALM_SERVICE_ID = "10137593"

private const val SECOND_CLASS_CALM_SERVICE_NAME = "2 klass Lugn"

data class SimpleTicket(
    val consumer: SimpleConsumer,
    val ticketKey: TicketKey,
    val service: SimpleKeyValue,
    val ticketNumber: String,
    val options: ImmutableList<SimpleOption>,
    val placement: SimplePlacement?,
    val ticketTorn: Boolean,
) {

    /**
     * Each order option that matches both the consumer and the service group adds all of its
     * values. Two such options with three values each yield six entries. ticketTorn is false when
     * ticketTeard is null.
     */
    constructor(
        order: SJAPIOrder,
        serviceGroupElementKey: ServiceGroupElementKey,
        service: SJAPIOrderService,
        consumerId: String,
    ) : this(
        consumer = order.getConsumer(consumerId).asSimpleConsumer(),
        ticketKey = TicketKey(
            orderId = order.id,
            serviceGroupKey = serviceGroupElementKey,
            ticketNumber = service.ticketNumber,
            consumerId = consumerId,
        ),
        service = service.service.asSimpleKeyValue(),
        ticketNumber = service.ticketNumber,
        options = order.options
            .asSequence()
            .filter { option -> option.consumerId == consumerId }
            .filter { option -> option.isIncludedIn(serviceGroupElementKey) }
            .flatMap { option -> option.values.asSequence() }
            .map { value -> value.asSimpleOption() }
            .toImmutableList(),
        placement = order
            .getPlacement(serviceGroupElementKey, consumerId)
            ?.asSimplePlacement(),
        ticketTorn = service.ticketTeard == true,
    )

    /**
     * Either check alone is enough, so a service with another id but the matching name still
     * counts.
     */
    val isSecondClassCalm: Boolean
        get() = service.id == SECOND_CLASS_CALM_SERVICE_ID || service.name == SECOND_CLASS_CALM_SERVICE_NAME
}
