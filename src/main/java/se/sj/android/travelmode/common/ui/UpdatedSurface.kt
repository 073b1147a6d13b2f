/*
 * Wraps content in a pill-shaped surface filled with the palette's rapeseed colour. The content
 * gets horizontal padding, 4 dp by default. Its default content colour is onRapeseed, so nested
 * text and icons without their own colour contrast with the fill.
 */
package se.sj.android.travelmode.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.SJPalette

@Composable
fun HighlightedSurface(modifier: Modifier = Modifier, padding: Dp = 4.dp, content: @Composable () -> Unit) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50), // pill shape
        color = SJPalette.rapeseed.color()
    ) {
        Box(Modifier.padding(horizontal = padding)) {
            // Provided inside the Surface, so it overrides any content colour the Surface itself
            // supplies.
            CompositionLocalProvider(LocalContentColor provides SJPalette.onRapeseed.color()) {
                content()
            }
        }
    }
}
