package se.sj.android.purchase2.bookingsummary

import android.view.View
import com.melsanor.apputils.recyclerview.ViewHolder

/**
 * Base ViewHolder class for placing common code used for ViewHolders in the BookingSummary
 */
sealed class SummaryViewHolder(itemView: View) : ViewHolder(itemView) {

    /**
     * The view that reacts to item clicks, or null when none is specified.
     */
    open val clickableView: View? get() = null
}
