/*
 * Each call sets the captured Boolean state to true; nothing here sets it back to false.
 */
package se.sj.android.purchase.overview

import androidx.compose.runtime.MutableState

internal class ShowUnavailableDialogCallback(
    private val showPickFoodOrSeatUnavailableDialogDelegate: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showPickFoodOrSeatUnavailableDialogDelegate.value = true
    }
}
