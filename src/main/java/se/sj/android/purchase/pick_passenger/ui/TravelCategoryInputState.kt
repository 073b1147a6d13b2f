/*
 * Builds the display state for the travel-category input, deriving the age error text, error flag
 * and age-field visibility once at construction.
 */
package se.sj.android.purchase.pick_passenger.ui

import android.content.res.Resources

import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

data class TravelCategoryInputState(
    val category: PassengerCategoryType,
    val age: Int?,
    val isCategoryLocked: Boolean,
    private val ageErrors: List<AddPassengerError.AgeError>,
    private val resources: Resources,
) {

    val ageErrorText: String? = ageErrors.asErrorText(resources)

    /**
     * This must stay below ageErrorText, because initializers run in order and this line reads
     * that value.
     */
    val isError: Boolean = ageErrorText != null

    /**
     * Every category except Adult shows the age input.
     */
    val showAgeInput: Boolean = category != PassengerCategoryType.Adult
}
