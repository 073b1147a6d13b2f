/*
 * Function object that maps a SimpleKeyValue to its name.
 */
package se.sj.android.ticket.details

import se.sj.android.models.SimpleKeyValue

internal object JourneyTicketFragmentShowTicketClosure7 : (SimpleKeyValue) -> String {
    override fun invoke(keyValue: SimpleKeyValue): String = keyValue.name
}
