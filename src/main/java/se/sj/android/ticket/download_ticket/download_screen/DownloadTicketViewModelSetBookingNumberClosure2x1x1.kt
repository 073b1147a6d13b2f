/*
 * Predicate matching only BookingNumberError, so booking number errors can be singled out from
 * other validation errors.
 */
package se.sj.android.ticket.download_ticket.download_screen

internal object DownloadTicketViewModelSetBookingNumberClosure2x1x1 :
    (DownloadTicketViewModel.ValidationError) -> Boolean {

    override fun invoke(validationError: DownloadTicketViewModel.ValidationError): Boolean =
        validationError is DownloadTicketViewModel.ValidationError.BookingNumberError
}
