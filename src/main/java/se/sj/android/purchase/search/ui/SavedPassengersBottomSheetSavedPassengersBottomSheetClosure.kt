/*
 * Singleton composable function that returns WindowInsets.navigationBars, which must be read
 * inside composition because that getter is @Composable.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal object SavedPassengersBottomSheetSavedPassengersBottomSheetClosure : @Composable () -> WindowInsets {

    @Composable
    override fun invoke(): WindowInsets = WindowInsets.navigationBars
}
