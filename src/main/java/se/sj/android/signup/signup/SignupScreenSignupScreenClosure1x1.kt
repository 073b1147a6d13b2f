/*
 * Suspending action that hides the given bottom sheet and then sets showAddCampaignCode to false;
 * the scope argument goes unused.
 */
package se.sj.android.signup.signup

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SignupScreenSignupScreenClosure1x1(
    private val bottomSheetState: SheetState,
    private val showAddCampaignCode: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide suspends until the sheet finishes hiding, so the flag is cleared only afterwards,
        // and a cancelled hide leaves it true.
        bottomSheetState.hide()
        showAddCampaignCode.value = false
    }
}
