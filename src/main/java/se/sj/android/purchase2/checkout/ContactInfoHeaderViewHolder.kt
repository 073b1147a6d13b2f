/*
 * HeaderViewHolder whose title is always the contact-information header label string.
 */
package se.sj.android.purchase2.checkout

import android.view.View
import se.sj.android.R

class ContactInfoHeaderViewHolder(itemView: View) : HeaderViewHolder(itemView, R.string.purchase_headerContactInformation_label)
