package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

// Insets for the travel category bottom sheet content: keeps it clear of the navigation bar.
internal object PickTravelCategoryBottomSheetPickTravelCategoryBottomSheetClosure : @Composable () -> WindowInsets {
    /**
     * Returns the live navigation bar insets on each call.
     */
    @Composable
    override fun invoke(): WindowInsets = WindowInsets.navigationBars
}
