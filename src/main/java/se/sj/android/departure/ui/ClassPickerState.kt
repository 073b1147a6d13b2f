/*
 * Groups the current class selection, which may be null, with every offer option and special
 * needs.
 */
package se.sj.android.departure.ui

import se.sj.android.fagus.model.shared.SpecialNeed

data class ClassPickerState(
    val selectedClassState: SelectedClassOfferState?,
    val optionStates: List<ClassOfferOptionState>,
    val specialNeeds: List<SpecialNeed>,
)
