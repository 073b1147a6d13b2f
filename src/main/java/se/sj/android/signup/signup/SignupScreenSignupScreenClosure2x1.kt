/*
 * Suspending action that waits for the bottom sheet to hide and then clears showAddCampaignCode;
 * the scope argument is ignored.
 */
package se.sj.android.signup.signup

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SignupScreenSignupScreenClosure2x1(
    private val bottomSheetState: SheetState,
    private val showAddCampaignCode: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If this coroutine is cancelled during hide, the next line never runs and the flag keeps
        // its old value.
        bottomSheetState.hide()
        showAddCampaignCode.value = false
    }
}
