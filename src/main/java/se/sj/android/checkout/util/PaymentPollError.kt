/*
 * Turns a PaymentPollException into the title and message of a generic error dialog, choosing
 * localized strings by the exception's error code. The composable overload reads Resources from
 * the current LocalContext and passes them to the Resources overload, which holds the whole
 * mapping. The Resources overload can also be called outside composition.
 */
package se.sj.android.checkout.util

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import se.sj.android.checkout.R
import se.sj.android.purchase.common.util.PaymentPollException
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * Must run inside composition because it reads LocalContext.current; nothing is remembered, so the
 * state is rebuilt on each call.
 */
@Composable
internal fun PaymentPollException.asErrorDialogState(): GenericErrorDialogState {
    return asErrorDialogState(LocalContext.current.resources)
}

/**
 * Resolves every string at once through getString, so the returned state carries plain text and no
 * resource ids.
 */
@Suppress("ComplexMethod", "DefaultLocale")
internal fun PaymentPollException.asErrorDialogState(resources: Resources): GenericErrorDialogState {
    // Codes match by exact string equality. PSP_PI_10001 is the only branch that sets no title, so
    // it keeps the dialog state's default title. Any code not listed here, for example
    // "ERR_99999", falls through to the generic payment error. That message format receives the
    // raw code as its argument, so the user still sees which code came back.
    return when (errorCode) {
        "PSP_SW_10001" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_SW_10001_payerNotEnrolledError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_SW_10001_payerNotEnrolledError_message)
        )
        "PSP_SW_10003" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_SW_10003_aPaymentRequestAlreadyExistsError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_SW_10003_aPaymentRequestAlreadyExistsError_message)
        )
        "PSP_SW_10004" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_SW_10004_cellphoneNumberIsInvalidError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_SW_10004_cellphoneNumberIsInvalidError_message)
        )
        "PSP_SI_10004" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_SI10004_notEnoughtPointsError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_SI10004_notEnoughtPointsError_message)
        )
        "PSP_SI_10006" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_SI_10006_unableToUsePointsError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_SI_10006_unableToUsePointsError_message)
        )
        "PSP_PI_10001" -> GenericErrorDialogState(
            text = resources.getString(R.string.common_checkoutScreen_PSP_PI_10001_cancelledByCustomerError_message)
        )
        "PSP_PI_10002" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_PI_10002_requestDeclinedError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_PI_10002_requestDeclinedError_message)
        )
        "PSP_PI_10003" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_PI_10003_sessionExpiredError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_PI_10003_sessionExpiredError_message)
        )
        "PSP_PI_10007" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_PSP_PI_10007_theOperationWasDeclinedError_title),
            text = resources.getString(R.string.common_checkoutScreen_PSP_PI_10007_theOperationWasDeclinedError_message)
        )
        "ERR_20013" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_ERR_20013_paymentFailedInS3Error_title),
            text = resources.getString(R.string.common_checkoutScreen_ERR_20013_paymentFailedInS3Error_message)
        )
        "ERR_20014" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_ERR_20014_paymentCancelledInS3Error_title),
            text = resources.getString(R.string.common_checkoutScreen_ERR_20013_paymentFailedInS3Error_message)
        )
        "ERR_20026" -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_ERR_20026_paymentTimeoutError_title),
            text = resources.getString(R.string.common_checkoutScreen_ERR_20026_paymentTimeoutError_message)
        )
        else -> GenericErrorDialogState(
            title = resources.getString(R.string.common_checkoutScreen_commonPaymentError_title),
            text = resources.getString(R.string.common_checkoutScreen_commonPaymentError_message_format, errorCode)
        )
    }
}
