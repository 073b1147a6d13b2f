package se.sj.android.purchase2.timetable

import android.view.View

import com.melsanor.apputils.recyclerview.ViewHolder

/**
 * Sealed base for the timetable list's view holders. getClickableView returns null unless a
 * subclass overrides it.
 */
sealed class PurchaseTimetableViewHolder(itemView: View) : ViewHolder(itemView) {
    open fun getClickableView(): View? = null
}
