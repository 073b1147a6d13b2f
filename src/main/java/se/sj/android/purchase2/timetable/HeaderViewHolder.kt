/*
 * Fills the timetable header row from a JourneysHeaderItem: the train-type label and icon plus the
 * standard and comfort column titles.
 */
package se.sj.android.purchase2.timetable

import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import se.sj.android.R
import com.melsanor.apputils.common.ui.inflate

class HeaderViewHolder(
      parent: ViewGroup
) : PurchaseTimetableViewHolder(
      parent.inflate(R.layout.header_purchase2_timetable)
) {

   private val trainType: TextView = itemView.findViewById(R.id.train_type)!!
   private val trainTypeIcon: ImageView = itemView.findViewById(R.id.train_type_icon)!!
   private val standard: TextView = itemView.findViewById(R.id.standard)!!
   private val comfort: TextView = itemView.findViewById(R.id.comfort)!!

   fun bind(item: JourneysHeaderItem) {
      // A null header becomes empty text, so the previous label is cleared.
      trainType.text = item.trainTypeHeader ?: ""
      val trainTypeIconRes = item.trainTypeIcon
      // A null icon resource gives a null drawable, which clears any icon left from an earlier
      // bind instead of keeping it.
      val trainTypeIconDrawable = trainTypeIconRes?.let { itemView.context.getDrawable(it) }
      trainTypeIcon.setImageDrawable(trainTypeIconDrawable)
      standard.text = item.standardHeader
      comfort.text = item.comfortHeader
   }
}
