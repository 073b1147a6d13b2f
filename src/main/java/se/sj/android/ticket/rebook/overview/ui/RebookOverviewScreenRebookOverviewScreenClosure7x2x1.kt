/*
 * Lazy-list item that renders the refund info box across the full width, showing the captured
 * total price formatted for the Swedish locale.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.TotalPrice

internal class RebookOverviewScreenRebookOverviewScreenClosure7x2x1(private val priceToRefund: TotalPrice) : @Composable (LazyItemScope) -> Unit
{
	@Composable
	override fun invoke(itemScope: LazyItemScope)
	{
		// The item scope goes unused; the modifier alone sets the width.
		RefundInfoBox(
			modifier = Modifier.fillMaxWidth(),
			priceToRefund = priceToRefund.formatForSwedishLocale(),
		)
	}
}
