/*
 * Binds an InformationBannerItem through view binding: title and message every time, and a visible
 * arrow plus a row click only when details are present.
 */
package se.sj.android.purchase2.timetable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.sj.android.databinding.ItemPurchaseTravelInformationBannerBinding

class InformationBannerViewHolder(
      private val binding: ItemPurchaseTravelInformationBannerBinding,
      private val listener: PurchaseTimetableAdapter.Listener
) : PurchaseTimetableViewHolder(binding.root) {

   /**
    * With attachToRoot false, the parent only supplies layout params.
    */
   constructor(
         parent: ViewGroup,
         listener: PurchaseTimetableAdapter.Listener
   ) : this(
         binding = ItemPurchaseTravelInformationBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
         listener = listener
   )

   fun bind(item: InformationBannerItem) {
      binding.title.text = item.title
      binding.message.text = item.message
      // Empty details count as absent, and the else branch removes the row listener so a rebound
      // holder doesn't keep an earlier item's click.
      val hasDetails = !item.details.isNullOrEmpty()
      if (hasDetails) {
         binding.arrow.visibility = View.VISIBLE
         itemView.setOnClickListener {
            listener.onInformationBannerClicked(item.details)
         }
      } else {
         binding.arrow.visibility = View.GONE
         itemView.setOnClickListener(null)
      }
   }
}
