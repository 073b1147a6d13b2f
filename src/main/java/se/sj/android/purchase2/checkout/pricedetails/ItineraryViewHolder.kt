/*
 * Binds an ItineraryItem by setting the producer text and building one LayerDrawable from its
 * train icons. getTrainDrawable resolves the resource ids and reverses them, so the first train
 * becomes the top layer. It then fades every layer except that top one and insets the layers so
 * the trains sit side by side, one 82 dp width apart.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.inflate

import se.sj.android.R
import se.sj.android.databinding.ItemPriceDetailsItineraryBinding

internal class ItineraryViewHolder(
    parent: ViewGroup,
) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_itinerary)) {
    private val binding = ItemPriceDetailsItineraryBinding.bind(itemView)

    fun bind(item: ItineraryItem) {
        with(binding) {
            producerLabel.text = item.producers
            trainImageView.setImageDrawable(getTrainDrawable(item))
        }
    }

    private fun getTrainDrawable(item: ItineraryItem): Drawable {
        // Ids whose drawable cannot be resolved are dropped, so the later counts use only the
        // icons actually found.
        val trainIcons = item.trainTypeResourceIds
            .mapNotNull { ContextCompat.getDrawable(itemView.context, it) }
            .reversed()
            .toTypedArray()

        if (trainIcons.size > 1) {
            // Every train except the last gets a fade overlay
            val fadeDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.drawable_train_fade)
            trainIcons.forEachIndexed { index, drawable ->
                if (index != trainIcons.size - 1) {
                    trainIcons[index] = LayerDrawable(arrayOf(drawable, fadeDrawable))
                }
            }
        }

        val layerDrawable = LayerDrawable(trainIcons)
        val width = itemView.context.resources.dp2px(82f).toInt()
        // With three trains and width W, the insets (left, right) become (2W, 0), (W, W) and (0,
        // 2W). The top layer, which is the first train in the item's list, ends up leftmost.
        var left = (trainIcons.size - 1) * width
        var right = 0

        // Shift each layer one train width further to the left than the next
        trainIcons.forEachIndexed { index, _ ->
            layerDrawable.setLayerInset(index, left, 0, right, 0)
            left -= width
            right += width
        }

        return layerDrawable
    }
}
