/*
 * Draws the age row revealed inside the traveller category: a divider, then a full-width clickable
 * row showing the age or a placeholder, with an unfold icon. The instance is itself a composable
 * lambda over AnimatedVisibilityScope, so it can be passed as animated content. The scope is not
 * read.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.travel_pass.R

// Age row shown inside the traveller category's AnimatedVisibility
internal class TravellerCategoryTravellerCategoryClosure1x1x3(
	private val onAgeClick: () -> Unit,
	private val state: TravellerCategoryState,
) : @Composable (AnimatedVisibilityScope) -> Unit {

	@Composable
	override fun invoke(scope: AnimatedVisibilityScope) {

		HorizontalDivider()
		// Merging descendant semantics lets accessibility read the row as one element carrying the
		// age click label. The icon adds nothing because its content description is null.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.clickable(onClickLabel = stringResource(id = R.string.android_purchase_common_travellerAge_voice), onClick = onAgeClick)
				.padding(16.dp)
				.semantics(mergeDescendants = true) { },
			verticalAlignment = Alignment.Top,
			horizontalArrangement = Arrangement.Start,
		) {
			// A known age uses onSurface, while the placeholder is dimmed with onSurfaceVariant.
			val textColor = if (state.age != null) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant

			// For age 34, common_age_format is filled with 34. A null age falls back to the
			// placeholder string, and weight(1f) gives the text the width the icon leaves.
			Text(text = state.age?.let { stringResource(R.string.common_age_format, it) } ?: stringResource(id = R.string.purchase_editTravellerScreen_ageInputPlaceholder), modifier = Modifier.weight(1f), color = textColor)
			Icon(Icons.Default.UnfoldMore, null)
		}
	}
}
