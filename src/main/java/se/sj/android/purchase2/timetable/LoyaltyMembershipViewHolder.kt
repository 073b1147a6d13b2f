/*
 * Fills the loyalty row with the member's tier and available points, and shows either a
 * pay-with-points switch or a warning explaining why paying with points is unavailable. bind
 * stores the item first, because setupPayWithPointsSwitch and the switch callback read it. Switch
 * changes go to onPayWithPointsChanged on the adapter listener.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import androidx.core.view.isVisible

import com.melsanor.apputils.appcompat.ui.setCheckedWithoutAnimation
import com.melsanor.apputils.common.ui.inflate

import se.sj.android.R
import se.sj.android.databinding.ItemPurchase2LoyaltyMembershipBinding
import se.sj.android.extensions.asViewVisibility
import se.sj.android.extensions.withStringBuilder
import se.sj.android.presentation.Prices
import se.sj.android.util.PresentationUtils

class LoyaltyMembershipViewHolder(parent: ViewGroup, val listener: PurchaseTimetableAdapter.Listener) : PurchaseTimetableViewHolder(parent.inflate(R.layout.item_purchase2_loyalty_membership)) {

    private lateinit var item: LoyaltyMembershipItem
    private val binding = ItemPurchase2LoyaltyMembershipBinding.bind(itemView)

    fun bind(item: LoyaltyMembershipItem) {
        this.item = item

        binding.info.text = getPrioInfo(item)
        // The same text is built with forTalkBack, so screen readers get a spoken form of the
        // point price.
        binding.info.contentDescription = getPrioInfo(item, forTalkBack = true)
        binding.topDivider.visibility = (!item.disturbanceBannerVisible).asViewVisibility

        // NOT_MEMBER gets no text, although the warning view is shown below for every unavailable
        // case.
        binding.warning.text = when (item.payWithPointsAvailability) {
            PayWithPointsAvailability.AVAILABLE,
            PayWithPointsAvailability.UNAVAILABLE_NOT_MEMBER -> null
            PayWithPointsAvailability.UNAVAILABLE_COMPANY_CONTRACT -> itemView.context.getText(R.string.purchase_paymentSwitchCompanyContractWarning_text)
            PayWithPointsAvailability.UNAVAILABLE_CHILDREN -> itemView.context.getText(R.string.purchase_paymentSwitchTravellingWithChildrenWarning_text)
        }

        val isPayWithPointsAvailable = when (item.payWithPointsAvailability) {
            PayWithPointsAvailability.AVAILABLE -> true
            PayWithPointsAvailability.UNAVAILABLE_NOT_MEMBER,
            PayWithPointsAvailability.UNAVAILABLE_COMPANY_CONTRACT,
            PayWithPointsAvailability.UNAVAILABLE_CHILDREN -> false
        }

        setupPayWithPointsSwitch(isPayWithPointsAvailable)

        binding.warning.isVisible = !isPayWithPointsAvailable
        binding.payWithPointsSwitch.isVisible = isPayWithPointsAvailable
    }

    /**
     * Joins the tier label, a single space and the formatted available points into one string.
     */
    private fun getPrioInfo(item: LoyaltyMembershipItem, forTalkBack: Boolean = false): String = withStringBuilder {
        append(PresentationUtils.formatLoyaltyCardTier(itemView.context, item.loyaltyMembership.tier, true))
        append(' ')
        append(Prices.formatPointPrice(item.loyaltyMembership.availablePoints, itemView.context, forTalkBack))
        toString()
    }

    private fun setupPayWithPointsSwitch(isPaymentWithPointsAvailable: Boolean) {
        // Removing the old listener first keeps the setChecked calls below from reaching a
        // listener left over from an earlier bind.
        binding.payWithPointsSwitch.setOnCheckedChangeListener(null)
        if (isPaymentWithPointsAvailable) {
            binding.payWithPointsSwitch.setCheckedWithoutAnimation(item.payWithPoints)
        } else {
            binding.payWithPointsSwitch.setCheckedWithoutAnimation(false)
            // When points are unavailable, every bind forces the switch off and reports false,
            // even if it was already off.
            listener.onPayWithPointsChanged(false)
        }
        binding.payWithPointsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != item.payWithPoints) {
                listener.onPayWithPointsChanged(isChecked)
            }
        }
    }
}
