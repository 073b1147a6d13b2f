package se.sj.android.purchase2.checkout.pricedetails

import android.view.View

import com.melsanor.apputils.recyclerview.ViewHolder

/**
 * Base of the price details rows; each row binds its own item type.
 */
abstract class PriceDetailsViewHolder(itemView: View) : ViewHolder(itemView)
