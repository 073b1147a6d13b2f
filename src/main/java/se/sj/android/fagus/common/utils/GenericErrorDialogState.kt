/*
 * Turns a throwable into title and text for a generic error dialog. A NetworkException carrying a
 * BffError gets the BFF title and a message with the error code. Other NetworkExceptions go to
 * `asErrorDialog`, which shows the error's status. A ConnectException gets the no-internet text,
 * and anything else gets generic text with no title.
 */
package se.sj.android.fagus.common.utils

import android.content.res.Resources
import java.net.ConnectException
import se.sj.android.fagus.common.R
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

fun Throwable.asGenericErrorDialog(resources: Resources): GenericErrorDialogState {
    return when (this) {
        is NetworkException -> {
            // Binding `networkError` to a local `val` lets the `is BffError` branch read
            // `error.code` through a smart cast.
            when (val error = networkError) {
                is BffError -> GenericErrorDialogState(
                    title = resources.getString(R.string.common_genericError_bffErrorText),
                    text = buildString {
                        // A null code leaves the text as an empty string; otherwise the formatted
                        // line ends with a newline.
                        error.code?.let { code ->
                            append(resources.getString(R.string.common_bffBookingSystem_error_bffError_message_format, code))
                            append('\n')
                        }
                    },
                    null,
                )
                else -> asErrorDialog(resources)
            }
        }
        is ConnectException -> GenericErrorDialogState(
            title = resources.getString(R.string.common_genericError_networkErrorTitle),
            text = resources.getString(R.string.common_noInternetError_description)
        )
        else -> GenericErrorDialogState(
            title = null,
            text = resources.getString(R.string.common_genericError_genericText),
            null,
        )
    }
}

fun NetworkException.asErrorDialog(resources: Resources) = GenericErrorDialogState(
    title = resources.getString(R.string.common_genericError_networkErrorTitle),
    text = resources.getString(R.string.common_genericError_networkErrorCode_format, "${networkError.status}"),
)
