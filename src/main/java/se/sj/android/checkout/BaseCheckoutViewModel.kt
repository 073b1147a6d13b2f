package se.sj.android.checkout

import se.sj.android.fagus.model.booking.BookingWarning
import se.sj.android.fagus.network.api.BffError

/**
 * Codes outside the known voucher errors still produce an exception, so callers always get a
 * non-null result.
 */
internal fun BookingWarning.asAddVoucherException(): CheckoutViewModel.AddVoucherException =
    voucherExceptionForCode(code) ?: CheckoutViewModel.AddVoucherException.Unknown(code)

/**
 * The top-level code is tried first. After that, only the first validation error's code is tried,
 * because it may be a voucher code sent as a string. Non-numeric strings fall through to Unknown.
 */
internal fun BffError.asAddVoucherException(): CheckoutViewModel.AddVoucherException =
    voucherExceptionForCode(code)
        ?: voucherExceptionForCode(validationErrors?.firstOrNull()?.code?.toIntOrNull())
        ?: CheckoutViewModel.AddVoucherException.Unknown(code)

/**
 * Returns null for a null or unrecognised code, so the callers can fall through with ?: to the
 * next source.
 */
private fun voucherExceptionForCode(code: Int?): CheckoutViewModel.AddVoucherException? = when (VoucherErrorCode.ofCode(code)) {
    VoucherErrorCode.NotFound -> CheckoutViewModel.AddVoucherException.VoucherNotFound()
    VoucherErrorCode.NotValid -> CheckoutViewModel.AddVoucherException.VoucherInvalid()
    VoucherErrorCode.AlreadyUsed -> CheckoutViewModel.AddVoucherException.VoucherAlreadyUsed()
    VoucherErrorCode.NotValidForServiceType -> CheckoutViewModel.AddVoucherException.InvalidForServiceType()
    VoucherErrorCode.Unauthorized -> CheckoutViewModel.AddVoucherException.UnauthorizedToUseVoucher()
    VoucherErrorCode.VoucherFormatInvalid -> CheckoutViewModel.AddVoucherException.InvalidVoucherFormat()
    VoucherErrorCode.VoucherOnPointPayment -> CheckoutViewModel.AddVoucherException.IncompatibleWithPointPayment()
    VoucherErrorCode.VoucherOnNonSJTrain -> CheckoutViewModel.AddVoucherException.IncompatibleWithNonSJTrain()
    null -> null
}
