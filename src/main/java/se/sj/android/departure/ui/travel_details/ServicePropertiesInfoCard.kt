/*
 * Draws a badge for a ServiceProperty: a small sky-coloured dot followed by a line of body text.
 * The badge reads the system dark-theme flag to pick the dot colour. It gets its text from the
 * getInformationText extension, which maps each property subtype to a string or to null.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.departure.R
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.SJPalette

@Composable
fun ServicePropertyBadge(modifier: Modifier = Modifier, serviceProperty: ServiceProperty) {
	// Read here in composition, because the Canvas draw lambda is not composable and cannot call
	// isSystemInDarkTheme.
	val darkTheme = isSystemInDarkTheme()
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.spacedBy(8.dp),
	) {
		Canvas(Modifier.size(12.dp)) {
			// A 6.dp radius is half the 12.dp canvas size, so the circle, centred by default,
			// fills the canvas exactly.
			drawCircle(SJPalette.sky.color(darkTheme), radius = 6.dp.toPx())
		}
		Text(
			serviceProperty.getInformationText() ?: "",
			style = MaterialTheme.typography.bodyMedium,
		)
	}
}

@Composable
fun ServiceProperty.getInformationText(): String? {
	// Three subtypes return their own description. MovingoValidNot530 uses a localized resource
	// instead, which is why this function must be composable. Any other subtype yields null.
	return when (this) {
		is ServiceProperty.OnlySecondClass ->
			description
		is ServiceProperty.OnlySecondAndFirstClass ->
			description
		is ServiceProperty.MovingoValid ->
			description
		is ServiceProperty.MovingoValidNot530 ->
			stringResource(R.string.purchase_ticketSelectionScreen_serviceProperty_movingoValid530)
		else -> null
	}
}

@Preview
@Composable
fun ServicePropertiesInfoCardPreview() = SJPreview {
}
