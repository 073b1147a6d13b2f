// Stand-in written from its users (the purchase2/checkout adapter/screens that name it): a list row holder of purchase2/checkout (the source file is missing).
package se.sj.android.purchase2.checkout

import android.view.View
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.databinding.ItemPurchase2RootTravellerBinding
import se.sj.android.presentation.Names
import se.sj.android.purchase2.ui.formatConsumerCategory
import se.sj.android.ui.CircleTransformation

/**
 * A traveller whose name is complete, shown as it is: photo, name, category, discount and SJ Prio.
 */
class TravellerViewerViewHolder(itemView: View) : CheckoutViewHolder(itemView) {

    private val binding = ItemPurchase2RootTravellerBinding.bind(itemView)

    private val accountPlaceholder =
        binding.image.context.getAttrTintedDrawable(
            R.drawable.a_b_b_icon_mypage,
            R.attr.colorOnSurface
        )!!

    fun bind(item: TravellerViewerItem) {
        val traveller = item.traveller
        itemView.transitionName = traveller.id
        binding.image.setImageDrawable(accountPlaceholder)
        SJApplication.getSjComponent(itemView.context).getPicasso()
            .load(traveller.imageUri)
            .placeholder(accountPlaceholder)
            .fit()
            .centerCrop()
            .transform(CircleTransformation())
            .into(binding.image)
        binding.name.text = Names.format(traveller.name)
        binding.consumerCategory.text = traveller.formatConsumerCategory(binding.consumerCategory.context)
        binding.discountView.setDiscount(traveller.discount)
        binding.discountView.visibility = if (traveller.discount != null) View.VISIBLE else View.GONE
        binding.sjPrio.visibility = if (traveller.hasLoyaltyCard) View.VISIBLE else View.GONE
        binding.sitInLap.visibility = View.GONE
    }
}
