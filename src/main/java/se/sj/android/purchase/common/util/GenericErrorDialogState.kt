/*
 * Turns any Throwable into an error dialog state with strings from the given Resources, so callers
 * can show a failure without checking its type.
 */
package se.sj.android.purchase.common.util

import android.content.res.Resources
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.common.R
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

fun Throwable.asGenericErrorDialog(resources: Resources): ErrorDialogState {
  // A NetworkException gets the network title and its status formatted into the text; anything
  // else gets generic strings and its own message, which may be null.
  return when (this) {
    is NetworkException -> GenericErrorDialogState(
      title = resources.getString(R.string.common_networkErrorDialogStateTitle),
      text = resources.getString(
        R.string.common_networkErrorDialogStateMessage_format,
        networkError.status
      ),
      message = this.networkError.message
    )
    else                -> GenericErrorDialogState(
      title = resources.getString(R.string.common_genericErrorDialogStateTitle),
      text = resources.getString(R.string.common_genericErrorDialogStateMessage),
      message = this.message
    )
  }
}
