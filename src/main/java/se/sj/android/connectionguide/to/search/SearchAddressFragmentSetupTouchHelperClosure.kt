/*
 * Swipe callback for the address list. Only address rows marked removable can be swiped, either
 * left or right. A finished swipe asks the fragment's presenter to remove that row's place id.
 */
package se.sj.android.connectionguide.to.search

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.purchase2.ui.RemoveDrawingItemTouchHelperCallback

class SearchAddressFragmentSetupTouchHelperClosure internal constructor(
    private val fragment: SearchAddressFragment,
    context: Context,
    deleteActionText: String,
) : RemoveDrawingItemTouchHelperCallback(context, deleteActionText) {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int = when {
        // Drag flags are 0 in every case, so ItemTouchHelper does not start a drag.
        viewHolder is SearchAddressViewHolder && viewHolder.canRemove ->
            ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        else ->
            0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // With drag flags always 0, ItemTouchHelper has no drag that would lead it to call onMove.
        throw UnsupportedOperationException()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only removable address rows can be swiped
        if (viewHolder !is SearchAddressViewHolder) throw AssertionError()
        // placeId comes from the view holder, and the presenter receives it as is, including null.
        fragment.presenter.removeAddress(viewHolder.placeId)
    }
}
