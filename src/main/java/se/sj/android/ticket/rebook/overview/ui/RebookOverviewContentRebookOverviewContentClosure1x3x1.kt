/*
 * Composable toolbar content: inside the given collapsing toolbar scope it draws a collapsing
 * toolbar titled with the purchase overview string and a back action that calls navigateUp.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

internal class RebookOverviewContentRebookOverviewContentClosure1x3x1(
	private val navigateUp: () -> Unit,
	// Change flags of the creating composable; not needed here.
	dirty: Int,
) : @Composable (CollapsingToolbarScope) -> Unit {
	@Composable
	override fun invoke(toolbarScope: CollapsingToolbarScope) {
		// The title is resolved through stringResource during composition, and navigateUp sits
		// inside a lambda so it runs only when the back action is clicked.
		toolbarScope.CollapsingToolbar(
			title = stringResource(id = R.string.purchase_overview_title_label),
			content = {
				BackNavigationAction { navigateUp() }
			},
		)
	}
}
