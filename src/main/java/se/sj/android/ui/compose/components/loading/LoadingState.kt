/*
 * Draws a loading overlay: a column fills all available space, tinted with a background color, and
 * centers one circular progress spinner. The default tint is the theme surface color at 70%
 * opacity, so whatever is drawn beneath partly shows through.
 */
package se.sj.android.ui.compose.components.loading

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

@Composable
fun LoadingState(
	modifier: Modifier = Modifier,
	color: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f),
) {
	// fillMaxSize is chained after the caller's modifier, so the overlay always grows to the
	// largest size its constraints allow.
	Column(
		modifier = modifier
			.fillMaxSize()
			.background(color),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The spinner keeps a fixed 72dp size and 6dp stroke whatever the overlay's size.
		CircularProgressIndicator(
			modifier = Modifier.size(72.dp), strokeWidth = 6.dp
		)
	}
}
