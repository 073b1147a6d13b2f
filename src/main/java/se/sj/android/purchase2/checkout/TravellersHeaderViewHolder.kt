// Stand-in written from its users (the purchase2/checkout adapter/screens that name it): a list row holder of purchase2/checkout (the source file is missing).
package se.sj.android.purchase2.checkout

import android.view.View
import se.sj.android.R

class TravellersHeaderViewHolder(itemView: View) : HeaderViewHolder(itemView, R.string.header_stored_travellers)
