/*
 * Moves focus to the first name field that has an error; it runs as a suspend block that ignores
 * its coroutine scope.
 */
package se.sj.android.checkout.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Sets focus on name errors. */
internal class PassengerDetailsRequestFocusOnNameErrorsClosure1x1(
    private val nameError: NameError,
    private val firstNameFocusRequester: FocusRequester,
    private val lastNameFocusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If both fields have errors, only the first-name requester is asked; with no errors,
        // nothing is focused.
        if (nameError.firstNameError != null) {
            firstNameFocusRequester.requestFocus()
        } else if (nameError.lastNameError != null) {
            lastNameFocusRequester.requestFocus()
        }
    }
}
