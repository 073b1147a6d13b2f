package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

/**
 * Back navigation action for the rebook overview top bar.
 */
internal class RebookOverviewScreenRebookOverviewScreenClosure4x1(private val navigateUp: () -> Unit) : @Composable () -> Unit
{
	@Composable
	override fun invoke()
	{
		// Wrapped in a lambda so navigateUp runs on each click, not during composition.
		BackNavigationAction(onClick = { navigateUp() })
	}
}
