/*
 * Binds a discount card row for either a selectable discount or a disabled one, using one layout
 * for both. Each bind path sets the producer icon, refreshes the icon's clip through a shared
 * outline provider, fills in name and description, and builds a spoken description. Only the
 * enabled path sets selection and a formatted price; the disabled path clears the price. The icon
 * outline is recomputed after every layout change and every image change, so the clip follows the
 * current drawable and size.
 */
package se.sj.android.purchase.discounts.select

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.R
import se.sj.android.databinding.ItemPurchaseDiscountCardBinding
import se.sj.android.presentation.Prices
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.util.AccessibilityUtils

class DiscountViewHolder(val binding: ItemPurchaseDiscountCardBinding) : ViewHolder(binding.root) {

    init {
        binding.icon.apply {
            // The outline depends on the view's size when there is no drawable, so it is
            // recomputed whenever the layout bounds change.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> invalidateOutline() }
            outlineProvider = IconOutlineProvider
        }
    }

    fun bind(item: DiscountItem) {

        itemView.isEnabled = true
        itemView.isSelected = item.isSelected

        // Producers other than MOVINGO and SJ leave the icon untouched, so a recycled holder keeps
        // the image it last showed.
        when (item.discount.discountProducer) {
            DiscountProducer.MOVINGO -> binding.icon.setImageResource(R.drawable.ic_purchase_discount_movingo)
            DiscountProducer.SJ -> binding.icon.setImageResource(R.drawable.ic_purchase_discount_sj)
            else -> Unit
        }
        // The outline is taken from the drawable just set; without this call the clip would still
        // follow the previous image.
        binding.icon.invalidateOutline()

        val name = item.discount.primaryVariant.name
        val description = item.discount.primaryVariant.description
        val price = item.discount.primaryVariant.price
        val formattedPrice = Prices.format(price, itemView.context)

        binding.run {
            this.name.text = name
            this.description.text = description
            this.price.text = formattedPrice
        }

        setContentDescription(name, description, formattedPrice)
    }

    fun bind(item: DisabledDiscountItem) {
        itemView.isEnabled = false

        when (item.discount.discountProducer) {
            DiscountProducer.MOVINGO -> binding.icon.setImageResource(R.drawable.ic_purchase_discount_movingo)
            DiscountProducer.SJ -> binding.icon.setImageResource(R.drawable.ic_purchase_discount_sj)
            else -> Unit
        }
        binding.icon.invalidateOutline()

        val name = item.discount.primaryVariant.name
        val description = item.discount.primaryVariant.description

        binding.run {
            this.name.text = name
            this.description.text = description
            // Clearing the price stops a recycled holder from showing a price left over from an
            // earlier enabled bind.
            this.price.text = null
        }

        setContentDescription(name, description, formattedPrice = null)
    }

    private fun setContentDescription(discountName: String, discountDescription: String, formattedPrice: String?) {
        val context = itemView.context
        val name = AccessibilityUtils.replaceClassAbbreviation(context, discountName)
        val description = AccessibilityUtils.replaceClassAbbreviation(context, discountDescription)
        // Example: name "A", price "P" and description "B" give "A, P, B"; with a null price the
        // result is "A, B".
        val description2 = formattedPrice?.let { "$name, ${it}, $description" } ?: "$name, $description"
        itemView.contentDescription = description2
    }

    /**
     * Clips the icon to its drawable's outline, or reports a full-size rectangle when the icon has
     * no drawable.
     */
    private object IconOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(
            view: View,
            outline: Outline,
        ) {
            // The cast relies on this provider being set only on an ImageView, as done in init;
            // any other view would throw ClassCastException.
            with(view as ImageView) {
                val drawable = drawable
                if (drawable != null) {
                    drawable.getOutline(outline)
                } else {
                    outline.setRect(0, 0, width, height)
                    // Zero alpha makes the fallback rectangle fully transparent, so it casts no
                    // visible shadow.
                    outline.alpha = 0f
                }
            }
        }
    }
}
