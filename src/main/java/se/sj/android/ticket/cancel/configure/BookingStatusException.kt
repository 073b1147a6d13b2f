/*
 * Sealed family of booking-status failures; both data-class subclasses forward their nullable
 * message to the Exception base constructor.
 */
package se.sj.android.ticket.cancel.configure

sealed class BookingStatusException constructor(errorMessage: String?) : Exception(errorMessage) {

  data class ConfirmedCancelledException(override val message: String?) : BookingStatusException(
      message)

  data class AlreadyInChangedStateException(override val message: String?) :
      BookingStatusException(message)
}
