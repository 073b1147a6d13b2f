/*
 * Bundles per-passenger cancellation and rebooking flags as a parcelable value. It offers two
 * preset samples: one that can still be cancelled and rebooked, and one already confirmed
 * cancelled with both actions off.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketPassengerStatus(
    val isConfirmedCancelled: Boolean,
    val canBeCancelled: Boolean,
    val canBeRebooked: Boolean,
    val hasProvisionalProduct: Boolean,
    val isProvisionallyCancelled: Boolean
) : Parcelable {

    /**
     * Shared immutable instances are created once with the companion. TicketPassenger.preview uses
     * previewCanBeCancelled as its default status.
     */
    companion object {
        val previewCanBeCancelled = TicketPassengerStatus(
            isConfirmedCancelled = false,
            canBeCancelled = true,
            canBeRebooked = true,
            hasProvisionalProduct = false,
            isProvisionallyCancelled = false
        )

        val previewIsCancelled = TicketPassengerStatus(
            isConfirmedCancelled = true,
            canBeCancelled = false,
            canBeRebooked = false,
            hasProvisionalProduct = false,
            isProvisionallyCancelled = false
        )
    }
}
