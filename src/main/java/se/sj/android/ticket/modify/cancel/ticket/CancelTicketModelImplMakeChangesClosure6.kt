/*
 * Maps a RebuyChanges result to its cart token, as a reusable function object.
 */
package se.sj.android.ticket.modify.cancel.ticket

import se.sj.android.api.objects.RebuyChanges

internal object CancelTicketModelImplMakeChangesClosure6 : (RebuyChanges) -> String {
	override fun invoke(rebuyChanges: RebuyChanges) = rebuyChanges.cartToken
}
