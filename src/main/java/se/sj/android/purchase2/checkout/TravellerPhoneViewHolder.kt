// Stand-in written from its users (the purchase2/checkout adapter/screens that name it): a list row holder of purchase2/checkout (the source file is missing).
package se.sj.android.purchase2.checkout

import android.text.Editable
import android.view.View
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.databinding.ItemPurchase2CheckoutEditTravellerMvkBinding
import se.sj.android.presentation.Names
import se.sj.android.purchase2.ui.formatConsumerCategory
import se.sj.android.ui.CircleTransformation
import se.sj.android.util.SimpleTextWatcher

/**
 * MVK only: a traveller with the mobile phone number the ticket is sent to, which the user can edit.
 */
class TravellerPhoneViewHolder(
    itemView: View,
    private val listener: CheckoutAdapter.Listener
) : CheckoutViewHolder(itemView) {

    /**
     * Binds to the existing row view, so every field below refers to views of the row layout.
     */
    private val binding = ItemPurchase2CheckoutEditTravellerMvkBinding.bind(itemView)

    /**
     * Null while bind runs, so text that bind sets is not reported as a user edit.
     */
    private var item: TravellerPhoneItem? = null

    /**
     * The account icon tinted with the theme's colorOnSurface; it serves as the image until the
     * traveller's picture loads.
     */
    private val accountPlaceholder =
        binding.image.context.getAttrTintedDrawable(
            R.drawable.a_b_b_icon_mypage,
            R.attr.colorOnSurface
        )!!

    init {
        // The watcher is added once per holder and reports every text change for whichever item is
        // bound at the time.
        binding.phoneInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Skips changes made while no item is bound, including those made during bind.
                val item = item ?: return
                listener.onTravellerPhoneEdited(item.traveller.id, s.toString())
            }
        })
    }

    fun bind(item: TravellerPhoneItem) {
        // Cleared first so the setText below does not report the previous traveller's id with the
        // new number.
        this.item = null
        val traveller = item.traveller
        itemView.transitionName = traveller.id
        // The placeholder is set before loading, so a recycled row does not show the previous
        // traveller's picture while the new one loads.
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
        binding.sjPrio.visibility = if (traveller.hasLoyaltyCard) View.VISIBLE else View.GONE
        // The text is only set when it differs, which avoids a needless change and keeps the
        // cursor where the user left it.
        if (binding.phoneInput.text?.toString() != item.payerPhone) {
            binding.phoneInput.setText(item.payerPhone)
        }
        // Set last; from here on, edits are reported for this traveller.
        this.item = item
    }
}
