/*
 * Exposes a composable lambda that yields the navigation bar window insets when invoked.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

/**
 * Invoke only inside a composition, because navigationBars is a composable accessor.
 */
internal val FindSJPrioBottomSheetFindSJPrioBottomSheetClosure: @Composable () -> WindowInsets = { WindowInsets.navigationBars }
