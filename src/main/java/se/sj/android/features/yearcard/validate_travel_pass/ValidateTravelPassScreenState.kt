/*
 * Formats the screen's travel-pass validity period as a localized date range, or returns null when
 * the pass or either end date is missing.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import java.time.format.DateTimeFormatter
import java.util.Locale

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.util.Application

internal data class ValidateTravelPassScreenState(
    val travelPass: TravelPassInstance?,
) {
    fun travelPassValidityDateString(locale: Locale = Application.getApplicationLocale()): String? {
        val formatter = DateTimeFormatter.ofPattern("d LLLL yyyy", locale)

        val travelPass = travelPass ?: return null
        val validityStartDate = travelPass.validityStartDate ?: return null
        val lastValidDate = travelPass.lastValidDate ?: return null
        // The start value is reduced to its date, and the two dates are joined with an em dash and
        // no spaces.
        return "${validityStartDate.toLocalDate().format(formatter)}—${lastValidDate.format(formatter)}"
    }
}
