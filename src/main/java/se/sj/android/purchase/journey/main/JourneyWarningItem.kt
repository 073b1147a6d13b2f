/*
 * List row for a warning about one journey, carrying a string resource id. It counts as the same
 * item as another warning row when isSameJourney holds. Its contents are unchanged when the
 * resource ids are equal.
 */
package se.sj.android.purchase.journey.main

import androidx.annotation.StringRes
import se.sj.android.purchase.JourneyDetails
import se.sj.android.util.DiffUtilItem

/**
 * A warning row under a journey; [text] is a string resource.
 */
class JourneyWarningItem(
    details: JourneyDetails,
    @JvmField @StringRes val text: Int,
) : JourneySpecificItem(details.date, details.isOutbound) {

    override fun isSameItem(other: DiffUtilItem): Boolean {
        return (other is JourneyWarningItem && isSameJourney(other))
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return (other is JourneyWarningItem && text == other.text)
    }
}
