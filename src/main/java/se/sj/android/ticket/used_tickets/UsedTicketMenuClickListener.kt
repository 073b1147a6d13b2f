package se.sj.android.ticket.used_tickets

interface UsedTicketMenuClickListener {
  /** Menu item for cancel tapped */
  fun onCancelTicketClick()

  /** Menu item for rebook tapped */
  fun onRebookTicketClick()

  /** Menu item for download pdf tapped */
  fun onDownloadPDFTicketClick()

  companion object {
    // No-op listener for previews, where taps need no effect; every callback does nothing.
    val preview =
      object : UsedTicketMenuClickListener {
        override fun onCancelTicketClick() {}

        override fun onRebookTicketClick() {}

        override fun onDownloadPDFTicketClick() {}
      }
  }
}
