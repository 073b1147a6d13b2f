/*
 * Draws the year card screen body for a given loading flag: a full-size padded progress indicator
 * while loading, otherwise CardInformation with the same padding. Activation started from the card
 * always passes false, and the lambda after onShowTicket writes the discount card number to the
 * clipboard, showing a snackbar when the hint flag is set.
 */
package se.sj.android.features.yearcard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class YearCardScreenYearCardScreenClosure1x3x1(
	private val contentPadding: PaddingValues,
	private val state: YearCardContentState,
	private val onActivateTicket: (Boolean) -> Unit,
	private val onShowTicket: () -> Unit,
	private val onInfoBannerDetailsClicked: (String) -> Unit,
	private val scope: CoroutineScope,
	private val localClipboardManager: ClipboardManager,
	private val snackbarHostState: SnackbarHostState,
) : @Composable (Boolean) -> Unit {
	@Composable
	override fun invoke(isLoading: Boolean) {
		if (isLoading) {
			ProgressIndicator(
				Modifier
					.fillMaxSize()
					.padding(contentPadding),
			)
		} else {
			// remember is keyed on onActivateTicket, so the same wrapper lambda is reused across
			// recompositions until that callback changes.
			CardInformation(
				Modifier
					.fillMaxSize()
					.padding(contentPadding),
				state,
				remember(onActivateTicket) { { onActivateTicket(false) } },
				onShowTicket,
				{
					// A null clipboard number makes this callback do nothing: no snackbar and no
					// clipboard write.
					state.discountCardNumberClipBoard?.let {
						if (state.shouldShowCopyToClipboardHint) {
							scope.launch {
								snackbarHostState.showSnackbar(state.cardNumberCopiedAlertText)
							}
						}
						localClipboardManager.setText(it)
					}
				},
				onInfoBannerDetailsClicked,
			)
		}
	}
}
