/*
 * Adapts the assisted PickSeatViewModel factory to ViewModelProvider.Factory by binding one
 * PickSeatState, which each create call passes to the new view model.
 */
package se.sj.android.purchase.pick_seat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.purchase.pick_seat.state.PickSeatState

class PickSeatViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: PickSeatViewModel.Factory,
    private val state: PickSeatState,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val vm = assistedFactory.create(state)
        // modelClass is never read, and the result is cast to T without a check.
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
