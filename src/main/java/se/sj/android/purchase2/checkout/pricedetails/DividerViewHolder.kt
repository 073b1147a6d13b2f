/*
 * View holder for divider rows that inflates the divider layout for the given parent and adds no
 * binding of its own.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class DividerViewHolder(parent: ViewGroup) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_divider))
