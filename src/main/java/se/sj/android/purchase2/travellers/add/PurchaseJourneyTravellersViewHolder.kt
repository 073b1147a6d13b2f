/*
 * Base holder for travellers list rows; getClickableView returns null unless a subclass overrides
 * it.
 */
package se.sj.android.purchase2.travellers.add

import android.view.View

import com.melsanor.apputils.recyclerview.ViewHolder

sealed class PurchaseJourneyTravellersViewHolder(itemView: View) : ViewHolder(itemView) {

    open fun getClickableView(): View? = null

}
