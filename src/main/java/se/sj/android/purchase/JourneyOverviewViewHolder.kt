/*
 * Fills one RecyclerView row with a journey summary: times, class, price, duration, changes,
 * flexibility, compartments and discount markers. There are two bind paths. One takes
 * JourneyDetails and fills all these views. The other takes a BookJourneyOverview, fills only
 * times, class and price, and hides the rest. Since holders are reused, several steps clear state
 * an earlier bind may have left, such as the class icon and the loyalty label.
 */
package se.sj.android.purchase

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import se.sj.android.R
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.databinding.ItemPurchaseJourneyOverviewBinding
import se.sj.android.journey.models.toJavaZonedDateTime
import se.sj.android.presentation.Durations
import se.sj.android.presentation.Prices
import se.sj.android.purchase.journey.book.BookJourneyOverview
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import timber.log.Timber
import se.sj.android.api.objects.Price

class JourneyOverviewViewHolder(
  val binding: ItemPurchaseJourneyOverviewBinding,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * One builder serves every JourneyDetails bind of this holder. bind resets it first, so amounts
   * from the previous row do not add into the new one.
   */
  private val tempPrice = Price.Builder()

  fun bind(item: JourneyDetails) {
    // This path requires a journey; a null journey throws NullPointerException here.
    val journey = item.journey!!

    tempPrice.reset()

    binding.departureTime.text = PresentationUtils.formatTime(journey.departureDateTime.toJavaZonedDateTime())
    binding.departureTime.tintCompoundDrawablesWithTextColor()
    binding.departureTime.contentDescription =
      AccessibilityUtils.formatDepartureTime(binding.departureTime.context, journey.departureDateTime.toJavaZonedDateTime())

    binding.arrivalTime.text = PresentationUtils.formatTime(journey.arrivalDateTime.toJavaZonedDateTime())
    binding.arrivalTime.contentDescription =
      AccessibilityUtils.formatArrivalTime(binding.arrivalTime.context, journey.arrivalDateTime.toJavaZonedDateTime())

    val classType = PresentationUtils.formatComfortLevel(binding.classType.context, item)
    binding.classType.text = classType
    binding.classType.contentDescription = AccessibilityUtils.replaceClassAbbreviation(
      binding.classType.context,
      classType.toString(),
    )

    // The base price is built through tempPrice and formatted. A placement surcharge that has
    // money is appended after " + ", so the text shows base and surcharge separately instead of
    // one sum.
    var priceString = Prices.format(item.addBasePrice(tempPrice).build(), itemView.context)
    val addedPrices = item.addedPlacementPrice
    if (addedPrices.hasMoney) {
      priceString += " + " + Prices.formatMonetaryPrice(addedPrices.amount)
    }
    binding.price.text = priceString
    // The price is hidden only when the base is free and there is no surcharge. A free base with a
    // surcharge still shows.
    binding.price.visibility = if (tempPrice.isFree() && !addedPrices.hasMoney) View.GONE else View.VISIBLE

    // journey.duration is converted through milliseconds into a java.time.Duration for the
    // formatters.
    binding.duration.text = Durations.format(java.time.Duration.ofMillis(journey.duration.toMillis()))
    binding.duration.contentDescription = Durations.formatContentDescription(java.time.Duration.ofMillis(journey.duration.toMillis()), binding.duration.context)
    binding.duration.tintCompoundDrawablesWithTextColor()

    PresentationUtils.updateTrainChangesView(binding.trainChanges, journey)
    val numberOfTrainChanges = journey.numberOfTrainChanges
    // The count both chooses the plural form and fills the format argument; for example, 1 picks
    // the singular wording.
    binding.trainChanges.contentDescription = binding.trainChanges.context.resources.getQuantityString(
      R.plurals.purchase_changes_voice, numberOfTrainChanges, numberOfTrainChanges
    )
    binding.trainChanges.tintCompoundDrawablesWithTextColor()

    val flexibility = item.flexibility
    // Any flexibility value other than FULL or FLEX shows the fix label.
    val flexibilityLabel: Int = when (flexibility) {
      "FULL" -> R.string.purchase_flexibilityFull_label
      "FLEX" -> R.string.purchase_flexibilityFlex_label
      else -> R.string.purchase_flexibilityFix_label
    }
    binding.flexibility.setText(flexibilityLabel)
    binding.flexibility.contentDescription =
      AccessibilityUtils.fixPluses(binding.flexibility.context, binding.flexibility.text)

    // bindDiscounts runs last and recolours flexibility, price, classType and compartmentInfo,
    // overriding any colour left from before.
    bindCompartments(item)
    bindDiscounts(item)
  }

  private fun bindCompartments(item: JourneyDetails) {
    // Rows without compartments hide the view and skip the segment walk.
    if (!item.isCompartment()) {
      binding.compartmentInfo.visibility = View.GONE
      return
    }

    val compartmentInfos = StringBuilder()
    // Walks every segment of every itinerary, keyed by service group. It adds one line per segment
    // that has a compartment type and skips segments without one.
    for ((serviceGroupIdKey, segments) in item.journey!!.itineraries) {
      for ((segmentId) in segments) {
        val key = ServiceGroupElementKey(item.journey.journeyReference, serviceGroupIdKey, segmentId)
        // Every segment must have details under its journey reference, service group and segment
        // id key. A missing entry throws AssertionError and aborts the bind.
        val segmentDetails = item.segmentDetails[key] ?: throw AssertionError("Segment details is null")
        segmentDetails.compartmentType() ?: continue
        if (compartmentInfos.isNotEmpty()) {
          compartmentInfos.append('\n')
        }
        compartmentInfos.append(getCompartmentInfo(segmentDetails, item))
      }
    }

    // isCompartment reported compartments, but no segment had a compartment type. This case is
    // logged and the view hidden rather than shown empty.
    if (compartmentInfos.isEmpty()) {
      Timber.wtf("Train has compartments but no compartments found")
      binding.compartmentInfo.visibility = View.GONE
    } else {
      binding.compartmentInfo.visibility = View.VISIBLE
      binding.compartmentInfo.text = compartmentInfos
    }
  }

  private fun bindDiscounts(item: JourneyDetails) {
    var hasLastMinuteDiscount = false
    var loyaltyAmount = 0
    var hasNormalDiscount = false

    // Flags are ORed over all selected legs and loyalty earnings are summed. For example, legs
    // earning 100 and 50 points give 150, which also counts as a discount.
    for (selectedLeg in item.selectedPrices) {
      hasLastMinuteDiscount = hasLastMinuteDiscount or selectedLeg.isLastMinute
      hasNormalDiscount = hasNormalDiscount or selectedLeg.isDiscounted
      loyaltyAmount += selectedLeg.loyaltyCampaignEarning
    }

    val hasDiscount = hasLastMinuteDiscount || loyaltyAmount > 0 || hasNormalDiscount

    // A theme attribute is resolved so the colour follows the current theme.
    val priceColor = if (hasDiscount) R.attr.colorDiscountedPrice else R.attr.colorOnSurface
    val textColor = binding.flexibility.context.getThemeColor(priceColor)

    binding.flexibility.setTextColor(textColor)
    binding.price.setTextColor(textColor)
    binding.classType.setTextColor(textColor)
    binding.compartmentInfo.setTextColor(textColor)

    // Last minute discount
    if (hasLastMinuteDiscount) {
      binding.classType.setCompoundDrawableLeft(R.drawable.snk_icon_duration)
      binding.classType.tintCompoundDrawablesWithTextColor()
    } else {
      // This branch clears the icon on classType, which the other branch sets, so a recycled
      // classType does not keep its icon.
      binding.classType.setCompoundDrawableLeft(0)
    }

    // Loyalty campaign points
    binding.labelLoyaltyCampaignEarning.tintCompoundDrawablesWithTextColor()
    // The text is only replaced when there are points. With none, the label is hidden, so text
    // from an earlier row is never visible.
    if (loyaltyAmount > 0) {
      binding.labelLoyaltyCampaignEarning.text =
        binding.labelLoyaltyCampaignEarning.context.getString(R.string.purchase_pointEarningWithAmount_label, loyaltyAmount)
    }
    binding.labelLoyaltyCampaignEarning.visibility = if (loyaltyAmount > 0) View.VISIBLE else View.GONE
  }

  private fun getCompartmentInfo(segmentDetails: SegmentDetails, item: JourneyDetails): String {
    val context = itemView.context
    // Looks up the name from the item's compartment information matching the segment's type. If
    // that fails, it falls back to PresentationUtils, then to a generic unknown label.
    val compartmentName = item.compartmentInformation
      ?.firstOrNull { it.identifier == segmentDetails.compartmentType() }
      ?.name
      ?: PresentationUtils.getCompartmentName(context, segmentDetails.compartmentType())
      ?: context.getString(R.string.purchase_compartmentTypeUnknown_label)

    return context.getString(
      R.string.purchase_compartmentInfo_label, compartmentName, requireNotNull(segmentDetails.compartmentProperty()).nameOrFail(),
    )
  }

  /**
   * The booking path has no duration, changes, flexibility, compartment or loyalty data, so those
   * views are hidden at the end.
   */
  fun bind(journeyOverview: BookJourneyOverview) {
    binding.departureTime.text = PresentationUtils.formatTime(journeyOverview.departureDateTime.toJavaZonedDateTime())
    binding.departureTime.contentDescription =
      AccessibilityUtils.formatDepartureTime(binding.departureTime.context, journeyOverview.departureDateTime.toJavaZonedDateTime())

    binding.arrivalTime.text = PresentationUtils.formatTime(journeyOverview.arrivalDateTime.toJavaZonedDateTime())
    binding.arrivalTime.contentDescription =
      AccessibilityUtils.formatArrivalTime(binding.arrivalTime.context, journeyOverview.arrivalDateTime.toJavaZonedDateTime())

    binding.classType.text = journeyOverview.serviceName
    binding.classType.contentDescription = AccessibilityUtils.replaceClassAbbreviation(
      binding.classType.context,
      journeyOverview.serviceName,
    )

    binding.price.text = Prices.format(journeyOverview.totalPrice, itemView.context)
    // Here the price also gets its own content description, formatted again with true as the extra
    // argument.
    binding.price.contentDescription = Prices.format(journeyOverview.totalPrice, itemView.context, true)
    binding.price.visibility = if (journeyOverview.totalPrice.isFree) View.GONE else View.VISIBLE

    val hasDiscounts = journeyOverview.hasDiscounts
    val priceColor = if (hasDiscounts) R.attr.colorDiscountedPrice else R.attr.colorOnSurface
    val textColor = binding.flexibility.context.getThemeColor(priceColor)

    binding.price.setTextColor(textColor)
    binding.classType.setTextColor(textColor)
    // Clears any last-minute icon that a JourneyDetails bind set on classType.
    binding.classType.setCompoundDrawableLeft(0)

    binding.duration.visibility = View.GONE
    binding.labelLoyaltyCampaignEarning.visibility = View.GONE
    binding.flexibility.visibility = View.GONE
    binding.trainChanges.visibility = View.GONE
    binding.compartmentInfo.visibility = View.GONE
  }
}
