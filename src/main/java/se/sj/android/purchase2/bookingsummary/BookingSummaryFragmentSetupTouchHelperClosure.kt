/*
 * Lets the user swipe a removable journey summary row left or right, and forwards that journey's
 * token to the fragment's presenter for removal.
 */
package se.sj.android.purchase2.bookingsummary

import android.content.Context

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import se.sj.android.purchase2.ui.RemoveDrawingItemTouchHelperCallback

class BookingSummaryFragmentSetupTouchHelperClosure(
  private val fragment: BookingSummaryFragment,
  context: Context,
  deleteActionLabel: String,
) : RemoveDrawingItemTouchHelperCallback(context, deleteActionLabel) {

  /**
   * Only journey summary holders with canRemove may be swiped; no drag direction is ever enabled,
   * so onMove is not expected to be reached.
   */
  override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
    when {
      viewHolder is JourneyPurchaseSummaryViewHolder && viewHolder.canRemove ->
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
      else -> 0
    }

  override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
    throw UnsupportedOperationException()
  }

  /**
   * Swiping is only enabled for journey summary holders, so any other holder raises
   * AssertionError.
   */
  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    if ((viewHolder !is JourneyPurchaseSummaryViewHolder)) {
      throw AssertionError()
    }
    fragment.presenter.onRemoveJourneySelected(viewHolder.journeyToken)
  }
}
