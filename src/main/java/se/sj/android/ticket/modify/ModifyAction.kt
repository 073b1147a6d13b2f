package se.sj.android.ticket.modify

/**
 * Rebook and cancel each have a separate disruption variant; change departure has none.
 */
enum class ModifyAction {

    //Rebooking
    REBOOK,
    REBOOK_DISRUPTION,

    //Cancelation
    CANCEL,
    CANCEL_DISRUPTION,

    //Change departure
    CHANGE_DEPARTURE
}
