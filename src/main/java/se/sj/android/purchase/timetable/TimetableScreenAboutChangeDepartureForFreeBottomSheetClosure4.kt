/*
 * Supplies the navigation bar window insets as a composable function object, and looks the insets
 * up in composition each time it is invoked.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal object TimetableScreenAboutChangeDepartureForFreeBottomSheetClosure4 : @Composable () -> WindowInsets {

    @Composable
    override fun invoke(): WindowInsets {
        val navigationBarInsets = WindowInsets.navigationBars
        return navigationBarInsets
    }
}
