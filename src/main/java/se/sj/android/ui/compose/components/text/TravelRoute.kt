package se.sj.android.ui.compose.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import se.sj.android.fagus.model.shared.Route
import se.sj.android.ui.compose.components.R

/**
 * Displays a [route] in a single line or [NewLineAtSeparatorText].
 * [style] controls the style of the text displayed in the component.
 * [textAlign] controls the alignment of the text in the component.
 * @see [TravelRoute(modifier, origin, destination, style, textAlign)]
 */
@Composable
fun TravelRoute(
	modifier: Modifier = Modifier,
	route: Route,
	style: TextStyle = MaterialTheme.typography.bodyLarge,
	textAlign: TextAlign = TextAlign.Start,
) {
	// Delegates with the station names only; the route's other data is not shown.
	TravelRoute(
		origin = route.origin.name,
		destination = route.destination.name,
		modifier = modifier,
		style = style,
		textAlign = textAlign,
	)
}

/**
 * Displays an [origin] and a [destination] in a single line or [NewLineAtSeparatorText].
 * [style] controls the style of the text displayed in component.
 * [textAlign] controls the alignment of the text in the component.
 */
@Composable
fun TravelRoute(
	modifier: Modifier = Modifier,
	origin: String,
	destination: String,
	style: TextStyle = MaterialTheme.typography.bodyLarge,
	textAlign: TextAlign = TextAlign.Start,
) {
	// The em dash both joins the names and marks where the text may wrap; screen readers get the
	// spoken route string instead of the dash.
	NewLineAtSeparatorText(
		text = "$origin—$destination",
		textToNotSeparateBy = "—",
		style = style,
		contentDescription = stringResource(R.string.android_common_route_voice, origin, destination),
		modifier = modifier,
		textAlign = textAlign,
	)
}
