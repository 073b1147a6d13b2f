/*
 * Sealed base for checkout list view holders. clickableView is null unless a subclass overrides
 * it.
 */
package se.sj.android.purchase2.checkout

import android.view.View
import com.melsanor.apputils.recyclerview.ViewHolder

sealed class CheckoutViewHolder(itemView: View) : ViewHolder(itemView) {

    open val clickableView: View?
        get() = null
}
