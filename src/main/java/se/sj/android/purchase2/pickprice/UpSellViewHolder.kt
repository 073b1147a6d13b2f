// Stand-in written from its users (the purchase2/pickprice adapter/screens that name it): a list row holder of purchase2/pickprice (the source file is missing).
package se.sj.android.purchase2.pickprice

import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickpriceUpsellBinding
import se.sj.android.purchase2.ui.TimetableJourney

/**
 * The row layout is inflated into the parent, and the binding below is bound to that same view.
 */
class UpSellViewHolder(parent: ViewGroup) : PickJourneyPriceViewHolder(
    itemView = parent.inflate(R.layout.item_pickprice_upsell),
) {
    private val binding = ItemPickpriceUpsellBinding.bind(itemView)

    fun bind(item: UpSellItem) {
        val features = item.comfortFeatures
        binding.legroom.visibility = if (features.hasExtraLegroom) View.VISIBLE else View.GONE
        // Each check mark copies the visibility just given to its label, so a feature's label and
        // check mark show or hide together; the label line must run first for this to work.
        binding.checkLegroom.visibility = binding.legroom.visibility
        binding.food.visibility = if (features.canPreOrderFood) View.VISIBLE else View.GONE
        binding.checkFood.visibility = binding.food.visibility
        // Breakfast shows for any breakfast type other than NONE.
        binding.breakfast.visibility = if (features.breakfastType != TimetableJourney.BreakfastType.NONE) View.VISIBLE else View.GONE
        binding.checkBreakfast.visibility = binding.breakfast.visibility
        // Unlike the rows above, the prio points row follows a flag on the item and not the
        // comfort features.
        binding.prioPoints.visibility = if (item.shouldFillSjPrioPromotionGap) View.VISIBLE else View.GONE
        binding.checkPrioPoints.visibility = binding.prioPoints.visibility
        // The whole card hides only when the book-whole card is not asked for and the journey has
        // no features: false and false gives GONE, and either one true gives VISIBLE.
        itemView.visibility = if (item.shouldShowBookWholeCard || features.hasFeatures) View.VISIBLE else View.GONE
    }
}
