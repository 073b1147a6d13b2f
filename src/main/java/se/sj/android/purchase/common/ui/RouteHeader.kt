/*
 * Shows a route as a full-width large title of the form origin—destination, while screen readers
 * hear a separate localized label. The displayed string lives in remembered state so the
 * text-layout callback can rewrite it. If layout reports more than one line, the callback inserts
 * a newline into that state. The new value then recomposes the Text with the broken string.
 */
package se.sj.android.purchase.common.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult

import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.common.R
import se.sj.android.ui.compose.theme.SJTheme

@Composable
public fun RouteHeader(
	modifier: Modifier = Modifier,
	route: Route,
	resources: Resources = LocalContext.current.resources,
) {
	// Keyed on route, so a new route rebuilds the string and drops any newline added for the old
	// one.
	val routeString = remember(route) { mutableStateOf(route.format()) }
	val contentDescription = route.formatContentDescription()

	// The semantics override replaces the visible text with the voice string for accessibility
	// services.
	Text(
		modifier = modifier
			.fillMaxWidth()
			.semantics { this.contentDescription = contentDescription },
		text = routeString.value,
		style = MaterialTheme.typography.titleLarge,
		onTextLayout = { textLayoutResult ->
			insertNewlineAtHyphen(routeString, textLayoutResult)
		},
	)
}

private fun Route.format() = "${origin.name}—${destination.name}"

@Composable
private fun Route.formatContentDescription() =
	stringResource(R.string.android_common_route_voice, origin.name, destination.name)

// When the route wraps and has not been split yet, break the line after " - "
private fun insertNewlineAtHyphen(
	routeString: MutableState<String>,
	textLayoutResult: TextLayoutResult,
) {
	// The newline check stops a second rewrite once the text has been split, so layout and
	// recomposition do not keep feeding each other.
	if (textLayoutResult.lineCount > 1 &&
		!textLayoutResult.layoutInput.text.text.contains("\n")
	) {
		routeString.value = routeString.value.replace(" - ", " -\n")
	}
}

/**
 * Renders the header inside SJTheme for a Stockholm C to Malmö route.
 */
@Composable
private fun TimetableHeaderPreview() {
	SJTheme {
		RouteHeader(
			route = Route(
				origin = Station(id = Station.Stockholm.id, name = "Stockholm C", shortName = null),
				destination = Station(id = Station.Malmo.id, name = "Malmö", shortName = null),
			),
		)
	}
}
