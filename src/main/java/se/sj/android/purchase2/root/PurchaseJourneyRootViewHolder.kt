/*
 * Sealed base for the list's view holders; clickableView is null unless overridden.
 */
package se.sj.android.purchase2.root

import android.view.View

import com.melsanor.apputils.recyclerview.ViewHolder

sealed class PurchaseJourneyRootViewHolder(itemView: View) : ViewHolder(itemView) {
    open val clickableView: View?
        get() = null
}
