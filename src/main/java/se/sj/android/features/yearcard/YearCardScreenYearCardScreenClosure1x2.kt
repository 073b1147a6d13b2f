package se.sj.android.features.yearcard

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Snackbar host of the year card screen, used e.g. to show that the discount card
 * number has been copied to the clipboard.
 */
internal class YearCardScreenYearCardScreenClosure1x2(
	private val snackbarHostState: SnackbarHostState,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// The host only renders snackbars queued on this same state, so callers must show them
		// through this instance.
		SnackbarHost(snackbarHostState)
	}
}
