/*
 * Shows one traveller as a selectable row when modifying a ticket. bind fills in the name,
 * category, age and loyalty-card badge, then calls setState. setState picks the enabled or
 * disabled look from the first rebuy-unavailable reason. On enabled, selectable rows, checking or
 * unchecking the box calls the listener with the traveller's consumerId. setRefundValue is
 * separate from bind and can be called on its own to show or hide the refund amount.
 */
package se.sj.android.ticket.modify.rebook.adapter

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.setCheckedStateWithListener
import se.sj.android.R
import se.sj.android.databinding.ItemPurchaseTravellerSelectableBinding
import se.sj.android.presentation.Prices
import se.sj.android.ticket.modify.TravellerSelectionListener
import se.sj.android.ticket.modify.parameter.ModifyCustomerData

class TravellerViewHolder(val binding: ItemPurchaseTravellerSelectableBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        customerInformation: ModifyCustomerData,
        listener: TravellerSelectionListener? = null,
    ) {
        val traveller = customerInformation.traveller

        binding.name.text = when {
            // An empty name falls back to the anonymous label formatted with the consumerId as an
            // int, so "3" gives that label with 3. A null or non-numeric consumerId leaves the
            // name blank.
            customerInformation.traveller.name().isEmpty() -> customerInformation.traveller.consumerId?.toIntOrNull()?.let {
                itemView.context.getString(R.string.purchase_anonymousTraveller_label, it)
            } ?: ""
            else -> customerInformation.traveller.name().toString()
        }
        binding.consumerCategory.text = traveller.consumerCategory.consumerCategory.name
        // This reads the name and category text that were just set, so it must stay after both
        // assignments.
        binding.checkbox.contentDescription = "${binding.name.text} ${binding.consumerCategory.text}"
        traveller.selectedAge?.let {
            // The age is passed twice: once to choose the plural form and once as the format
            // argument.
            binding.consumerAge.text = itemView.context.resources.getQuantityString(R.plurals.purchase_consumerAgeValue_label, it, it)
            binding.consumerAge.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE, unlike GONE, keeps the age view's space in the layout.
            binding.consumerAge.visibility = View.INVISIBLE
        }
        // There is no else branch, so nothing here puts the background or checkbox back.
        if (!customerInformation.selectable) {
            binding.root.background = null
            binding.checkbox.visibility = View.GONE
        }
        binding.loyaltyCard.visibility = if (!traveller.hasLoyaltyCard()) View.GONE else View.VISIBLE

        setState(customerInformation, listener)
    }

    fun setState(customerInformation: ModifyCustomerData, listener: TravellerSelectionListener?) {
        // Only the first reason counts. An empty list, or any string not listed below, gives the
        // enabled state.
        when (customerInformation.rebuyUnavailableReasons.firstOrNull()) {
            "TICKET_TEARD" -> setDisabled(R.string.modify_ticket_already_canceled_label)
            "UNKNOWN_REASON" -> setDisabled(R.string.modify_ticket_cannot_modify_label)
            "NOT_AVAILABLE_FOR_CHANGE_DEPARTURE" -> setDisabled(R.string.modify_ticket_cannot_modify_label)
            else -> setEnabled(customerInformation, listener)
        }
    }

    private fun setEnabled(customerInformation: ModifyCustomerData, listener: TravellerSelectionListener?) {
        itemView.isEnabled = true
        // The old listener is removed before isChecked is set, so setting the state here does not
        // call a listener left over from an earlier binding.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isEnabled = true
        binding.checkbox.isChecked = customerInformation.selected
        if (customerInformation.selectable) {
            // Each check change calls the listener with consumerId!!, which throws if a selectable
            // traveller has a null consumerId.
            binding.checkbox.setCheckedStateWithListener(customerInformation.selected) { _, isChecked ->
                when (isChecked) {
                    true -> listener?.selectTraveller(customerInformation.traveller.consumerId!!)
                    else -> listener?.deselectTraveller(customerInformation.traveller.consumerId!!)
                }
            }
            // A tap anywhere on the row toggles the checkbox, which then goes through the
            // checkbox's listener above.
            itemView.setOnClickListener {
                binding.checkbox.toggle()
            }
        }
    }

    /**
     * Shows the given reason text, hides the refund and loyalty views, and tints the icon with a
     * 25% alpha on-surface color.
     */
    private fun setDisabled(@StringRes value: Int) {
        itemView.isEnabled = false
        binding.checkbox.isEnabled = false
        binding.alreadyCanceledLabel.visibility = View.VISIBLE
        binding.alreadyCanceledLabel.text = binding.alreadyCanceledLabel.context.getString(value)
        binding.refundValue.visibility = View.GONE
        binding.loyaltyCard.visibility = View.GONE
        binding.icon.setColorFilter(ContextCompat.getColor(binding.icon.context, R.color.color_on_surface_alpha_25), PorterDuff.Mode.SRC_IN)
    }

    fun setRefundValue(refundAmount: Double) {
        // A zero or negative amount hides both the refund value and its label.
        if (refundAmount > 0) {
            binding.refundValue.text = Prices.formatMonetaryPrice(refundAmount)
            // The content description uses the same formatter with its second argument set to
            // true.
            binding.refundValue.contentDescription = Prices.formatMonetaryPrice(refundAmount, true)
            binding.refundValue.visibility = View.VISIBLE
            binding.refundLabel.visibility = View.VISIBLE
        } else {
            binding.refundValue.visibility = View.GONE
            binding.refundLabel.visibility = View.GONE
        }
    }

}
