/*
 * Holds the view state of a bottom sheet for finding an SJPrio passenger, turning an optional
 * error into display text.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import android.content.res.Resources
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

data class FindSJPrioBottomSheetContentState(
    val isLoading: Boolean,
    val isSJPrioPassenger: Boolean,
    private val error: AddPassengerError.SJPrioError?,
    val cardPrefix: String,
    val number: String,
    private val resources: Resources,
) {
    /**
     * Null when there is no error; otherwise computed once, at construction, from the stored
     * resources.
     */
    val errorText = error?.let { error.asErrorText(resources) }
}
