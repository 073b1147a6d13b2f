/*
 * Suspending action that sets showAddCampaignCode to true, the opposite of the hide actions that
 * reset it; the scope argument is unused.
 */
package se.sj.android.signup.signup

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SignupScreenSignupScreenClosure6x6x1(
    private val showAddCampaignCode: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writing a MutableState makes the composables that read this flag recompose.
        showAddCampaignCode.value = true
    }
}
