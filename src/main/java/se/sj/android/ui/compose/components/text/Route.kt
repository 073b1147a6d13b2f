/*
 * Renders a travel route as origin and destination joined by an em dash, built either from a Route
 * model or from two plain strings. The model overload only takes the two station names and passes
 * them on to the string overload, which builds the visible text and a spoken description.
 */
package se.sj.android.ui.compose.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import se.sj.android.fagus.model.shared.Route
import se.sj.android.ui.compose.components.R

@Composable
public fun Route(
    modifier: Modifier = Modifier,
    route: Route,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    textAlign: TextAlign = TextAlign.Start,
) {
    Route(
        modifier = modifier,
        origin = route.origin.name,
        destination = route.destination.name,
        style = style,
        textAlign = textAlign,
    )
}

@Composable
public fun Route(
    modifier: Modifier = Modifier,
    origin: String,
    destination: String,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    textAlign: TextAlign = TextAlign.Start,
) {
    // The separator argument is the same dash used to join the names, so the two must change
    // together; the content description gives screen readers the formatted voice string, origin
    // first, instead of the dash text.
    NewLineAtSeparatorText(
        modifier = modifier,
        "$origin—$destination",
        "—",
        style = style,
        contentDescription = stringResource(R.string.common_route_voice, origin, destination),
        textAlign = textAlign,
    )
}
