package se.sj.android.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R

/**
 * Puts the common spacing between the items of a vertical list, none above the first.
 */
class SpaceDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val space = if (position > 0) parent.resources.getDimensionPixelOffset(R.dimen.common_spacing) else 0
        outRect.set(0, space, 0, 0)
    }
}
