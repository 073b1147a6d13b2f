package se.sj.android.purchase.journey.main

import android.content.Context
import se.sj.android.R
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils

/**
 * The row shown instead of a journey's ticket when the journey has no bookable match: sold out,
 * or no matching departure on the journey's date.
 */
class JourneyEmptyReason(
    context: Context,
    details: JourneyDetails,
) : JourneySpecificItem(details.date, details.isOutbound) {

    @JvmField
    val text: CharSequence = when (details.emptyReason) {
        JourneyDetails.EMPTY_REASON_SOLD_OUT -> context.getString(R.string.purchase_soldOut_label)
        else -> context.getString(
            R.string.repeat_journey_not_found,
            PresentationUtils.formatRepeatJourneyDateNotFound(details.date.asJavaTimeLocalDate()),
        )
    }

    override fun isSameItem(other: DiffUtilItem): Boolean {
        return (other is JourneyEmptyReason && isSameJourney(other))
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return (other is JourneyEmptyReason && text.toString() == other.text.toString())
    }
}
