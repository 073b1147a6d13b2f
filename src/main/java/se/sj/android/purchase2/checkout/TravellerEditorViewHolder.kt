/*
 * Shows one traveller in checkout with editable first and last names and a save toggle. Each text
 * change or toggle runs onTravellerEdited. That writes the current field values into the bound
 * item, updates the hint visibilities and reports the name and save flag to the listener. Because
 * item is lateinit, bind must run before any edit callback fires. Views are recycled, so bind
 * restores the item's stored state into the fields.
 */
package se.sj.android.purchase2.checkout

import android.text.Editable
import android.view.View
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.objects.Name
import se.sj.android.databinding.ItemPurchase2CheckoutEditTravellerBinding
import se.sj.android.extensions.asViewVisibility
import se.sj.android.presentation.Names
import se.sj.android.purchase2.ui.formatConsumerCategory
import se.sj.android.ui.CircleTransformation
import se.sj.android.util.SimpleTextWatcher

class TravellerEditorViewHolder(
    itemView: View,
    private val listener: CheckoutAdapter.Listener
) : CheckoutViewHolder(itemView) {

    private val binding = ItemPurchase2CheckoutEditTravellerBinding.bind(itemView)

    lateinit var item: TravellerEditorItem
        private set

    /**
     * The placeholder is tinted with colorOnSurface. The !! throws at construction if the drawable
     * cannot be resolved.
     */
    private val accountPlaceholder =
        binding.image.context.getAttrTintedDrawable(
            R.drawable.a_b_b_icon_mypage,
            R.attr.colorOnSurface
        )!!

    init {
        binding.firstName.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                onTravellerEdited()
            }
        })
        binding.lastName.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                onTravellerEdited()
            }
        })
        // Analytics is logged only when the box becomes checked, but the state is recomputed on
        // every change.
        binding.saveTraveller.setOnCheckedChangeListener { _, _ ->
            if (binding.saveTraveller.isChecked) {
                SJApplication.getAnalytics(itemView.context).logLegacyEvent("buy trip: pay", "save passenger")
            }
            onTravellerEdited()
        }
    }

    /**
     * Visibility follows a small table: save on with an incomplete name shows the name-required
     * hint; a complete name shows will-be-saved or won't-be-saved by the box; the divider shows if
     * either holds. With save off and an incomplete name, all four stay hidden.
     */
    private fun onTravellerEdited() {
        item.editedName = Name(
            binding.firstName.text.toString(),
            binding.lastName.text.toString()
        )
        item.save = binding.saveTraveller.isChecked
        binding.travellerNameRequired.visibility = (item.save && !item.editedName.isComplete).asViewVisibility
        binding.travellerWillBeSaved.visibility = (item.editedName.isComplete && binding.saveTraveller.isChecked).asViewVisibility
        binding.travellerWontBeSaved.visibility = (item.editedName.isComplete && !binding.saveTraveller.isChecked).asViewVisibility
        binding.saveTravellerDivider.visibility = (item.save || item.editedName.isComplete).asViewVisibility
        // The listener is called on every keystroke and toggle, not once per finished edit.
        listener.onTravellerNameEdited(item.traveller.id, item.editedName, item.save)
    }

    fun bind(item: TravellerEditorItem) {
        this.item = item
        itemView.transitionName = item.traveller.id

        // The placeholder is set before loading so a recycled view does not keep showing the
        // previous traveller's picture.
        binding.image.setImageDrawable(accountPlaceholder)
        SJApplication.getSjComponent(itemView.context).getPicasso()
            .load(item.traveller.imageUri)
            .placeholder(accountPlaceholder)
            .fit()
            .centerCrop()
            .transform(CircleTransformation())
            .into(binding.image)

        // A traveller without a formattable name gets an anonymous label. Index 0 uses the
        // first-traveller text, while index 2 shows the number 3.
        binding.name.text = Names.format(item.traveller.name)
            ?: if (item.index == 0) {
                itemView.context.getText(R.string.purchase_firstAnonymousTraveller_label)
            } else {
                itemView.context.getString(R.string.purchase_anonymousTraveller_label, item.index + 1)
            }
        binding.consumerCategory.text = item.traveller.formatConsumerCategory(binding.consumerCategory.context)
        binding.sjPrio.visibility = if (item.traveller.hasLoyaltyCard) View.VISIBLE else View.GONE

        val hasLoyaltyCardVoice =
            if (item.traveller.hasLoyaltyCard) itemView.context.getString(R.string.purchase2_traveller_has_sj_prio_voice)
            else itemView.context.getString(R.string.purchase2_traveller_no_sj_prio_voice)
        // Builds one spoken description from the name, category and loyalty phrase. The !! throws
        // if the category text is null.
        binding.traveller.contentDescription = StringBuilder()
            .append(binding.name.text)
            .append(", ")
            .append(binding.consumerCategory.text!!)
            .append(" ")
            .append(hasLoyaltyCardVoice)
            .toString()

        // Read before setText, since the text watchers overwrite the item's state
        val editedName = item.editedName
        val save = item.save
        // Each setText triggers onTravellerEdited, which reads the other field and the checkbox
        // while they may still hold a recycled row's values. Setting the checkbox last makes the
        // item end with the restored state. If the box already matches save, no listener fires,
        // but save was already read from that matching box.
        binding.firstName.setText(editedName.first ?: "")
        binding.lastName.setText(editedName.last ?: "")
        binding.saveTraveller.isChecked = save
    }
}
