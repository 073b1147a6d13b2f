/*
 * Classifies purchase-flow errors and builds dialog states for them. The booking checks read the
 * code of a BffError inside a NetworkException and merge three codes into one timeout check. The
 * dialog factories read a title and description for each flow from Resources. The multi-operator
 * checks read a PaymentPollException's code and warnings.
 */
package se.sj.android.purchase.common.util

import android.content.res.Resources

import se.sj.android.fagus.common.R
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException

/**
 * Returns false for anything that is not a NetworkException whose networkError is a BffError, so
 * other failures never match a code.
 */
fun Throwable.isSpecificBffError(code: Int): Boolean {
  val networkError = (this as? NetworkException)?.networkError
  if (networkError is BffError) {
    return networkError.code == code
  }
  return false
}

fun Throwable.isOfferNotFoundError(): Boolean = isSpecificBffError(33003)

fun Throwable.isBookingNotFoundError(): Boolean {
  return isSpecificBffError(10004)
}

fun Throwable.isCouldNotFindBookingError(): Boolean {
  return isSpecificBffError(10033)
}

fun Throwable.isBookingGoneError(): Boolean {
  return isSpecificBffError(33002)
}

/**
 * True for code 10004, 10033 or 33002; 33003, checked by isOfferNotFoundError, is not part of it.
 */
fun Throwable.isBookingTimeoutError(): Boolean {
  return isBookingNotFoundError() || isCouldNotFindBookingError() || isBookingGoneError()
}

/**
 * Each factory sets only title and text, leaving message and both actions at null.
 */
fun cancelBookingTimeoutErrorDialogState(resources: Resources): BookingTimeoutErrorDialogState {
  return BookingTimeoutErrorDialogState(
    title = resources.getString(R.string.common_unrecoverableBookingError_cancelJourney_errorTitle),
    text = resources.getString(R.string.common_unrecoverableBookingError_cancelJourney_notFound_errorDescription),
  )
}

fun purchaseBookingTimeoutErrorDialogState(resources: Resources): BookingTimeoutErrorDialogState {
  return BookingTimeoutErrorDialogState(
    title = resources.getString(R.string.common_unrecoverableBookingError_purchaseJourney_errorTitle),
    text = resources.getString(R.string.common_unrecoverableBookingError_purchaseJourney_notFound_errorDescription),
  )
}

fun rebookBookingTimeoutErrorDialogState(resources: Resources): BookingTimeoutErrorDialogState {
  return BookingTimeoutErrorDialogState(
    title = resources.getString(R.string.common_unrecoverableBookingError_rebookJourney_errorTitle),
    text = resources.getString(R.string.common_unrecoverableBookingError_rebookJourney_notFound_errorDescription),
  )
}

fun travelpassBookingTimeoutErrorDialogState(resources: Resources): BookingTimeoutErrorDialogState {
  return BookingTimeoutErrorDialogState(
    title = resources.getString(R.string.common_unrecoverableBookingError_purchaseTravelPass_errorTitle),
    text = resources.getString(R.string.common_unrecoverableBookingError_purchaseTravelPass_notFound_errorDescription),
  )
}

/**
 * Refundable when the code equals the refundable constant or the warnings contain the reversal
 * entry. Null warnings count as absent, and any other Throwable gives false.
 */
fun Throwable.isMultiOperatorBookingFailedRefundable() =
  when (this) {
    is PaymentPollException -> {
      errorCode == PaymentPollException.MULTI_OPERATOR_BOOKING_FAILED_REFUNDABLE ||
        warnings?.contains(PaymentPollException.REVERSAL_BOOKING_CANCELED) ?: false
    }
    else -> {
      false
    }
  }

/**
 * Checks errorCode only. A throwable with this code whose warnings hold the reversal entry also
 * passes the refundable check.
 */
fun Throwable.isMultiOperatorBookingFailedNonRefundable() =
  this is PaymentPollException &&
    errorCode == PaymentPollException.MULTI_OPERATOR_BOOKING_FAILED_NON_REFUNDABLE
