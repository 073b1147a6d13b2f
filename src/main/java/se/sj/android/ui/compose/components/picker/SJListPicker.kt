/*
 * Provides the list picker's default decoration, which is an empty box drawn with the palette's
 * snow colour for the current light or dark system theme and 8 dp rounded corners.
 */
package se.sj.android.ui.compose.components.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.SJPalette

interface SJListPicker {
    companion object {
        /**
         * Rounded background that fills the picker.
         */
        @Composable
        fun Decoration(modifier: Modifier = Modifier) {
            // With the modifier that SJPicker passes, this fills only the middle item's row, not
            // the whole wheel, so it marks the picked slot.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(
                        color = SJPalette.snow.color(isSystemInDarkTheme()),
                        shape = RoundedCornerShape(8.dp),
                    ),
            )
        }
    }
}
