package se.sj.android.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that occupies no offsets besides its own view.
 */
open class SimpleOffsetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OffsetViewHolder {

    override fun getOffsets(outRect: Rect) {
        outRect.setEmpty()
    }
}
