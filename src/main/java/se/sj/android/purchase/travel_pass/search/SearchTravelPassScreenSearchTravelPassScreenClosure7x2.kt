/*
 * Composable lambda object that draws the localized search-journey label as clickable text and
 * calls the captured onSearchJourney when it is tapped.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.travel_pass.R

internal class SearchTravelPassScreenSearchTravelPassScreenClosure7x2(
	private val onSearchJourney: () -> Unit,
) : @Composable () -> Unit {
	/**
	 * Modifier order matters here: clip comes before clickable so the ripple stays inside the
	 * small shape, and padding comes after so the 8dp inset is part of the touch area.
	 */
	@Composable
	override fun invoke() =
		Text(
			text = stringResource(id = R.string.purchase_searchTravelPassScreen_searchJourneyAction),
			modifier = Modifier
				.clip(MaterialTheme.shapes.small)
				.clickable(onClick = onSearchJourney)
				.padding(8.dp),
		)
}
