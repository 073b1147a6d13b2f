package se.sj.android.ticket.shared.ui.ticket.header

import android.content.res.Resources

/**
 * A listener for clicks on the items of a journey ticket menu.
 */
interface JourneyTicketMenuClickListener {

    fun onDownloadTicketClick()
    /**
     * Gets Resources so the calendar entry can be built from app resources without keeping a
     * Context in the listener.
     */
    fun onAddTicketToCalendarClick(resources: Resources)
    fun onRemoveTicketClick()
    fun onRebookTicketClick()
    fun onCancelTicketClick()
    fun onChangeSeatsClick()

    companion object {

        /** A no-op listener to be used in previews. */
        val preview: JourneyTicketMenuClickListener = object : JourneyTicketMenuClickListener {
            override fun onDownloadTicketClick() {}
            override fun onAddTicketToCalendarClick(resources: Resources) {}
            override fun onRemoveTicketClick() {}
            override fun onRebookTicketClick() {}
            override fun onCancelTicketClick() {}
            override fun onChangeSeatsClick() {}
        }
    }
}
