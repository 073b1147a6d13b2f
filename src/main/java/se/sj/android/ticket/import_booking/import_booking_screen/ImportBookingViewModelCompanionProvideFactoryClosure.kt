/*
 * ViewModelProvider factory that builds every ViewModel through the assisted factory's create()
 * and casts the result to the requested type T without checking modelClass.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImportBookingViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: ImportBookingViewModel.Factory,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        with(assistedFactory) {
            create() as T
        }
}
