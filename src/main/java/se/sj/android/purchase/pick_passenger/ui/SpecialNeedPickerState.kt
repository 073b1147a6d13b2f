/*
 * Holds the offered special needs and the chosen one, null if none.
 */
package se.sj.android.purchase.pick_passenger.ui

import se.sj.android.fagus.model.shared.SpecialNeed

data class SpecialNeedPickerState(
    val specialNeeds: List<SpecialNeed>,
    val selectedSpecialNeed: SpecialNeed?,
)
