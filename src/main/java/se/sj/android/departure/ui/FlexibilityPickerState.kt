/*
 * Holds the picker's selected class, selected flexibility and option rows; each of the three may
 * be null.
 */
package se.sj.android.departure.ui

import se.sj.android.fagus.model.journey_search.ClassOffer

public data class FlexibilityPickerState(
    val selectedClass: ClassOffer?,
    val selectedFlexibility: SelectedFlexibilityOfferState?,
    val options: List<FlexibilityOfferOptionState>?,
)
