// Stand-in written from its users (the purchase2/root adapter/screens that name it): a list row holder of purchase2/root (the source file is missing).
package se.sj.android.purchase2.root

import android.view.View
import android.widget.Button
import se.sj.android.R

/**
 * The add traveller buttons and the promotion code button of the root list; the adapter handles
 * their clicks.
 */
internal class ButtonViewHolder(itemView: View) : PurchaseJourneyRootViewHolder(itemView) {
    private val button: Button = itemView.findViewById(R.id.button)!!

    override val clickableView: View
        get() = button

    fun bindAsAddTraveller() {
        button.setText(R.string.content_description_add_traveller)
    }

    fun bind(item: PromotionCodeItem) {
        button.text = item.promotionCode ?: itemView.context.getString(R.string.label_promotion_code)
    }
}
