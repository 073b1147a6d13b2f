/*
 * Lazy-list item that shows the wheelchair special-needs info card; a tap stores the wheelchair
 * sheet in the shared visible-sheet state.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import se.sj.android.purchase.overview.ui.SpecialNeedsWheelchairInfoCard

internal class RebookOverviewScreenRebookOverviewScreenClosure7x1(private val currentVisibleBottomSheet: MutableState<RebookOverviewBottomSheet?>) : @Composable (LazyItemScope) -> Unit
{
	@Composable
	override fun invoke(itemScope: LazyItemScope)
	{
		SpecialNeedsWheelchairInfoCard(
			onClick = { currentVisibleBottomSheet.value = RebookOverviewBottomSheet.SpecialNeedWheelChair },
		)
	}
}
