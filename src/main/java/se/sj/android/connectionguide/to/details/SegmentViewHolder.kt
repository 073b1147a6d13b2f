/*
 * Base view holder for segment rows, where each subclass binds one SegmentItem. The item field
 * must be assigned before it is read, otherwise the lateinit access throws. Times render in
 * 24-hour HH:mm, for example 14:05.
 */
package se.sj.android.connectionguide.to.details

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

sealed class SegmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: SegmentItem)

    lateinit var item: SegmentItem

    protected fun LocalDateTime.format(): String =
        DateTimeFormatter.ofPattern("HH:mm").format(this)
}
