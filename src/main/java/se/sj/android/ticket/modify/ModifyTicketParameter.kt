package se.sj.android.ticket.modify

/**
 * What the cancel, rebook and change departure screens are opened for: the order's (cart) token,
 * the journey's service group and whether the journey is disrupted.
 */
data class ModifyTicketParameter(
    val cartToken: String,
    val serviceGroupId: String,
    val disrupted: Boolean,
)
