/*
 * Base for list items tied to one journey leg, where the date and the outbound flag together
 * identify the leg when diffing.
 */
package se.sj.android.purchase.journey.main

import org.threeten.bp.LocalDate

import se.sj.android.util.DiffUtilItem

abstract class JourneySpecificItem protected constructor(
    @JvmField val date: LocalDate, @JvmField val isOutbound: Boolean
) : DiffUtilItem {

    fun isSameJourney(item: JourneySpecificItem): Boolean {
        return (date == item.date && isOutbound == item.isOutbound)
    }
}
