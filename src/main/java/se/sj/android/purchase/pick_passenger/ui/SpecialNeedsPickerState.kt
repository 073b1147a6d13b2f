/*
 * Holds the offered special needs and the selected one, or null.
 */
package se.sj.android.purchase.pick_passenger.ui

import se.sj.android.fagus.model.shared.SpecialNeed

data class SpecialNeedsPickerState(
    val specialNeeds: List<SpecialNeed>,
    val selectedSpecialNeed: SpecialNeed?,
)
