/*
 * Holds a composable lambda that returns the navigation bar window insets each time it is called
 * during composition.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal val AddVoucherBottomSheetAddVoucherBottomSheetClosure: @Composable () -> WindowInsets =
        { WindowInsets.navigationBars }
