/*
 * Maps each ticket to the SimpleConsumer held in its consumer field.
 */
package se.sj.android.journey.models

internal object SimpleJourneyConsumersClosure2x3 : (SimpleTicket) -> SimpleConsumer {
    override fun invoke(ticket: SimpleTicket): SimpleConsumer = ticket.consumer
}
