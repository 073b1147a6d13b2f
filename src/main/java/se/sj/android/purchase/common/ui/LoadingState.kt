/*
 * Draws a centred circular progress spinner, with no progress value given, over a translucent
 * backdrop that fills all the space it is given. By default the backdrop is the theme surface
 * colour at 70% opacity, so content underneath stays faintly visible.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Displays a full screen loading indicator
 */
@Composable
fun LoadingState(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface.copy(alpha = .7f),
) {
    // The caller's modifier comes first, so any padding or offset it adds applies before the
    // full-size fill and background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(72.dp), strokeWidth = 6.dp)
    }
}
